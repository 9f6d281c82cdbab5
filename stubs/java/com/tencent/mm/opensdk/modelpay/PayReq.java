package com.tencent.mm.opensdk.modelpay;

/**
 * Stand-in for the WeChat open SDK's pay request (the SDK is an AAR that needs a device): the
 * fields the app fills.
 */
public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
