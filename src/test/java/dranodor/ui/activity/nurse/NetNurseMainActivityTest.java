/*
 * Checks the nursing main screen for two patients. For PATIENT, the order list shows the current
 * order and the all-nursing link opens the nurse list with a given nurse first. For a patient with
 * no order, the order card is hidden while the departments list still loads, and the appointment
 * button opens the service type screen.
 */
package dranodor.ui.activity.nurse;

import static dranodor.HosTesting.PATIENT;
import static dranodor.HosTesting.login;
import static dranodor.HosTesting.next;
import static dranodor.HosTesting.start;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Session;
import dranodor.R;
import dranodor.net.res.nurse.NetOrdersDetailsRes;
import dranodor.ui.activity.doc.MDocNurseActivity;
import dranodor.ui.adapter.nurse.NetNurseOrderAdapter;
import dranodor.ui.adapter.query.MDocQueryDocAdapter;

/** The nursing page: the patient's current order (or none), and all the nursing departments' nurses. */
@RunWith(RobolectricTestRunner.class)
public class NetNurseMainActivityTest {

    @Test
    public void showsTheCurrentOrderAndOpensTheSpecialistNurses() {
        // PATIENT has several nursing orders, and the list shows the current one first.
        login(PATIENT);
        NetNurseMainActivity main = start(NetNurseMainActivity.class);
        RecyclerView orders = main.findViewById(R.id.order_rv);
        Session.await(() -> orders.getAdapter().getItemCount() > 0);
        NetOrdersDetailsRes current = (NetOrdersDetailsRes) ((NetNurseOrderAdapter) orders.getAdapter()).getItem(0);
        // the newest order not cancelled or finished (the order tests may cancel 7001)
        boolean cancelled = "CANCEL".equals(Session.backend().state().table("nurseOrders").get("7001")
                .path("appointmentStatus").asText());
        // The order's status is read from the backend's nurseOrders table, so the expected id is
        // right whether or not 7001 has been cancelled.
        assertEquals(cancelled ? "7002" : "7001", current.id);

        main.findViewById(R.id.all_nursing_tv).performClick();
        // The link's intent is started as the nurse list screen, which lists the nursing
        // departments' nurses.
        MDocNurseActivity nurses = start(MDocNurseActivity.class, next(main));
        RecyclerView list = nurses.findViewById(R.id.doc_list_rv);
        Session.await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("赵敏", ((MDocQueryDocAdapter) list.getAdapter()).getItem(0).docName);
    }

    @Test
    public void opensForAPatientWithNoOrder() {
        login("13900000163");
        NetNurseMainActivity main = start(NetNurseMainActivity.class);
        RecyclerView depts = main.findViewById(R.id.nursing_rv);
        // Waiting for the departments list makes sure the screen has finished loading before the
        // order card's visibility is checked.
        Session.await(() -> depts.getAdapter().getItemCount() > 0);
        // With no current order, the order card is taken out of the layout entirely (GONE).
        assertEquals(View.GONE, main.findViewById(R.id.order_cardview).getVisibility());

        main.findViewById(R.id.immediate_appointment_cb).performClick();
        // Booking does not need an existing order.
        assertEquals(SelectServiceTypeActivity.class.getName(), next(main).getComponent().getClassName());
    }
}
