/*
 * Robolectric test of article search, driven by typing into the keyword field alone. The test
 * reads the result rows from the list's ArtPlateAdapter1. It then waits for the empty-result view
 * when a second keyword matches nothing.
 */
package dranodor.ui.activity.article;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.Session;
import dranodor.R;
import dranodor.ui.adapter.article.ArtPlateAdapter1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Search the articles; nothing found says so. */
@RunWith(RobolectricTestRunner.class)
public class MDocArtSearchActivityTest {

    @Test
    public void searchesArticles() {
        Session.backend();
        MDocArtSearchActivity activity = Robolectric.buildActivity(MDocArtSearchActivity.class).setup().get();
        // The adapter is fetched once and kept. The later waits read its live child count.
        ArtPlateAdapter1 adapter = (ArtPlateAdapter1) ((RecyclerView) activity.findViewById(R.id.doc_list_rv)).getAdapter();
        ((EditText) activity.findViewById(R.id.compile_et)).setText("血压");
        // The test has no submit step, so the search must fire from the text change. The wait
        // holds until exactly two matches have been bound.
        Session.await(() -> adapter.getChildCount() == 2);
        assertEquals("如何正确测量血压", adapter.getItem(0).docArticle.title);

        ((EditText) activity.findViewById(R.id.compile_et)).setText("骨折");
        TextView empty = activity.findViewById(R.id.doc_search_empty_tv);
        // The empty view only turns visible after the second search's answer, so the test polls
        // for it rather than checking once.
        Session.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("暂未搜索到相关结果", empty.getText().toString());
    }
}
