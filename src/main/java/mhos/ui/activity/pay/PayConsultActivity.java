/*
 * Pays for a doctor consultation whose type, id, price in fen and remaining wait seconds arrive as
 * the string extras arg0 to arg3. A CountDownTimer shows the time left each second and, when it
 * runs out, opens the consultation details and closes. Payment ids are requested through
 * ConsultPayManager, "1" for Alipay and "2" for WeChat, cached per channel in OnBack and reused on
 * later taps. On a successful payment, and when the user leaves through the confirm dialog, the
 * next screen depends on type.
 */
package mhos.ui.activity.pay;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spanned;
import android.text.TextUtils;

import com.library.baseui.utils.text.ColorTextUtils;
import com.library.baseui.util.number.NumberParser;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import mhos.net.manager.pay.ConsultPayManager;
import mhos.res.ResId;
import modulebase.ui.activity.MBasePayActivity;
import modulebase.ui.event.BackClassEvent;
import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * description:医生服务订单确定支付
 */
public class PayConsultActivity extends MBasePayActivity {
    private ConsultPayManager payManager;
    private CountDownTimer countDownTimer;
    private String consultId, type;
    /**
     * Holds the latest formatted remaining time, written on each tick.
     */
    private String waitSeconds = "";
    private int payWaitSeconds = 0;
    private String zfid, wxZfid;
    private double price;

    /**
     * Formats a millisecond count as minutes and seconds in GMT so the device time zone adds no
     * offset, e.g. 754000 gives "12分34秒"; hours are dropped, so 3660000 gives "01分00秒".
     */
    public static String getDataFormatms1(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat(
                "mm分ss秒");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        String hms = formatter.format(time);
        return hms;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBarTvText(1, "付款");
        type = getStringExtra("arg0");
        consultId = getStringExtra("arg1");
        String priceStr = getStringExtra("arg2");
        String secondsStr = getStringExtra("arg3");
        payWaitSeconds = NumberParser.parseInt(secondsStr, 0);
        // The extra is in fen, so "1500" becomes 15.0 and is shown as "15.0".
        price = NumberParser.parseDouble(priceStr, 0d) / 100;
        setPrice(price + "");

        payManager = new ConsultPayManager(this);
        payManager.setConsultId(consultId);
        // A value of zero, or one that cannot be parsed, starts no timer.
        if (payWaitSeconds != 0)
            showPrompt(payWaitSeconds);
    }

    @Override
    public void OnBack(int what, Object object, String error, String payType) {
        // The progress dialog is closed on every callback, not only on 6321.
        dialogDismiss();
        if (what == 6321) {
            // Here the result object is the payment id string itself.
            String data = (String) object;
            // Stored even when empty, so a later tap on that channel makes a new request.
            if ("1".equals(payType)) zfid = data;
            if ("2".equals(payType)) wxZfid = data;
            if (TextUtils.isEmpty(data)) {
                if (TextUtils.isEmpty(error)) error = "获取支付信息失败";
            } else onClick(ResId.pay_tv);
        }
        // payType always reaches the base class empty.
        super.OnBack(what, object, error, "");
    }

    @Override
    protected void optionPay(boolean isZfbPay) {
        if (isZfbPay) {
            if (!TextUtils.isEmpty(zfid)) {
                payAlipay(zfid);
            } else {
                // The mode is set before each request because the same manager serves both
                // channels.
                payManager.setAlipayMode();
                payManager.request("1");
                dialogShow();
            }
        } else onPayWx();
    }

    @Override
    protected void paySucceed() {
        BackClassEvent event = new BackClassEvent();
        event.setTargets("MDocQueryConsultMePager", "BriroLinDetailsActivity", "BriroLinDetailsVideoActivity");
        event.consultId = consultId;
        event.type = 7;
        EventBus.getDefault().post(event);
        Class clazz;
        String[] params;
        // Type "4" opens the video details with the id, "1" opens the details with the id and "3",
        // and "2" or "6" pass the id and "5"; any other type opens nothing but still finishes.
        switch (type == null ? "" : type) {
            case "4":
                clazz = application.getActivityClass("BriroLinDetailsVideoActivity");
                params = new String[]{consultId};
                ActivityNavigator.startActivity(clazz, params);
                break;
            default:
                clazz = application.getActivityClass("BriroLinDetailsActivity");
                if ("1".equals(type))
                    ActivityNavigator.startActivity(clazz, consultId, "3");
                if ("2".equals(type) || "6".equals(type)) {
                    params = new String[]{consultId, "5"};
                    ActivityNavigator.startActivity(clazz, params);
                }
                break;
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onFinish from opening a screen after this one is gone.
        if (countDownTimer != null)
            countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onDialogBack(int way, int result, String... arg) {
        // Only result 1 leaves the screen; any other result keeps the user on the payment page.
        if (result != 1) {
            return;
        }
        // A null type becomes empty so the string switch does not throw.
        if (type == null) {
            type = "";
        }
        Class clazz;
        String[] params;
        switch (type) {
            case "4":
                clazz = application.getActivityClass("BriroLinDetailsVideoActivity");
                params = new String[]{consultId};
                break;
            default:
                clazz = application.getActivityClass("BriroLinDetailsActivity");
                params = new String[]{consultId};
                break;
        }
        ActivityNavigator.startActivity(clazz, params);
        finish();
    }

    @Override
    protected String getDialogTitle() {
        return "确定不支付吗？";
    }

    @Override
    protected String getDialogMsg() {
        return "你的订单已生成，15分钟不支付会自动取消";
    }

    public void showPrompt(int waitSeconds) {
        // Seconds become milliseconds, e.g. 900 gives a 900000 ms timer that ticks every 1000 ms.
        countDownTimer = new CountDownTimer(waitSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                PayConsultActivity.this.waitSeconds = getDataFormatms1(millisUntilFinished);
                Spanned prompt = ColorTextUtils.getColorText(
                        new String[]{"#666666", "#f4888c", "#666666"},
                        new String[]{"请在", getDataFormatms1(millisUntilFinished), "内完成支付,超时订单自动取消"});
                showPayWaitTime(true, prompt);
            }

            @Override
            public void onFinish() {
                ToastUtil.show("咨询已取消");
                Class clazz = application.getActivityClass("BriroLinDetailsActivity");
                ActivityNavigator.startActivity(clazz, consultId);
                finish();
            }
        }.start();
    }

    /**
     * 微信支付
     */
    private void onPayWx() {
        // A cached WeChat id is reused instead of requesting a new one.
        if (!TextUtils.isEmpty(wxZfid)) {
            payWx(wxZfid);
        } else {
            dialogShow();
            payManager.setWxMode();
            payManager.request("2");
        }
    }
}
