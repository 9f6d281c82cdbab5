package com.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Alipay SDK wrapper (the SDK is not available here). It never pays: pay() posts
 * onPayFailed to the listener on the main thread.
 */
public class AlipayManager {

    /** Result state the Alipay SDK gives for a payment that did not go through. */
    public static final String STATE_FAILED = "4000";

    private final Activity activity;
    private OnAlipayListener listener;

    public AlipayManager(Activity activity) {
        this.activity = activity;
    }

    public void setOnAlipayListener(OnAlipayListener listener) {
        this.listener = listener;
    }

    public void pay(String orderInfo) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPayFailed(0, STATE_FAILED, "支付宝支付不可用，订单未支付");
                }
            }
        });
    }

    public interface OnAlipayListener {
        void onPaySucceed(double timeCount);

        void onPayFailed(double timeCount, String state, String hint);

        void onPayCancel(double timeCount);
    }
}
