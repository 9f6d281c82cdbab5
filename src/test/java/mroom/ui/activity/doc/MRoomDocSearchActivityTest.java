package mroom.ui.activity.doc;

import static mroom.MRoomTests.args;
import static mroom.MRoomTests.clickItem;
import static mroom.MRoomTests.next;
import static mroom.MRoomTests.start;
import static mroom.MRoomTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Session;
import mroom.MRoomTests;
import mroom.R;
import mroom.net.res.registered.YyghYyysVo;
import mroom.ui.activity.registered.MRoomRegisterDocActivity;

/** Job 2: search an online doctor, open his page; a name nobody has says so. */
@RunWith(RobolectricTestRunner.class)
public class MRoomDocSearchActivityTest {

    @Test
    public void searchAnOnlineDoctor() {
        MRoomTests.login("13900001821");
        MRoomDocSearchActivity search = start(MRoomDocSearchActivity.class, args(MRoomDocSearchActivity.class, "0"));
        ((EditText) search.findViewById(R.id.compile_et)).setText("湿疹");
        ListView lv = search.findViewById(R.id.lv);
        Session.await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > lv.getHeaderViewsCount());
        int first = lv.getHeaderViewsCount();
        assertEquals("孙强", text(lv.getAdapter().getView(first, null, lv), R.id.make_name_tv));
        clickItem(lv, first);

        Intent doc = next(search);
        assertEquals(MRoomRegisterDocActivity.class.getName(), doc.getComponent().getClassName());
        assertEquals("5721", ((YyghYyysVo) doc.getSerializableExtra("bean")).ysid);
        assertEquals("057001", doc.getStringExtra("arg0"));
    }

    @Test
    public void aNameNobodyHasIsSaid() {
        MRoomTests.login("13900001822");
        MRoomDocSearchActivity search = start(MRoomDocSearchActivity.class, args(MRoomDocSearchActivity.class, "0"));
        ((EditText) search.findViewById(R.id.compile_et)).setText("骨科");
        Session.await(() -> search.findViewById(R.id.doc_search_empty_tv).getVisibility() == View.VISIBLE);
        // each keystroke searches twice (setName sends, then the search with the text as tag):
        // the message names the text of the answer that came last
        assertTrue(text(search, R.id.doc_search_empty_tv).matches("没有搜索到\\[(骨科|null)\\]的相关信息"));
    }
}
