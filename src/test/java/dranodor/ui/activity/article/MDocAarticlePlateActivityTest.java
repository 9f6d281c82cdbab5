/*
 * Loads the article list and checks the newest item, then taps it to open MDocArtDetailActivity
 * with the article as "bean". The second test views one article's detail screen, switches the list
 * to the hottest order through the popup, and expects that article's readTimes to be one higher.
 * Both orders are expected to hold five items.
 */
package dranodor.ui.activity.article;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import backend.Session;
import dranodor.R;
import dranodor.net.res.article.DocArticleRes;
import dranodor.ui.adapter.article.ArtPlateAdapter1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The doctors' articles, newest first or most read; one opened. */
@RunWith(RobolectricTestRunner.class)
public class MDocAarticlePlateActivityTest {

    @Test
    public void browsesAndOpensArticles() {
        Session.backend();
        MDocAarticlePlateActivity activity = Robolectric.buildActivity(MDocAarticlePlateActivity.class).setup().get();
        RecyclerView rc = activity.findViewById(R.id.rc);
        ArtPlateAdapter1 adapter = (ArtPlateAdapter1) rc.getAdapter();
        // The adapter's getChildCount is its item count; waiting for five means the list request
        // has returned.
        Session.await(() -> adapter.getChildCount() == 5);
        DocArticleRes newest = adapter.getItem(0);
        assertEquals("心律失常的常见误区", newest.docArticle.title);
        assertEquals("张明", newest.getDoc().docName);

        // A RecyclerView creates no view holders until it is measured and laid out. Without this,
        // findViewHolderForAdapterPosition would return null.
        rc.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rc.layout(0, 0, 1080, rc.getMeasuredHeight());
        rc.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MDocArtDetailActivity.class.getName(), next.getComponent().getClassName());
        // The intent carries the whole article as a Serializable extra, here the newest one with
        // id "604".
        assertEquals("604", ((DocArticleRes) next.getSerializableExtra("bean")).docArticle.id);
    }

    @Test
    public void aReadingCountsAmongTheHottest() {
        Session.backend();
        MDocAarticlePlateActivity activity = Robolectric.buildActivity(MDocAarticlePlateActivity.class).setup().get();
        ArtPlateAdapter1 adapter = (ArtPlateAdapter1) ((RecyclerView) activity.findViewById(R.id.rc)).getAdapter();
        Session.await(() -> adapter.getChildCount() == 5);
        // This object keeps the readTimes it had before the detail screen opened, which the final
        // assertion adds one to.
        DocArticleRes article = adapter.getItem(3);
        MDocArtDetailActivity detail = Robolectric.buildActivity(MDocArtDetailActivity.class,
                new Intent(activity, MDocArtDetailActivity.class).putExtra("bean", article)).setup().get();
        TextView doctor = detail.findViewById(R.id.doc_name_tv);
        // The detail screen's load is awaited before the list is re-sorted, so the reloaded list
        // can include this view.
        Session.await(() -> doctor.getText().length() > 0);

        // 最热文章
        activity.findViewById(R.id.option_like_ll).performClick();
        ListView options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv);
        // Position 1 picks the second option in the popup's list.
        options.performItemClick(null, 1, 1);
        Session.await(() -> adapter.getChildCount() == 5);
        // The article is found by id because its index changes with the order. If it is missing,
        // read stays 0 and the assertion fails.
        int read = 0;
        for (int i = 0; i < 5; i++) {
            if (article.docArticle.id.equals(adapter.getItem(i).docArticle.id)) {
                read = adapter.getItem(i).docArticle.readTimes;
            }
        }
        assertEquals(article.docArticle.readTimes + 1, read);
    }
}
