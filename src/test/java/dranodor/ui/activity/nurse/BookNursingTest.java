/*
 * Walks the home-nursing booking flow and the checks it enforces. booksAService goes from the main
 * screen to a service type, its introduction, the agreement, the booking form (patient and time
 * chosen through form), the confirmation and the success screen, and checks the total of 92.00.
 * The other tests start single screens with hand-built extras: a nurse's service list, a form
 * whose address is out of range, and a confirmation with no description. tearDown clears sticky
 * EventBus events after each test, so a nurse picked in one test does not reach the next test's
 * form.
 */
package dranodor.ui.activity.nurse;

import static dranodor.HosTesting.address;
import static dranodor.HosTesting.loginWithPatient;
import static dranodor.HosTesting.next;
import static dranodor.HosTesting.row;
import static dranodor.HosTesting.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Session;
import dranodor.R;
import dranodor.net.res.nurse.NurseServiceRes;
import modulebase.net.res.doc.DocRes;

/** Book home nursing, from the service types to the booking's success; the rules it checks. */
@RunWith(RobolectricTestRunner.class)
public class BookNursingTest {

    /**
     * Without this, a sticky event posted in one test would still be delivered to a form started
     * in a later test.
     */
    @After
    public void tearDown() {
        // the nurse a service was picked from waits as a sticky event for the booking form
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Reads a TextView's text by view id on the given activity, so the assertions can compare it
     * as a String.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The booking form of a service, with the patient and a time chosen. */
    private static ReservationServiceActivity form(Intent intent) {
        // Starts the form, waits until the price has loaded (it then contains a decimal point, as
        // in "92.00"), picks the first patient from the popup and confirms the default time in the
        // date dialog.
        ReservationServiceActivity form = start(ReservationServiceActivity.class, intent);
        Session.await(() -> text(form, R.id.money_tv).contains("."));
        form.findViewById(R.id.nursing_person_tv).performClick();
        // The patient list is shown in a PopupWindow, not a dialog, so it is read from the
        // application shadow's latest popup once that exists.
        Session.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        ListView pats = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv);
        pats.performItemClick(null, 0, 0);
        form.findViewById(R.id.expected_time_tv).performClick();
        // Confirming without moving the picker keeps whatever time the dialog starts on.
        ShadowDialog.getLatestDialog().findViewById(R.id.date_confirm_tv).performClick();
        return form;
    }

    @Test
    public void booksAService() {
        loginWithPatient("13900000161");
        // Stores a service address with its latitude and longitude for this patient. The trip fee
        // on the form is worked out from this point.
        address("13900000161", "解放路100号", 30.28, 120.16);
        NetNurseMainActivity main = start(NetNurseMainActivity.class);
        main.findViewById(R.id.immediate_appointment_cb).performClick();
        SelectServiceTypeActivity types = start(SelectServiceTypeActivity.class, next(main));
        RecyclerView modules = types.findViewById(R.id.recyclerView);
        // The service types screen shows two modules, each with its own nested list of services.
        Session.await(() -> modules.getAdapter().getItemCount() == 2);
        RecyclerView serves = row(modules, 0).findViewById(R.id.service_rv);
        // The first service of the first module is the blood draw that the introduction then
        // shows.
        row(serves, 0).performClick();

        ServiceIntroductionActivity intro = start(ServiceIntroductionActivity.class, next(types));
        Session.await(() -> "静脉采血".equals(text(intro, R.id.service_description_name_tv)));
        intro.findViewById(R.id.protocol_name_tv).performClick();
        NurseProtocolActivity protocol = start(NurseProtocolActivity.class, next(intro));
        // The agreement is accepted on its own screen before the introduction's booking button is
        // clicked.
        protocol.findViewById(R.id.agree_tv).performClick();
        intro.findViewById(R.id.immediate_appointment_cb).performClick();

        ReservationServiceActivity form = form(next(intro));
        // 80.00 the blood draw, and the trip: 10.00 and 2.00 a started kilometre
        assertEquals("92.00", text(form, R.id.money_tv));
        // The form fills in the patient's stored address, and only its ending is checked.
        assertTrue(text(form, R.id.address_tv).endsWith("解放路100号"));
        form.findViewById(R.id.next_tv).performClick();

        ConfirmAppointmentActivity confirm = start(ConfirmAppointmentActivity.class, next(form));
        ((EditText) confirm.findViewById(R.id.consult_msg_et)).setText("空腹采血，复查血常规");
        confirm.findViewById(R.id.confirm_appointment_tv).performClick();
        // Submitting a confirmation that has a description leads to the success screen.
        assertEquals(SuccessAppointmentActivity.class.getName(), next(confirm).getComponent().getClassName());
    }

    @Test
    public void aNurseOffersHerServices() {
        Session.backend();
        DocRes nurse = new DocRes();
        nurse.id = "301";
        nurse.docName = "赵敏";
        nurse.docTitle = "主管护师";
        // The nurse is passed in as the "bean" extra, so the screen loads her services by her id,
        // "301".
        NurseServiceActivity activity = start(NurseServiceActivity.class, new Intent().putExtra("bean", nurse));
        ListView lv = activity.findViewById(R.id.lv);
        Session.await(() -> lv.getAdapter().getCount() == 3);
        // The info line joins the nurse's title with her hourly fee in the form "工时费￥50.00/小时".
        assertEquals("主管护师  工时费￥50.00/小时", text(activity, R.id.nurse_info_tv));
        lv.performItemClick(null, 2, 2);
        // Clicking the third row (position 2) passes that service's id, "3", as arg0.
        assertEquals("3", next(activity).getStringExtra("arg0"));
    }

    @Test
    public void anAddressOutOfRangeIsRefused() {
        loginWithPatient("13900000162");
        // This stored address lies farther north than the one in booksAService. The form still
        // fills in, but going on is refused.
        address("13900000162", "湖州市某路1号", 30.87, 120.09);
        NurseServiceRes serve = new NurseServiceRes();
        serve.id = "1";
        serve.serveName = "静脉采血";
        ReservationServiceActivity form = form(new Intent().putExtra("bean", serve));
        form.findViewById(R.id.next_tv).performClick();
        // The refusal arrives after a request, so the test waits for any toast before it checks
        // the text.
        Session.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("该地址不在服务范围内，请更换服务地址", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBookingNeedsADescription() {
        // Starts with an empty request bean and types no description, so confirming is stopped at
        // once with a toast and no wait is needed.
        ConfirmAppointmentActivity confirm = start(ConfirmAppointmentActivity.class, new Intent().putExtra("bean",
                new dranodor.net.req.nurse.ReservationServiceReq()));
        confirm.findViewById(R.id.confirm_appointment_tv).performClick();
        assertEquals("请输入详细说明", ShadowToast.getTextOfLatestToast());
    }
}
