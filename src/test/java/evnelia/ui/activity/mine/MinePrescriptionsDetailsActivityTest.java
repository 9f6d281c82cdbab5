package evnelia.ui.activity.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Session;
import evnelia.R;
import evnelia.Renewals;
import evnelia.net.res.continuation.ContinuationDetailsDrugsVo;
import evnelia.net.res.continuation.ContinuationsRes;

@RunWith(RobolectricTestRunner.class)
public class MinePrescriptionsDetailsActivityTest {

    private static MinePrescriptionsDetailsActivity open(ContinuationsRes order) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MinePrescriptionsDetailsActivity.class)
                .putExtra("bean", order);
        return Robolectric.buildActivity(MinePrescriptionsDetailsActivity.class, intent).setup().get();
    }

    private static String text(MinePrescriptionsDetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void detailsShowTheStateAndTheRenewedDrugs() {
        Renewals.login("13810003001");
        MinePrescriptionsDetailsActivity activity = open(Renewals.order("SHIPPING"));
        ListView drugs = activity.findViewById(R.id.drug_lv);

        Session.await(() -> drugs.getAdapter().getCount() == 1);
        assertEquals("配送中", text(activity, R.id.pay_state_tv));
        assertEquals("药品正在为您配送中", text(activity, R.id.tv_prescription_explain));
        ContinuationDetailsDrugsVo prescription = (ContinuationDetailsDrugsVo) drugs.getAdapter().getItem(0);
        assertEquals("硝苯地平控释片", prescription.getDrugsRes().get(0).ypmc);
    }

    @Test
    public void confirmReceipt() {
        Renewals.login("13810003002");
        ContinuationsRes order = Renewals.order("SHIPPING");
        MinePrescriptionsDetailsActivity activity = open(order);
        Session.await(() -> "配送中".equals(text(activity, R.id.pay_state_tv)));

        activity.findViewById(R.id.cbConfirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.hint_right_tv).performClick();

        Session.await(() -> "已完成".equals(text(activity, R.id.pay_state_tv)));
        assertEquals("COMPLATE", Renewals.status(order.getId()));
    }
}
