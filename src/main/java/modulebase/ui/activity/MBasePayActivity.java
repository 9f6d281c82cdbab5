/*
 * Base payment screen: this class owns the layout, the choice of payment method and the handling
 * of results, while subclasses supply the order data. A subclass overrides optionPay and calls
 * payAlipay or payWx to start a payment. Alipay results arrive through PayCallback, and WeChat
 * results arrive as a PayEvent on EventBus, which is registered in onCreate and unregistered in
 * onDestroy. isPay blocks the back button while an Alipay payment is pending, and payResult
 * decides whether leaving needs the confirm dialog.
 */
package modulebase.ui.activity;

import android.os.Bundle;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.library.baseui.utils.text.ColorTextUtils;
import com.pay.alipay.AlipayManager;
import com.pay.wx.WxPayManager;
import com.tencent.mm.opensdk.modelpay.PayReq;

import modulebase.common.util.PayConfig;
import modulebase.utils.other.ToastUtil;
import modulebase.ui.action.MBaseNormalBar;
import modulebase.ui.event.PayEvent;
import modulebase.ui.view.dialog.HintDialog;
import res.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MBasePayActivity extends MBaseNormalBar {
    /**
     * Passed to setContentView in onCreate, so a subclass must set it before super.onCreate for it
     * to have any effect.
     */
    protected boolean isLoading;
    /**
     * Set only on success; until then, pressing back asks for confirmation instead of leaving.
     */
    protected boolean payResult;
    protected TextView patNumTv;
    RadioButton payZfbRb;
    RadioButton payWxRb;
    RadioButton payYbRb;
    TextView payTimeTv;
    TextView payHintTv;
    TextView payWaitSecondsTv;
    RelativeLayout payZfbRl;
    RelativeLayout payWxRl;
    private boolean isAlipay = true;//默认为支付宝
    private AlipayManager alipayManager;
    /**
     * True from payAlipay until an Alipay callback or a PayEvent outcome clears it; payWx does not
     * set it.
     */
    private boolean isPay;
    private boolean isWxInit;
    private HintDialog dialogHint;

    /**
     * Built once; its title and message are refreshed on every show from the overridable getters.
     */
    private void onDialogHint() {
        if (dialogHint == null) {
            dialogHint = new HintDialog(this);
            dialogHint.setMsgGravity(Gravity.CENTER);
            dialogHint.setOnDialogBackListener(this);
            dialogHint.setBtnsColor(0xff666666, 0xff0893ff);
            dialogHint.setBtnsText("暂不支付", "继续支付");
        }
        dialogHint.setContent(getDialogTitle(), getDialogMsg());
        dialogHint.show();
    }

    /**
     * Position 1 is the left, not-paying button and leaves the screen; other positions are ignored
     * here.
     */
    @Override
    public void onDialogBack(int taskId, int positionOrPriority, String... backTag) {
        if (positionOrPriority == 1) {
            finish();
        }
    }

    protected String getDialogMsg() {
        return "确定不支付？";
    }

    protected String getDialogTitle() {
        return "提示";
    }

    /**
     * 支付结果回调
     *
     * @param event 回调事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(PayEvent event) {
        // Events for other targets are ignored. Type 0 is success, -2 is cancel and -1 is failure;
        // any other type returns without a toast or a change of state.
        if (!event.isTarget(MBasePayActivity.class))
            return;
        String result;
        switch (event.type) {
            case 0:
                result = "支付成功";
                isPay = false;
                payResult = true;
                paySucceed();
                break;
            case -2:
                result = "支付取消";
                isPay = false;
                break;
            case -1:
                result = "支付失败";
                isPay = false;
                break;
            default:
                return;
        }
        ToastUtil.show(result);
    }

    @Override
    public void onBackPressed() {
        // Order matters: a pending payment blocks leaving first, then an unpaid order asks for
        // confirmation, and only after a successful payment does back leave normally.
        if (isPay) {
            ToastUtil.show("正在支付,请稍等...");
            return;
        }
        if (!payResult) {
            onDialogHint();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onClick(int id) {
        // Row clicks set isAlipay and the radio states by hand, keeping the three radios
        // exclusive; the pay button passes the current choice to optionPay.
        if (id == R.id.pay_tv) {
            optionPay(isAlipay);
        } else if (id == R.id.pay_yb_rl) {
            functionNotOpened();
            // Unchecks the medical-insurance radio, since that row only shows the not-opened
            // dialog.
            payYbRb.setChecked(false);
        } else if (id == R.id.pay_zfb_rl) {
            isAlipay = true;
            payZfbRb.setChecked(true);
            payWxRb.setChecked(false);
            payYbRb.setChecked(false);
            optionAlipay();
        } else if (id == R.id.pay_wx_rl) {
            isAlipay = false;
            payWxRb.setChecked(true);
            payZfbRb.setChecked(false);
            payYbRb.setChecked(false);
            optionWX();
        }
    }

    /**
     * 处理支付宝
     */
    protected void optionAlipay() {
    }

    /**
     * 微信支付
     */
    protected void optionWX() {
    }

    /**
     * 医保支付
     */
    protected void optionPayYb() {
        findViewById(R.id.pay_yb_rl).setVisibility(View.VISIBLE);
    }

    /**
     * 设置支付金额
     *
     * @param price 支付金额
     */
    protected void setPrice(String price) {
        // The cast to Object selects which formatPrice overload is called.
        patNumTv.setText(ColorTextUtils.formatPrice((Object) price));
    }

    /**
     * 设置支付时间
     *
     * @param time 支付时间
     */
    protected void setTime(Spanned time) {
        payTimeTv.setText(time);
        payTimeTv.setVisibility(View.VISIBLE);
    }

    /**
     * 提示
     *
     * @param msg 提示内容
     */
    protected void setHint(String msg) {
        payHintTv.setText(msg);
        payHintTv.setVisibility(View.VISIBLE);
    }

    /**
     * 设置支付等待时间
     *
     * @param isState 是否显示
     * @param seconds 时间
     */
    protected void showPayWaitTime(boolean isState, Spanned seconds) {
        // Passing false hides the countdown and leaves its text unchanged.
        if (!isState) {
            payWaitSecondsTv.setVisibility(View.GONE);
            return;
        }
        payWaitSecondsTv.setVisibility(View.VISIBLE);
        payWaitSecondsTv.setText(seconds);
    }

    /**
     * 支付按钮点击
     *
     * @param isAlipay 是否为支付宝
     */
    protected void optionPay(boolean isAlipay) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mbase_activity_pay, isLoading);
        setBarBack();
        setBarColor();

        payTimeTv = (TextView) findViewById(R.id.pay_time_tv);
        patNumTv = (TextView) findViewById(R.id.pat_num_tv);
        payZfbRl = (RelativeLayout) findViewById(R.id.pay_zfb_rl);
        payZfbRb = (RadioButton) findViewById(R.id.pay_zfb_rb);
        payWxRl = (RelativeLayout) findViewById(R.id.pay_wx_rl);
        payWxRb = (RadioButton) findViewById(R.id.pay_wx_rb);
        payYbRb = (RadioButton) findViewById(R.id.pay_yb_rb);
        payHintTv = (TextView) findViewById(R.id.pay_hint_tv);
        payWaitSecondsTv = (TextView) findViewById(R.id.pay_wait_seconds_tv);
        findViewById(R.id.pay_tv).setOnClickListener(this);
        findViewById(R.id.pay_yb_rl).setOnClickListener(this);
        findViewById(R.id.pay_zfb_rl).setOnClickListener(this);
        payWxRl.setOnClickListener(this);
        payTimeTv.setVisibility(View.GONE);
        payHintTv.setVisibility(View.GONE);
        // Disabled so the user cannot toggle the radios directly; onClick is the only place their
        // checked state changes.
        payZfbRb.setEnabled(false);
        payWxRb.setEnabled(false);
        payYbRb.setEnabled(false);

        //支付回调
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered after super.onDestroy, matching the register call in onCreate, so onBack
        // receives events only while this activity exists.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 支付完成处理后续
     */
    protected void paySucceed() {
    }

    /**
     * 支付宝支付
     *
     * @param content 信息
     */
    protected void payAlipay(String content) {
        // The manager and its listener are created on first use and reused afterwards.
        if (alipayManager == null) {
            alipayManager = new AlipayManager(this);
            alipayManager.setOnAlipayListener(new PayCallback());
        }
        // isPay is set before paying, so back stays blocked until a callback clears it.
        isPay = true;
        alipayManager.pay(content);
    }

    /**
     * 微信支付
     *
     * @param payJson 微信数据
     */
    protected void payWx(String payJson) {
        // timestamp, sign, prepayid and nonceStr come from the server JSON; app id and partner id
        // come from PayConfig, and the package value is fixed. A missing key or bad JSON throws
        // JSONException, which shows a toast and sends no request.
        PayReq req = new PayReq();
        try {
            // JSON字符串转json对象
            JSONObject jsonMap = new JSONObject(payJson);
            req.timeStamp = jsonMap.getString("timestamp");
            req.sign = jsonMap.getString("sign");
            req.prepayId = jsonMap.getString("prepayid");
            req.nonceStr = jsonMap.getString("nonceStr");

            req.appId = PayConfig.getAppId();
            req.partnerId = PayConfig.getPartnerId();
            req.packageValue = "Sign=WXPay";
            payWx(req);
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.show("获取支付数据失败");
        }
    }

    class PayCallback implements AlipayManager.OnAlipayListener {
        @Override
        public void onPaySucceed(double timeCount) {
            isPay = false;
            payResult = true;
            paySucceed();
            ToastUtil.show("支付成功");
        }

        @Override
        public void onPayFailed(double timeCount, String state, String hint) {
            isPay = false;
            ToastUtil.show(hint);
        }

        @Override
        public void onPayCancel(double timeCount) {
            isPay = false;
        }
    }

    /**
     * 微信支付
     *
     * @param req 微信数据
     */
    protected void payWx(PayReq req) {
        // The WeChat manager is set up with the configured app id once per activity instance,
        // before its first pay call.
        if (!isWxInit) {
            WxPayManager.getInstance().init(activity, PayConfig.getAppId());
            WxPayManager.getInstance().setLogEnabled(true);
            isWxInit = true;
        }
        WxPayManager.getInstance().pay(req);
    }
}
