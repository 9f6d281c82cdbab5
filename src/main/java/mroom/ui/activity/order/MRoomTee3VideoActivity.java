/*
 * Turns an id from the intent into a video room. onNewIntent picks the id, hands it to
 * NotifyDb.openNotify, and asks EnterVideoTask for room data; the reply comes into OnBack with
 * code 54564 and launches the room by its room number. The activity finishes on pause, so it does
 * not stay underneath the room.
 */
package mroom.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import modulebase.db.notify.NotifyDb;
import modulebase.ui.action.MBaseNormalBar;

import mroom.R;
import mroom.net.entervideo.EnterVideoTask;
import mroom.net.res.video.VideoInfo;

import mvideo.ui.t3video.manager.VideoRoomLauncher;

public class MRoomTee3VideoActivity extends MBaseNormalBar {

    EnterVideoTask enterVideoManager;
    String videoId;

    @Override
    public void OnBack(int requestCode, Object resultObject, String requestMess, String requestCodeKey) {
        // A null result is ignored; the base OnBack is always called, with an empty key.
        if (requestCode == 54564) {
            VideoInfo bean = (VideoInfo) resultObject;
            if(bean!=null){
                VideoRoomLauncher.getInstance(getApplicationContext()).launch(this, bean.room.roomNo, requestCodeKey);
            }

        }
        super.OnBack(requestCode, resultObject, requestMess, "");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mroom_tee3_video);

        enterVideoManager = new EnterVideoTask(this);
        onNewIntent(getIntent());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A non-empty orderId wins over arg0. If both are empty, videoId keeps its old value,
        // which is null on the first launch, and that value is still requested.
        String temp = getStringExtra("arg0");
        String temp2 = getStringExtra("orderId");
        if (!TextUtils.isEmpty(temp)) {
            videoId = temp;

        }
        if (!TextUtils.isEmpty(temp2)) {
            videoId = temp2;
        }
        NotifyDb.openNotify(this, videoId);

        enterVideoManager.setId(videoId);
        enterVideoManager.request(videoId);
    }

    @Override
    protected void onPause() {
        // Finishing on every pause closes this screen once the video room covers it.
        super.onPause();
        finish();
    }
}
