/*
 * Robolectric tests of the quick consult form. open() turns its varargs into "arg0", "arg1" and so
 * on. Each test logs in through loginPatient, which gives the account an id card first. The tests
 * fill the form, tap the bar's right button and then look up the created consult by its content
 * with consultOf(). They cover a doctor consult, a department consult whose fee travels in an
 * argument, an empty form, a doctor without picture consults, and a patient list that picks up a
 * newly added patient when reopened.
 */
package dranodor.ui.activity.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.fasterxml.jackson.databind.node.ObjectNode;

import backend.DranodorConsultServices;
import backend.LorrizoServices;
import backend.Session;
import backend.State;
import dranodor.R;
import modulebase.net.res.pat.UserPat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Ask a doctor or a department a question; the form's checks. */
@RunWith(RobolectricTestRunner.class)
public class MDocConsultQuickActivityTest {

    /** A patient logged in with his own record, as the login leaves him. */
    public static UserPat loginPatient(String mobile) {
        // The id card is put on the stored account before logging in, so the user returned by the
        // login already carries it.
        Session.account(mobile, "pwd").put("patIdcard", "330102199001011234");
        return Session.login(mobile, "pwd");
    }

    /**
     * The order of the strings is the order of the form's arguments. For example, open("1", "101",
     * name) sets arg0 to "1", arg1 to "101" and arg2 to the name.
     */
    public static MDocConsultQuickActivity open(String... args) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MDocConsultQuickActivity.class);
        for (int i = 0; i < args.length; i++) {
            intent.putExtra("arg" + i, args[i]);
        }
        return Robolectric.buildActivity(MDocConsultQuickActivity.class, intent).setup().get();
    }

    /**
     * Returns the first consult whose content matches exactly, or null. The tests give each
     * consult different text, so one match is expected.
     */
    private static ObjectNode consultOf(String content) {
        for (ObjectNode c : Session.backend().state().table(DranodorConsultServices.CONSULTS).values()) {
            if (content.equals(c.path("consultContent").asText())) {
                return c;
            }
        }
        return null;
    }

    @Test
    public void asksADoctor() {
        loginPatient("13900001401");
        MDocConsultQuickActivity activity = open("1", "101", "张明");
        ((EditText) activity.findViewById(R.id.consult_ill_et)).setText("高血压");
        ((EditText) activity.findViewById(R.id.consult_msg_et)).setText("头晕三天了");
        activity.findViewById(R.id.bar_right_tv).performClick();
        // The form finishes only after the consult is stored, so waiting on isFinishing also waits
        // for the backend write.
        Session.await(activity::isFinishing);

        ObjectNode c = consultOf("头晕三天了");
        assertEquals("mhos.ui.activity.pay.PayConsultActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("ONE2ONEPIC", c.path("consultType").asText());
        assertEquals("101", c.path("docId").asText());
        // The 2000 fee comes from the backend's data for doctor 101, since the form is given no
        // fee for this kind.
        assertEquals(2000, c.path("payFee").asInt());
        assertEquals("0", c.path("consultStatus").asText());
        assertEquals("张三", c.path("consulterName").asText());
    }

    @Test
    public void asksADepartmentAtItsFee() {
        loginPatient("13900001402");
        // The second argument packs a value and the fee around "&". The 1500 after it reappears as
        // the consult's payFee below.
        MDocConsultQuickActivity activity = open("2", "2&1500", "心血管内科", "11");
        ((EditText) activity.findViewById(R.id.consult_msg_et)).setText("胸闷怎么办");
        activity.findViewById(R.id.bar_right_tv).performClick();
        Session.await(activity::isFinishing);

        ObjectNode c = consultOf("胸闷怎么办");
        assertEquals("PLATFORMPIC", c.path("consultType").asText());
        assertEquals("11", c.path("deptId").asText());
        assertEquals(1500, c.path("payFee").asInt());
    }

    @Test
    public void anEmptyQuestionIsNotSent() {
        loginPatient("13900001403");
        MDocConsultQuickActivity activity = open("1", "101", "张明");
        // No field is filled in, so the check fails before any request. The toast is therefore
        // already set and needs no wait.
        activity.findViewById(R.id.bar_right_tv).performClick();
        assertEquals("请填写疾病信息", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void aDoctorWithoutThePictureConsultRefuses() {
        loginPatient("13900001404");
        MDocConsultQuickActivity activity = open("1", "201", "王芳");
        ((EditText) activity.findViewById(R.id.consult_msg_et)).setText("孩子咳嗽");
        activity.findViewById(R.id.bar_right_tv).performClick();
        // The refusal comes back from the backend, so the toast is polled for. The form must stay
        // open.
        Session.await(() -> "该医生暂未开通图文咨询".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void aPatientAddedSinceTheListWasShownIsOffered() {
        loginPatient("13900001405");
        MDocConsultQuickActivity activity = open("1", "101", "张明");
        activity.findViewById(R.id.consult_pat_ll).performClick();
        ListView[] list = new ListView[1];
        // A one-slot array lets the lambda keep the list it found for use in the later wait.
        Session.await(() -> (list[0] = popupList()) != null && list[0].getCount() == 2);

        State state = Session.backend().state();
        // Adds a second patient straight into the backend state while the form is open, without
        // any screen action.
        LorrizoServices.addPatient(state, state.accounts.get("13900001405"), "李四", "330102199202021234", "13900001406");
        activity.findViewById(R.id.consult_pat_ll).performClick();
        // the patient, the one added, and the add entry
        Session.await(() -> list[0].getCount() == 3);
    }

    /**
     * Returns null until a popup has been shown, so the polling lambda above can call it safely
     * before one exists.
     */
    private static ListView popupList() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup == null ? null : (ListView) popup.getContentView().findViewById(R.id.lv);
    }
}
