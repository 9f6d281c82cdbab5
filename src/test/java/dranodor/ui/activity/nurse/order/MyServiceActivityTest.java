/*
 * Covers PATIENT's nursing orders by state. The test reads the list on the pager's third page,
 * finds exactly one order waiting for payment (7002), and opens it from its row: the details
 * screen gets the order id in arg1 and shows the project name and the pay-first notice. A second
 * test opens order 7001 directly while it waits for assessment, cancels it through the confirm
 * dialog, and checks that the state changes and the action row is hidden.
 */
package dranodor.ui.activity.nurse.order;

import static dranodor.HosTesting.PATIENT;
import static dranodor.HosTesting.login;
import static dranodor.HosTesting.next;
import static dranodor.HosTesting.row;
import static dranodor.HosTesting.start;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Session;
import dranodor.R;
import modulebase.ui.adapter.MBasePageAdapter;
import com.library.baseui.view.page.ViewPagerNotSlide;

/** The nursing orders by state, one order's details, and cancelling one not yet paid. */
@RunWith(RobolectricTestRunner.class)
public class MyServiceActivityTest {

    @Test
    public void opensAnOrderWaitingForPayment() {
        login(PATIENT);
        MyServiceActivity activity = start(MyServiceActivity.class);
        ViewPagerNotSlide pager = activity.findViewById(R.id.view_pager);
        // The third page (index 2) holds the orders waiting for payment. Its view is taken
        // straight from the adapter's pagers list instead of swiping to it.
        View page = ((MBasePageAdapter) pager.getAdapter()).pagers.get(2).getView();
        RecyclerView rv = page.findViewById(R.id.view_rv);
        Session.await(() -> rv.getAdapter().getItemCount() > 0);
        // Exactly one order of this patient is waiting for payment.
        assertEquals(1, rv.getAdapter().getItemCount());
        View order = row(rv, 0);
        assertEquals("待支付", ((TextView) order.findViewById(R.id.order_state_tv)).getText().toString());

        order.performClick();
        Intent intent = next(activity);
        // The order id travels in arg1.
        assertEquals("7002", intent.getStringExtra("arg1"));
        NursingOrderDetailsActivity details = start(NursingOrderDetailsActivity.class, intent);
        TextView project = details.findViewById(R.id.project_name_tv);
        Session.await(() -> project.getText().length() > 0);
        assertEquals("静脉采血", project.getText().toString());
        assertEquals("请先支付服务费用，医护人员才可为您上门服务",
                ((TextView) details.findViewById(R.id.order_state_info_tv)).getText().toString());
    }

    @Test
    public void cancelsAnOrderWaitingForAssessment() {
        login(PATIENT);
        // start is given the service name and then the order id, the two strings the details
        // screen reads.
        NursingOrderDetailsActivity details = start(NursingOrderDetailsActivity.class, "伤口换药", "7001");
        TextView state = details.findViewById(R.id.order_state_tv);
        Session.await(() -> "待评估".contentEquals(state.getText()));

        details.findViewById(R.id.order_cb1).performClick();
        // The cancel button asks first, and the dialog's right button confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.hint_right_tv).performClick();
        Session.await(() -> "已取消".contentEquals(state.getText()));
        // A cancelled order offers no more actions, so the whole action row is hidden.
        assertEquals(View.GONE, details.findViewById(R.id.order_operating_ll).getVisibility());
    }
}
