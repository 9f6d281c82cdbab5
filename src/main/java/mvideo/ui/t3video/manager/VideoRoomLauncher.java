package mvideo.ui.t3video.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import mvideo.ui.activity.video.T3RoomPortraitActivity;

/**
 * Opens a video room's screen. The video SDK it would start has no place here (the call screen
 * is a stand-in), so init has nothing to set up.
 */
public class VideoRoomLauncher {
    private static final VideoRoomLauncher INSTANCE = new VideoRoomLauncher();

    public static void init(Application application) {
    }

    public static VideoRoomLauncher getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * @param key the caller's key for this entry, handed to the screen
     */
    public void launch(Activity activity, String roomNo, String key) {
        Intent intent = new Intent(activity, T3RoomPortraitActivity.class);
        intent.putExtra("roomNo", roomNo);
        intent.putExtra("key", key);
        activity.startActivity(intent);
    }
}
