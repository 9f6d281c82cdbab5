/*
 * Robolectric test that goes from a doctor's article list to one article's detail screen. The list
 * is opened with the doctor id and name as "arg0" and "arg1". A row is bound by hand and clicked,
 * and the intent it starts is replayed to build the detail activity. That screen's read count and
 * doctor name are then checked.
 */
package dranodor.ui.activity.article;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import backend.Session;
import dranodor.R;
import dranodor.net.res.article.DocArticleRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** A doctor's articles; one opens in the article screen, whose reading is counted. */
@RunWith(RobolectricTestRunner.class)
public class MDocArticlesActivityTest {

    @Test
    public void listsAndOpensArticles() {
        Session.backend();
        // The name is passed in the extras, and the detail screen later shows this same name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MDocArticlesActivity.class)
                .putExtra("arg0", "101").putExtra("arg1", "张明");
        MDocArticlesActivity list = Robolectric.buildActivity(MDocArticlesActivity.class, intent).setup().get();
        RecyclerView rv = list.findViewById(R.id.view_rv);
        Session.await(() -> rv.getAdapter().getItemCount() == 4);

        // Robolectric does not lay out the RecyclerView, so the row is created and bound by hand
        // to get a view that can be clicked.
        RecyclerView.ViewHolder row = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(row, 0);
        assertEquals("高血压患者的饮食建议", ((TextView) row.itemView.findViewById(R.id.art_title_tv)).getText().toString());
        row.itemView.performClick();
        // The started intent is captured rather than run, so the test can build the detail
        // activity from it next.
        Intent detail = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(MDocArtDetailActivity.class.getName(), detail.getComponent().getClassName());

        // Reusing the captured intent checks that the row put into it what the detail screen needs
        // to load.
        MDocArtDetailActivity article = Robolectric.buildActivity(MDocArtDetailActivity.class, detail).setup().get();
        TextView reads = article.findViewById(R.id.read_num_tv);
        Session.await(() -> reads.getText().length() > 0);
        // The expected count of 121 suggests that opening the article added one reading on the
        // backend.
        assertEquals("121阅读", reads.getText().toString());
        assertEquals("张明", ((TextView) article.findViewById(R.id.doc_name_tv)).getText().toString());
    }
}
