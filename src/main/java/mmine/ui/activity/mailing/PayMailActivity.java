/*
 * Payment screen for a mailing application. onCreate shows the amount passed as the second
 * argument and asks ApplyPayTask for payment info for the id in the first argument. The reply
 * comes back to OnBack with code 100. A string starting with "alipay_sdk=" is kept in zfid and
 * immediately routed through the pay view's click, which leads to optionPay. On success,
 * paySucceed posts a RefreshEvent and opens either the application list or the details page.
 */
package mmine.ui.activity.mailing;

import android.os.Bundle;
import android.text.TextUtils;

import mmine.R;
import mmine.net.mailing.ApplyPayTask;

import modulebase.utils.other.ActivityNavigator;
import modulebase.ui.activity.MBasePayActivity;
import modulebase.ui.event.RefreshEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 类：支付
 */
public class PayMailActivity extends MBasePayActivity {

    /**
     * Stays empty until a reply with the expected prefix arrives; optionPay uses that emptiness to
     * decide between requesting again and paying.
     */
    private String zfid;//支付信息
    private ApplyPayTask applyPayManager;

    @Override
    public void OnBack(int what, Object obj, String url, String error) {
        dialogDismiss();
        switch (what) {
            case 100://支付信息
                String payInfo = (String) obj;
                // Any other reply leaves zfid empty, so the next optionPay call requests the
                // payment info again.
                if (!TextUtils.isEmpty(payInfo) && payInfo.startsWith("alipay_sdk=")) {
                    zfid = payInfo;
                    // Goes through the base class's handling of the pay view as if it had been
                    // tapped.
                    onClick(R.id.pay_tv);
                }
                break;
            default:
                dialogDismiss();
                break;
        }
        super.OnBack(what, obj, url, error);
    }

    @Override
    protected void doRequest() {
        super.doRequest();
        // Created once and reused. optionPay calls it directly, so it needs doRequest to have run
        // from onCreate first.
        if (applyPayManager == null) {
            applyPayManager = new ApplyPayTask(this);
        }
        // The application id must be set before request() is sent.
        applyPayManager.pay(getStringExtra("arg0"));
        applyPayManager.request();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setBarBack();
        setBarTvText(1, "付款");
        patNumTv.setText(getStringExtra("arg1"));
        doRequest();
    }

    @Override
    protected void optionPay(boolean weixin) {
        // The weixin flag is not consulted. The choice depends only on whether payment info has
        // already been received.
        if (TextUtils.isEmpty(zfid)) {
            dialogShow();
            applyPayManager.request();
        } else {
            payAlipay(zfid);
        }
    }

    @Override
    protected void paySucceed() {
        RefreshEvent refreshEvent = new RefreshEvent();
        // Both named screens get the refresh event before this page opens one of them and closes
        // itself.
        refreshEvent.setTargets("ApplyDetailsActivity", "MyApplyListActivity");
        EventBus.getDefault().post(refreshEvent);
        // A third argument of "0" leads to the application list; any other value, including none,
        // leads to the details page.
        ActivityNavigator.startActivity("0".equals(getStringExtra("arg2")) ?
                MyApplyListActivity.class : ApplyDetailsActivity.class);
        finish();
    }
}
