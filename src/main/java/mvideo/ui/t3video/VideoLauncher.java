/*
 * Starts T3RoomPortraitActivity through ActivityNavigator, passing no room number or key.
 */
package mvideo.ui.t3video;

import modulebase.utils.other.ActivityNavigator;
import mvideo.ui.activity.video.T3RoomPortraitActivity;

/**
 * Opens the video screen.
 */
public class VideoLauncher {

    public static void startVideoActivity() {
        ActivityNavigator.startActivity(T3RoomPortraitActivity.class);
    }
}
