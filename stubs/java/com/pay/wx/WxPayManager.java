package com.pay.wx;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;

import modulebase.ui.activity.MBasePayActivity;
import modulebase.ui.event.PayEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Stand-in for the WeChat pay wrapper (the WeChat SDK needs a device). It keeps the app id it is
 * given and never pays: pay() answers at once with WeChat's "not paid" answer as the app receives
 * it, a PayEvent of type -1 for MBasePayActivity.
 */
public class WxPayManager {

    private static WxPayManager instance;
    private String appId;
    private boolean logEnabled;

    public static synchronized WxPayManager getInstance() {
        if (instance == null) {
            instance = new WxPayManager();
        }
        return instance;
    }

    public void init(Activity activity, String appId) {
        this.appId = appId;
    }

    public void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    public void pay(PayReq req) {
        PayEvent event = new PayEvent();
        event.type = -1;
        event.setTargets(MBasePayActivity.class);
        EventBus.getDefault().post(event);
    }
}
