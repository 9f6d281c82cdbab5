/*
 * Drives the doctor photo list and its viewer under Robolectric. The test opens the list for
 * doctor "101" on the shared backend and waits until the adapter holds two data rows. It then
 * clicks a photo in the second row and builds the viewer activity from the intent that click
 * fired, so the two screens are linked only through that captured intent.
 */
package dranodor.ui.activity.photos;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import backend.Session;
import dranodor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** A doctor's photos in rows of four; a photo opens the viewer at that photo. */
@RunWith(RobolectricTestRunner.class)
public class MDocPhotosActivityTest {

    @Test
    public void showsAndOpensPhotos() {
        Session.backend();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MDocPhotosActivity.class).putExtra("arg0", "101");
        MDocPhotosActivity activity = Robolectric.buildActivity(MDocPhotosActivity.class, intent).setup().get();
        ListView lv = activity.findViewById(R.id.lv);
        ListAdapter adapter = lv.getAdapter();
        // Header and footer views are subtracted so that only photo rows count. Two rows of four
        // means five to eight photos.
        Session.await(() -> lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount() == 2);

        // Position getHeaderViewsCount() + 1 is the second data row. With five photos in rows of
        // four, that row holds only the fifth photo.
        View row = lv.getAdapter().getView(lv.getHeaderViewsCount() + 1, null, lv);
        row.findViewById(R.id.photo_1_iv).performClick();
        Intent viewer = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MDocPhotoUpdateActivity.class.getName(), viewer.getComponent().getClassName());

        MDocPhotoUpdateActivity update = Robolectric.buildActivity(MDocPhotoUpdateActivity.class, viewer).setup().get();
        // The viewer's title is position over total, so "(5/5)" shows that the click picked the
        // last of five photos.
        assertEquals("(5/5)", ((TextView) update.findViewById(R.id.bar_title_tv)).getText().toString());
    }
}
