/*
 * Pays for a registration record with Alipay or WeChat. When the record is enabled, a Handler
 * ticks once per second, lowering time and redrawing the remaining-time prompt, and at zero it
 * blocks further payment through isNotPay. Payment ids are requested through RegistrationCall with
 * channel "1" for Alipay or "2" for WeChat, cached per channel in OnBack and reused on later taps.
 * On success it posts an OrderEvent to the order screens and opens HosRegisterTakeActivity with
 * the registrant's details.
 */
package mhos.ui.activity.pay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spanned;
import android.text.TextUtils;

import com.library.baseui.utils.text.ColorTextUtils;

import mhos.net.manager.registered.RegistrationCall;
import mhos.net.res.pay.PayEaxmineRes;
import mhos.res.ResId;
import mhos.ui.activity.order.RegisteredOrderActivity;
import mhos.ui.activity.order.RegisteredOrderDetailsActivity;
import mhos.ui.activity.order.RegisteredOrderTakeActivity;
import mhos.ui.activity.registered.HosRegisterTakeActivity;
import mhos.ui.event.OrderEvent;
import mhos.ui.model.RecordInfo;
import mhos.ui.model.SimpleInfo;

import modulebase.ui.activity.MBasePayActivity;
import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * description:挂号支付
 */
public class HosPayRegistrationActivity extends MBasePayActivity {
    private RegistrationCall manager;
    private RecordInfo data;
    /**
     * Becomes true once the countdown reaches zero; from then on optionPay only shows a timeout
     * toast.
     */
    private boolean isNotPay;
    /**
     * Seconds left to pay, seeded from createTime and lowered by one on each handler tick.
     */
    private long time;
    private String zfid, wxZfid;
    private CountdownHandler countdownHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBarTvText(1, "在线支付");
        data = (RecordInfo) getObjectExtra("bean");
        time = data.createTime;
        setPrice(data.idCard);
        manager = new RegistrationCall(this);
        String number = data.number;
        // Falls back to phone for the request parameters when number is empty.
        if (TextUtils.isEmpty(number)) number = data.phone;
        manager.setOrgParams(data.name, number);

        if (data.enabled) {
            countdownHandler = new CountdownHandler();
            // The first tick comes one second later; setTime below draws the starting value at
            // once.
            countdownHandler.sendEmptyMessageDelayed(1, 1000);
            setTime();
        }
    }

    @Override
    protected void onDestroy() {
        // Removing pending messages keeps ticks from reaching the activity after it is destroyed.
        if (countdownHandler != null) countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void optionPay(boolean isZfbPay) {
        if (isNotPay) {
            ToastUtil.show("支付超时，请重新预约");
            return;
        }
        if (isZfbPay) onPayZfb();
        else onPayWx();
    }

    @Override
    protected void paySucceed() {
        ToastUtil.show("支付成功");
        OrderEvent info = new OrderEvent();
        info.setTargets(RegisteredOrderActivity.class, RegisteredOrderTakeActivity.class, RegisteredOrderDetailsActivity.class);
        info.orderId = data.phone;
        info.code = data.number;
        info.selected = data.enabled;
        info.type = 1;
        EventBus.getDefault().post(info);

        SimpleInfo info1 = new SimpleInfo();
        //挂号人信息
        info1.name = data.name;
        // Enabled records pass phone as the contact, while others pass number.
        info1.phone = data.enabled ? data.phone : data.number;
        info1.code = data.phone;
        ActivityNavigator.startActivity(HosRegisterTakeActivity.class, info1);
        finish();
    }

    private void onPayZfb() {
        if (TextUtils.isEmpty(zfid)) {
            dialogShow();
            manager.setPaymodeOnline();
            manager.request("1");
        } else payAlipay(zfid);
    }

    private void onPayWx() {
        if (!TextUtils.isEmpty(wxZfid)) {
            payWx(wxZfid);
            return;
        }
        dialogShow();
        manager.setPaymodeThree();
        manager.request("2");
    }

    @Override
    public void OnBack(int what, Object object, String error, String payType) {
        if (what == 300) {
            dialogDismiss();
            PayEaxmineRes data = (PayEaxmineRes) object;
            if (data == null) data = new PayEaxmineRes();
            String keyword = data.keyword;
            // The id is cached even when empty, so the next tap on that channel makes a new
            // request.
            if ("1".equals(payType)) zfid = keyword;
            if ("2".equals(payType)) wxZfid = keyword;
            if (TextUtils.isEmpty(keyword)) {
                // A server error is kept if one arrived; otherwise a default text is supplied.
                if (TextUtils.isEmpty(error)) error = "获取支付信息失败";
            } else onClick(ResId.pay_tv);
        } else dialogDismiss();
        // payType always reaches the base class empty.
        super.OnBack(what, object, error, "");
    }

    @Override
    protected String getDialogMsg() {
        // The five-minute warning appears only for records that run the countdown.
        if (!data.enabled) return super.getDialogMsg();
        return "您的订单已生经成，5分钟内不支付会自动取消";
    }

    private void setTime() {
        // For example, time 125 gives min 2 and sec 5, drawn as "2:05"; negative parts are clamped
        // to zero, which shows the failure text.
        int min = (int) (time / 60);
        int sec = (int) (time % 60);
        if (min < 0) min = 0;
        if (sec < 0) sec = 0;
        if (sec == 0 && min == 0) {
            setTime(ColorTextUtils.getColorText(new String[]{"#333333"}, new String[]{"预约失败"}));
            isNotPay = true;
        } else {
            String time = min + ":" + sec;
            if (sec < 10) time = min + ":0" + sec;
            Spanned spannableString = ColorTextUtils.getColorText(
                    new String[]{"#333333", "#FCCC35", "#333333"}, new String[]{"请在", time, "内完成支付"});
            setTime(spannableString);
        }
    }

    class CountdownHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Decrements before redrawing; rescheduling stops once time reaches zero or below.
            time--;
            setTime();
            // When time runs out, the base-class payResult flag is set.
            if (time <= 0) payResult = true;
            else sendEmptyMessageDelayed(1, 1000);
        }
    }
}
