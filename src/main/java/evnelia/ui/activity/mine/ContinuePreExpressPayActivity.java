/*
 * Pays the delivery fee for a renewed prescription with Alipay or WeChat. The fee comes in arg1 in
 * hundredths and is shown divided by 100, and the task is bound to the prescription id from arg0.
 * The first tap for a method asks the server for a payment id. OnBack caches that id per method
 * and clicks pay again, so the cached id goes to the payment call. On success, an event tells the
 * prescription screens to refresh and this screen closes.
 */
package evnelia.ui.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;

import com.library.baseui.util.number.NumberParser;

import evnelia.net.prescription.ContinuePayTask;
import evnelia.ui.activity.PrescriptionHomeActivity;

import modulebase.utils.other.ToastUtil;
import modulebase.ui.activity.MBasePayActivity;
import modulebase.ui.event.ActivityStackEvent;

import org.greenrobot.eventbus.EventBus;

import pay.base.R;

/**
 * 快递费支付
 */
public class ContinuePreExpressPayActivity extends MBasePayActivity {

    private String zfid, wxZfid;
    private ContinuePayTask manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBarBack();
        setBarColor();
        String id = getStringExtra("arg0");
        String str1 = getStringExtra("arg1");
        // For example, "1250" becomes 12.5. An unparsable value falls back to 0.
        double price = NumberParser.parseDouble(str1, 0D) / 100;
        setPrice(String.valueOf(price));

        manager = new ContinuePayTask(this);
        manager.setPrescriptionId(id);
    }

    @Override
    protected void optionPay(boolean isAlipay) {
        if (isAlipay) {
            // With no cached id, ask the server for one. Once OnBack caches it, later taps pay
            // directly.
            if (TextUtils.isEmpty(zfid)) {
                manager.useAlipay();
                dialogShow();
                // OnBack stores the returned id for Alipay when otherMsg is "1", matching this
                // argument. "2" is used for WeChat.
                manager.request("1");
            } else {
                payAlipay(zfid);
            }
            return;
        }
        onPayWx();
    }

    /**
     * 微信支付
     */
    private void onPayWx() {
        if (!TextUtils.isEmpty(wxZfid)) {
            payWx(wxZfid);
            return;
        }
        manager.useWechat();
        dialogShow();
        manager.request("2");
    }


    @Override
    protected void paySucceed() {
        ActivityStackEvent event = new ActivityStackEvent();
        // Type 2 makes MinePrescriptionsActivity reload its all, pickup and delivery tabs.
        event.type = 2;
        event.setTargets(PrescriptionHomeActivity.class,
                MinePrescriptionsActivity.class, MinePrescriptionsDetailsActivity.class);
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    public void OnBack(int what, Object object, String msg, String otherMsg) {
        switch (what) {
            case 1:
                String zfid = (String) object;
                if (TextUtils.isEmpty(zfid)) {
                    // An empty id caches nothing, and this message goes on to super.
                    msg = "获取支付信息失败";
                } else {
                    //支付宝
                    if ("1".equals(otherMsg)) {
                        this.zfid = zfid;
                    }
                    //微信支付
                    if ("2".equals(otherMsg)) {
                        this.wxZfid = zfid;
                    }
                    // Sends the pay button click again so the newly cached id is used.
                    onClick(R.id.pay_tv);
                }
                break;
            default:
                ToastUtil.show(msg);
                break;
        }
        dialogDismiss();
        // otherMsg is blanked before it reaches the base class.
        super.OnBack(what, object, msg, "");
    }
}
