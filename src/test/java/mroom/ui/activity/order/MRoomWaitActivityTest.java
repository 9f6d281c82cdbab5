/*
 * Puts patients through the waiting room for a free visit of today. The waiting helper logs in,
 * books, takes the free number and taps on from the success page. It then starts the waiting room
 * with the intent that page launches, so each test reaches the screen as a user would. The tests
 * wait for the queue text, enter the video room, advance the clock for the timed refresh, and
 * check that a second patient on the same schedule is held back with the count ahead. Patients on
 * one schedule share the backend's queue across tests.
 */
package mroom.ui.activity.order;

import static mroom.MRoomTests.next;
import static mroom.MRoomTests.start;
import static mroom.MRoomTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Session;
import mroom.MRoomTests;
import mroom.R;
import mroom.ui.activity.pay.PaySucceedActivity;
import mvideo.ui.activity.video.T3RoomPortraitActivity;

/** Wait in the queue and enter the video room; one who comes later waits for those before. */
@RunWith(RobolectricTestRunner.class)
// The queue test needs doctor 5711's queue with no one in video yet, so it runs before the visit.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MRoomWaitActivityTest {

    /** A free visit of today taken: the waiting room as the success page opens it. */
    static MRoomWaitActivity waiting(String mobile, String docId, String schid) {
        MRoomTests.login(mobile);
        MRoomTests.book(docId, schid);
        // takeFreeNumber gives the intent that opens the success page for the booking just made.
        PaySucceedActivity succeed = start(PaySucceedActivity.class, MRoomTests.takeFreeNumber());
        succeed.findViewById(R.id.succeed_tv).performClick();
        return start(MRoomWaitActivity.class, next(succeed));
    }

    @Test
    public void waitAndEnterTheVideoVisit() {
        MRoomWaitActivity wait = waiting("13900001871", "5711", "57111");
        Session.await(() -> text(wait, R.id.wait_info_tv).contains("前方还有0人"));
        // the queue shows, no failed-loading cover over it
        assertEquals(View.GONE, MRoomTests.cover(wait).getVisibility());
        wait.findViewById(R.id.wait_into_video_tv).performClick();
        assertEquals(T3RoomPortraitActivity.class.getName(), next(wait).getComponent().getClassName());
    }

    @Test
    public void theQueueRefreshesEachMinuteAndShowsWhoIsInVideo() {
        MRoomWaitActivity wait = waiting("13900001874", "5711", "57111");
        Session.await(() -> text(wait, R.id.wait_info_tv).contains("前方还有0人"));
        // Before anyone has entered, the in-video strip stays hidden.
        assertEquals(View.GONE, wait.findViewById(R.id.on_video_ll).getVisibility());
        wait.findViewById(R.id.wait_into_video_tv).performClick();
        next(wait);

        // Advancing the main looper's clock by a minute runs the timed refresh without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        Session.await(() -> wait.findViewById(R.id.on_video_ll).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, wait.findViewById(R.id.wait_pat_name_tv).getVisibility());
    }

    @Test
    public void aLaterPatientWaitsForTheOnesBefore() {
        // The first patient on schedule 57121 puts someone ahead of the second.
        waiting("13900001872", "5712", "57121");
        MRoomWaitActivity wait = waiting("13900001873", "5712", "57121");
        Session.await(() -> text(wait, R.id.wait_info_tv).startsWith("您已进入候诊区排队"));
        // The (?s) flag lets the match span line breaks; for a text holding 前方还有2人 the result is
        // "2". With no match the whole text is left, and parseInt throws.
        String ahead = text(wait, R.id.wait_info_tv).replaceAll("(?s).*前方还有(\\d+)人.*", "$1");
        assertTrue(Integer.parseInt(ahead) > 0);
        wait.findViewById(R.id.wait_into_video_tv).performClick();
        Session.await(() -> ("前方还有" + ahead + "人，请耐心等待").equals(ShadowToast.getTextOfLatestToast()));
    }
}
