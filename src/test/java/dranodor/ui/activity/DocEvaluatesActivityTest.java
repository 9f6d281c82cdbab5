/*
 * Opens DocEvaluatesActivity for doctor id "101" passed as arg0. It checks the heading built from
 * the doctor's name, the rating bar and the first review in the list, all from the backend's data.
 */
package dranodor.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.RatingBar;
import android.widget.TextView;

import backend.Session;
import dranodor.R;
import dranodor.net.res.evaluate.EvaluateRes;

import com.list.library.view.refresh.swipe.RefreshList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A doctor's reviews, newest first, under the doctor's score. */
@RunWith(RobolectricTestRunner.class)
public class DocEvaluatesActivityTest {

    @Test
    public void listsReviews() {
        Session.backend();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocEvaluatesActivity.class).putExtra("arg0", "101");
        DocEvaluatesActivity activity = Robolectric.buildActivity(DocEvaluatesActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.doc_name_tv);
        // The heading is filled asynchronously; non-empty text means the doctor's data has
        // arrived.
        Session.await(() -> name.getText().length() > 0);

        assertEquals("张明的评价", name.getText().toString());
        // The rating is a float, compared within 0.01.
        assertEquals(5.0f, ((RatingBar) activity.findViewById(R.id.doc_grade_rb)).getRating(), 0.01f);
        RefreshList lv = activity.findViewById(R.id.lv);
        // The list carries header views, so the first review sits at getHeaderViewsCount(), not at
        // 0.
        EvaluateRes first = (EvaluateRes) lv.getItemAtPosition(lv.getHeaderViewsCount());
        assertEquals("回复及时。", first.sysComment.content);
        assertEquals("视频咨询", first.sysComment.getModuleDiyStr());
    }
}
