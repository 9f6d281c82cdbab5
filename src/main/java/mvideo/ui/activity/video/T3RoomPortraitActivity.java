package mvideo.ui.activity.video;

import android.app.Activity;
import android.os.Bundle;

import modulebase.utils.other.ToastUtil;
import res.R;

/**
 * Stand-in for the video call screen: the call itself (camera, microphone, the video SDK's
 * stream) is a device this build does not have. The screen says video is unavailable and
 * finishes. Extras: "roomNo" and "key" from VideoRoomLauncher.launch.
 */
public class T3RoomPortraitActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToastUtil.show(R.string.infra_video_unavailable);
        finish();
    }
}
