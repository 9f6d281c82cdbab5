/*
 * Plays the doctor's video call to a patient who has taken a free number. The call dialog opens
 * with the booking's order id, a day and a time range, and shows the calling message. Answering
 * starts the Tee3 video activity with that order id as arg0. Starting that activity with the same
 * intent must in turn start the T3 portrait room.
 */
package mroom.ui.activity.order;

import static mroom.MRoomTests.args;
import static mroom.MRoomTests.next;
import static mroom.MRoomTests.start;
import static mroom.MRoomTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mroom.MRoomTests;
import mroom.R;
import mvideo.ui.activity.video.T3RoomPortraitActivity;

/** The doctor calls: answer and enter the video room. */
@RunWith(RobolectricTestRunner.class)
public class MRoomDialogVideoActivityTest {

    @Test
    public void answerADoctorsVideoCall() {
        MRoomTests.login("13900001881");
        // book returns the new order's id, which the dialog and the video room both carry.
        String orderId = MRoomTests.book("5721", "57213");
        MRoomTests.takeFreeNumber();
        MRoomDialogVideoActivity call = start(MRoomDialogVideoActivity.class,
                args(MRoomDialogVideoActivity.class, orderId, "今天", "16:00-16:15"));
        assertTrue(text(call, R.id.msg_tv).contains("医生正在呼叫您进入诊间候诊"));
        call.findViewById(R.id.btn_right_tv).performClick();

        Intent room = next(call);
        assertEquals(orderId, room.getStringExtra("arg0"));
        MRoomTee3VideoActivity video = start(MRoomTee3VideoActivity.class, room);
        Intent t3 = next(video);
        assertEquals(T3RoomPortraitActivity.class.getName(), t3.getComponent().getClassName());
    }
}
