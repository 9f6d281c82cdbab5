/*
 * Taps a VerificationCodeView whose request listener asks for a code for PHONE with type 1. It
 * checks, against the backend State, which service sent the captcha, and that the view and
 * DataCache both keep the returned cid. It then checks that the 60 second countdown ignores taps
 * until it ends, and that a tap after the end requests a new captcha.
 */
package modulebase.ui.view.down;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.Session;
import backend.State;
import modulebase.utils.other.DataCache;

@RunWith(RobolectricTestRunner.class)
public class VerificationCodeViewTest {
    private static final String PHONE = "13800000077";
    /**
     * Logs the countdown events in order: start, the seconds of each tick, then end.
     */
    private final List<String> countDown = new ArrayList<>();

    @Test
    public void requestsTheCaptchaOfTheCallersTypeKeepsTheCidAndCountsDown() {
        State state = Session.backend().state();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final VerificationCodeView view = new VerificationCodeView(activity);
        view.setOnRequestCode(new VerificationCodeView.OnRequestCodeListener() {
            @Override
            public void onRequestCode(VerificationCodeView v) {
                // Type 1 is what leads to the register captcha service asserted below.
                v.requestCode(PHONE, 1);
            }

            @Override
            public void onRequestCodeError(int code) {
            }

            @Override
            public void onCodeVerified(boolean isSucceed, Object obj) {
            }
        });
        view.setOnCountDownListener(new VerificationCodeView.OnCountDownListener() {
            @Override
            public void onCountDownStart() {
                countDown.add("start");
            }

            @Override
            public void onCountDownTick(String seconds) {
                countDown.add(seconds);
            }

            @Override
            public void onCountDownEnd() {
                countDown.add("end");
            }
        });

        view.performClick();
        // The cid arrives asynchronously, so the test waits until the view holds one.
        Session.await(() -> view.getCodeCid() != null);
        State.Captcha sent = state.lastCaptcha(PHONE);
        assertEquals("smarthos.captcha.pat.register", sent.service);
        assertEquals(sent.cid, view.getCodeCid());
        assertEquals(sent.cid, DataCache.get(DataCache.CAPTCHA_KEY));
        assertEquals("[start]", countDown.toString());

        // counting down: a tap sends nothing
        view.performClick();
        // Advancing the clock by one second fires the first tick, which reports 59.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The same Captcha object as before means the tap during the countdown recorded no new
        // captcha.
        assertSame(sent, state.lastCaptcha(PHONE));
        assertEquals("59", countDown.get(1));
        assertEquals("59s", view.getText().toString());

        // One second plus 59 more makes the full 60, so the countdown has ended.
        ShadowLooper.idleMainLooper(59, TimeUnit.SECONDS);
        assertEquals("end", countDown.get(countDown.size() - 1));

        view.performClick();
        Session.await(() -> !sent.cid.equals(view.getCodeCid()));
        // Code and cid are compared together, so a new captcha counts as different if either part
        // changed.
        assertNotEquals(sent.code + sent.cid, state.lastCaptcha(PHONE).code + state.lastCaptcha(PHONE).cid);
    }
}
