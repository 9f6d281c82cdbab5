/*
 * Types queries into the knowledge search box and reads the results adapter. The query "血" finds
 * two posts, with "血脂高怎么办" first. The query "牙疼" finds none, so the empty-result text shows and
 * the adapter holds no rows.
 */
package dranodor.ui.activity.know;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.Session;
import dranodor.R;
import dranodor.ui.adapter.know.MDocKnowAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Search the knowledge posts; nothing found says so. */
@RunWith(RobolectricTestRunner.class)
public class MDocKnowSearchActivityTest {

    @Test
    public void searchesPosts() {
        Session.backend();
        MDocKnowSearchActivity activity = Robolectric.buildActivity(MDocKnowSearchActivity.class).setup().get();
        MDocKnowAdapter adapter = (MDocKnowAdapter) ((RecyclerView) activity.findViewById(R.id.doc_list_rv)).getAdapter();
        ((EditText) activity.findViewById(R.id.compile_et)).setText("血");
        // Setting the text is enough to run the search, and the results arrive after the request,
        // hence the wait.
        Session.await(() -> adapter.getChildCount() == 2);
        assertEquals("血脂高怎么办", adapter.getItem(0).snsKnowledge.knowTitle);

        ((EditText) activity.findViewById(R.id.compile_et)).setText("牙疼");
        TextView empty = activity.findViewById(R.id.doc_search_empty_tv);
        // With no match, the list is emptied and the empty-result text is shown.
        Session.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("暂未搜索到相关结果", empty.getText().toString());
        assertEquals(0, adapter.getChildCount());
    }
}
