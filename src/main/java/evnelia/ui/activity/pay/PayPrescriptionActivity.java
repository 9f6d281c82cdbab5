/*
 * Shows the payment page for a prescription order and pays it through Alipay. onCreate sets the
 * bar title, shows the "arg1" extra and calls doRequest, which sends an ApplyPayTask for the
 * "arg0" extra and the current patient record. The reply comes back to OnBack as action 100, which
 * stores a sign starting with "alipay_sdk=" in zfid and passes it to the base class click
 * handling. optionPay pays with the stored sign, or asks for one again if none is held yet. After
 * a successful payment, paySucceed opens a follow-up screen, posts an activity-stack event and
 * closes this page.
 */
package evnelia.ui.activity.pay;

import android.os.Bundle;
import android.text.TextUtils;

import evnelia.R;
import evnelia.net.payment.ApplyPayTask;
import evnelia.ui.activity.PrescriptionHomeActivity;
import evnelia.ui.activity.mine.MinePrescriptionsActivity;
import evnelia.ui.activity.mine.MinePrescriptionsDetailsActivity;

import modulebase.ui.activity.MBasePayActivity;
import modulebase.ui.event.ActivityStackEvent;
import modulebase.utils.other.ActivityNavigator;

import org.greenrobot.eventbus.EventBus;

/**
 * 电子处方 支付
 */
public class PayPrescriptionActivity extends MBasePayActivity {

    /**
     * Created on the first doRequest and reused after that; optionPay calls request on it
     * directly, so doRequest must run first, which onCreate ensures.
     */
    private ApplyPayTask applyPayManager;
    /**
     * The sign last received on action 100, or null. optionPay checks whether it is empty to
     * choose between asking for a sign and paying.
     */
    private String zfid;


    @Override
    public void OnBack(int action, Object object, String error, String page) {
        dialogDismiss();
        switch (action) {
            case 100: {//支付宝签名
                String sign = (String) object;
                // A sign is kept only if it is non-empty and has the Alipay prefix; otherwise zfid
                // keeps its old value and no pay click is made.
                if (!TextUtils.isEmpty(sign) && sign.startsWith("alipay_sdk=")) {
                    zfid = sign;
                    onClick(R.id.pay_tv);
                }
            }
            break;
            default:
                dialogDismiss();
                break;

        }

        // The base class sees every action after the local handling, action 100 included.
        super.OnBack(action, object, error, page);

    }

    @Override
    protected void paySucceed() {
        // When "arg2" is "0", the prescriptions list opens with "1"; any other value, or a missing
        // one, opens the prescription home screen.
        if ("0".equals(getStringExtra("arg2"))) {
            ActivityNavigator.startActivity(MinePrescriptionsActivity.class, new String[]{"1"});
        } else {
            ActivityNavigator.startActivity(PrescriptionHomeActivity.class, new String[0]);
        }

        // The event names the three prescription screens and sets type 1. It is posted before
        // finish(), so subscribers get it while this page is still open.
        ActivityStackEvent event = new ActivityStackEvent();
        event.type = 1;
        event.setTargets(PrescriptionHomeActivity.class, MinePrescriptionsActivity.class, MinePrescriptionsDetailsActivity.class);
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    protected void doRequest() {
        super.doRequest();
        if (applyPayManager == null)
            applyPayManager = new ApplyPayTask(this);
        // Both ids are read from the current user's patRecord, so a logged-in patient with a
        // patient record is a precondition.
        applyPayManager.setPaymentIds(getStringExtra("arg0"), application.getUserPat().patRecord.patId, application.getUserPat().patRecord.id);
        applyPayManager.request();
    }


    @Override
    protected void optionPay(boolean checked) {
        // With no sign yet, the progress dialog is shown and the sign is requested again; OnBack
        // dismisses the dialog when the reply arrives.
        if (TextUtils.isEmpty(zfid)) {
            dialogShow();
            applyPayManager.request();
        } else
            payAlipay(zfid);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBarBack();
        setBarTvText(1, "付款");
        patNumTv.setText(getStringExtra("arg1"));
        doRequest();

    }
}
