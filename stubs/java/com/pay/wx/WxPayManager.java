package com.pay.wx;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * Stand-in for the WeChat pay wrapper (the WeChat SDK needs a device). It keeps the app id it is
 * given and pay() does nothing: no payment happens, so no PayEvent with code 0 is ever posted.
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
    }
}
