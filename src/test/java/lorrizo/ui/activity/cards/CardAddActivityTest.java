/*
 * Tests the add-patient screen. CardFixture sets up an account in the backend state, and the
 * fields are filled by id. The code view requests an SMS code, and the code kept in the fixture's
 * state is typed back in. Saving through the bar's right button must close the screen and leave
 * the new patient second in the account's list. The second test checks that an empty name and a
 * bad id number are each refused with a toast at once, with the screen left open.
 */
package lorrizo.ui.activity.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import app.resources.ResourceIds;
import backend.LorrizoServices;
import backend.Session;
import modulebase.ui.view.down.VerificationCodeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Adding a patient with an SMS code (type 7), and the input checks. */
@RunWith(RobolectricTestRunner.class)
public class CardAddActivityTest {

    private static void type(CardAddActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void addsPatient() {
        CardFixture fixture = new CardFixture();
        // The code goes to the account's own mobile, read from the fixture's JSON.
        String phone = fixture.account.path("patMobile").asText();
        CardAddActivity activity = Robolectric.buildActivity(CardAddActivity.class).setup().get();
        type(activity, ResourceIds.ViewIds.pat_name_et, "李四");
        type(activity, ResourceIds.ViewIds.pat_idcard_et, CardFixture.ID_LI);
        type(activity, ResourceIds.ViewIds.pat_phone_et, phone);
        VerificationCodeView codeView = (VerificationCodeView) activity.findViewById(ResourceIds.ViewIds.code_view);
        codeView.performClick();
        // A non-null code id means the send-code request has answered, and only then can the code
        // be read back from the backend's last captcha for this phone.
        Session.await(() -> codeView.getCodeCid() != null);
        type(activity, ResourceIds.ViewIds.pat_code_et, fixture.state.lastCaptcha(phone).code);

        activity.findViewById(res.R.id.bar_right_tv).performClick();

        Session.await(activity::isFinishing);
        // Index 1 is the added patient; index 0 is the one the fixture creates.
        assertEquals("李四", LorrizoServices.patientsOf(fixture.state, fixture.account).get(1).path("commpatName").asText());
    }

    @Test
    public void emptyNameOrBadIdNumberShowsMessage() {
        new CardFixture();
        CardAddActivity activity = Robolectric.buildActivity(CardAddActivity.class).setup().get();
        activity.findViewById(res.R.id.bar_right_tv).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());

        type(activity, ResourceIds.ViewIds.pat_name_et, "李四");
        // With the name filled, the next check is on the id number, which this value fails.
        type(activity, ResourceIds.ViewIds.pat_idcard_et, "330106199003071235");
        activity.findViewById(res.R.id.bar_right_tv).performClick();
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        // Neither refused save closes the screen.
        assertTrue(!activity.isFinishing());
    }
}
