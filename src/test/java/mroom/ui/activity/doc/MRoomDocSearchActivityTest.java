package mroom.ui.activity.doc;

import static mroom.MRoomTests.args;
import static mroom.MRoomTests.clickItem;
import static mroom.MRoomTests.next;
import static mroom.MRoomTests.start;
import static mroom.MRoomTests.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import backend.Session;
import mroom.MRoomTests;
import mroom.R;
import mroom.net.res.registered.YyghYyysVo;
import mroom.ui.activity.registered.MRoomRegisterDocActivity;

/** Search an online doctor, open his page; a name nobody has says so. */
@RunWith(RobolectricTestRunner.class)
public class MRoomDocSearchActivityTest {

    /** The first doctor listed, or null. */
    private static String firstDoctor(ListView lv) {
        // Header views sit before the data rows in the adapter, so the first doctor is at this
        // position and not at 0.
        int first = lv.getHeaderViewsCount();
        // Returns null while there is no adapter or no row past the headers, so the await
        // predicate stays false instead of throwing.
        return lv.getAdapter() == null || lv.getAdapter().getCount() <= first ? null
                : text(lv.getAdapter().getView(first, null, lv), R.id.make_name_tv);
    }

    @Test
    public void searchAnOnlineDoctor() throws InterruptedException {
        MRoomTests.login("13900001821");
        MRoomDocSearchActivity search = start(MRoomDocSearchActivity.class, args(MRoomDocSearchActivity.class, "0"));
        ListView lv = search.findViewById(R.id.lv);
        ((EditText) search.findViewById(R.id.compile_et)).setText("高血压");
        Session.await(() -> "赵敏".equals(firstDoctor(lv)));
        // a second search in the same screen asks for its first page, once
        ((EditText) search.findViewById(R.id.compile_et)).setText("湿疹");
        Session.await(() -> "孙强".equals(firstDoctor(lv)));
        // time for a second answer, were there one
        Thread.sleep(300);
        // Idling the main looper runs any reply posted during the sleep, so the assertion below
        // sees the list as it is after that reply.
        ShadowLooper.idleMainLooper();
        assertEquals("孙强", firstDoctor(lv));
        assertEquals("", text(search, R.id.doc_search_empty_tv));
        // The click goes to the first data row past the headers, which is the doctor asserted
        // above.
        clickItem(lv, lv.getHeaderViewsCount());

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
        assertEquals("没有搜索到[骨科]的相关信息", text(search, R.id.doc_search_empty_tv));
    }
}
