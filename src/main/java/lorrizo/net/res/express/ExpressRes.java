/*
 * Shipment record from the server with recipient, tracking and status details; getLogisticsCompany
 * turns the stored company code into a display name.
 */
package lorrizo.net.res.express;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExpressRes implements Serializable {

    public String areaCode;
    public String areaName;
    public String compatName;
    public Date createTime;
    public String creatorId;
    public String creatorType;
    public boolean enabled;
    public String expressFee;
    public String id;
    public String invoiceNo;
    public String logisticsCompany;
    public String logisticsNo;
    public String medicalRecordNo;
    public String patId;
    public String pickupCode;
    public String prescriptionId;
    public String shippingAddress;
    public String shippingMobile;
    public String shippingName;
    public String shippingStatus;

    /**
     * Returns null or "" unchanged, maps the codes SF, YT, ZT and YD to their Chinese courier
     * names, and passes any other code through as it is, so "XX" comes back as "XX". The field
     * itself is never modified.
     */
    public String getLogisticsCompany() {
        String logComp = logisticsCompany;
        if (TextUtils.isEmpty(logisticsCompany))
            return logComp;
        if ("SF".equals(logisticsCompany))
            logComp = "顺丰快递";
        if ("YT".equals(logisticsCompany))
            logComp = "圆通快递";
        if ("ZT".equals(logisticsCompany))
            logComp = "中通快递";
        if ("YD".equals(logisticsCompany))
            logComp = "韵达快递";
        return logComp;
    }
}
