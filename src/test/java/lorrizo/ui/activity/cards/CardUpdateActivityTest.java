/*
 * Drives the patient edit screen against the backend state. Each test builds the screen from a
 * patient row, fills one field, taps the title bar's right button, and waits for the screen to
 * finish before checking that the stored row itself changed. The "arg0" extra picks what is
 * edited: "1" edits the name and "3" edits the phone. The phone edit also needs an SMS code, which
 * is requested through the code view and read back from the backend's last captcha for that
 * number.
 */
package lorrizo.ui.activity.cards;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.fasterxml.jackson.databind.node.ObjectNode;

import backend.Session;
import modulebase.ui.view.down.VerificationCodeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Editing a patient's name, and its phone with an SMS code (type 8). */
@RunWith(RobolectricTestRunner.class)
public class CardUpdateActivityTest {

    /**
     * The row is converted to IllPatRes so the extra carries the bean the app would get. setup()
     * runs the activity through create, start and resume, so its views exist when this returns.
     */
    private static CardUpdateActivity start(ObjectNode row, String type) {
        Intent intent = new Intent().putExtra("bean", CardFixture.pat(row)).putExtra("arg0", type);
        return Robolectric.buildActivity(CardUpdateActivity.class, intent).setup().get();
    }

    @Test
    public void editsName() {
        ObjectNode li = new CardFixture().patient("李四", CardFixture.ID_LI, "13800000001");
        CardUpdateActivity activity = start(li, "1");
        ((EditText) activity.findViewById(card.app.R.id.pat_info_et)).setText("李小四");
        activity.findViewById(res.R.id.bar_right_tv).performClick();

        // The save is awaited rather than immediate, so the toast and the row are checked only
        // once the screen is finishing.
        Session.await(activity::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("李小四", li.path("commpatName").asText());
    }

    @Test
    public void editsPhoneWithCode() {
        CardFixture fixture = new CardFixture();
        ObjectNode li = fixture.patient("李四", CardFixture.ID_LI, "13800000001");
        // The new number is taken from the fixture account, so it differs from the patient's
        // 13800000001 and the final check proves the row changed.
        String phone = fixture.account.path("patMobile").asText();
        CardUpdateActivity activity = start(li, "3");
        ((EditText) activity.findViewById(card.app.R.id.pat_phone_et)).setText(phone);
        VerificationCodeView codeView = (VerificationCodeView) activity.findViewById(card.app.R.id.code_view);
        codeView.performClick();
        // The code is read from backend state only after the code view holds a cid, that is, once
        // the code request has answered and a captcha exists for the phone.
        Session.await(() -> codeView.getCodeCid() != null);
        ((EditText) activity.findViewById(card.app.R.id.pat_code_et)).setText(fixture.state.lastCaptcha(phone).code);
        activity.findViewById(res.R.id.bar_right_tv).performClick();

        Session.await(activity::isFinishing);
        assertEquals(phone, li.path("commpatMobile").asText());
    }
}
