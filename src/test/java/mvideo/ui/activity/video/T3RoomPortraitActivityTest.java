package mvideo.ui.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import res.R;

@RunWith(RobolectricTestRunner.class)
public class T3RoomPortraitActivityTest {

    @Test
    public void saysVideoIsUnavailableAndFinishes() {
        Activity activity = Robolectric.buildActivity(T3RoomPortraitActivity.class).setup().get();

        assertEquals(activity.getString(R.string.infra_video_unavailable), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
