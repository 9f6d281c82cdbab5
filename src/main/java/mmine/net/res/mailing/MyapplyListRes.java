/*
 * Holds one application record filled from server JSON, with a getter and setter for each field
 * and a few display helpers. getAppointmentTypeTest maps the SEND and TAKE codes to Chinese
 * labels. getCopyContentText and getCopyPurposeText use the private getJsoArraytoString to turn a
 * JSON-array string into a comma-separated line. The raw string fields are never changed; the
 * helpers reformat on every call and keep no state.
 */
package mmine.net.res.mailing;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;

import modulebase.net.res.MBaseResult;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Jackson skips unknown properties in the response instead of failing, so extra fields sent by the
 * server do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MyapplyListRes extends MBaseResult {

    private String applyStatus;
    private Date applyTime;
    private String appointmentType;
    private String commpatId;
    private String commpatIdcard;
    private String commpatIdcardAUrl;
    private String commpatIdcardBUrl;
    private String commpatMobile;
    private String commpatName;
    private String consigneeAddress;
    private String consigneeMobile;
    private String consigneeName;
    private String copyContent;
    /**
     * Primitive int, so a fee missing from the JSON reads as 0, and an absent fee cannot be told
     * apart from a zero fee; expressFee behaves the same way.
     */
    private int copyFee;
    private String copyPurpose;
    private int expressFee;
    private String hosId;
    private String hosName;
    private String hospitalizedNo;
    private String id;
    private Date inHospitalTime;
    private String logisticsCompany;
    private String logisticsNo;
    private Date outHospitalTime;
    private String refuseReason;
    private String remark;

    //json数组转","号分割字符串
    private String getJsoArraytoString(String jsoArraytoString) {
        // Null or empty input gives an empty string before any parsing is tried.
        if (TextUtils.isEmpty(jsoArraytoString))
            return "";
        StringBuilder sb = new StringBuilder();
        try {
            // Throws JSONException when the text is not a JSON array, for example plain text such
            // as abc; that case falls through to the empty return after the catch.
            JSONArray jsonArray = new JSONArray(jsoArraytoString);
            // An empty array [] skips the loop and returns an empty string.
            for (int i = 0; i < jsonArray.length(); i++) {
                // The separator goes after every element but the last, so ["a","b","c"] becomes
                // a,b,c with no trailing comma, and a one-element array gives just that element; a
                // number element such as 1 is appended as its toString text.
                if (i == jsonArray.length() - 1)
                    sb.append(jsonArray.get(i)
                            .toString());
                else
                    sb.append(jsonArray.get(i)
                            .toString()).append(",");

            }
            return String.valueOf(sb);
        } catch (JSONException e) {
            // Parse failures are only logged, and the caller gets an empty string just as for
            // empty input, so a malformed value shows as blank.
            e.printStackTrace();
        }
        return "";
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public Date getApplyTime() {
        return applyTime;
    }

    public String getAppointmentType() {
        return appointmentType;
    }

    /**
     * Returns 快递到家 for SEND and 窗口自取 for TAKE. Any other code, including null, gives an empty
     * string, and the constant-first equals never throws on null.
     */
    public String getAppointmentTypeTest() {
        if ("SEND".equals(appointmentType)) {
            return "快递到家";
        } else if ("TAKE".equals(appointmentType)) {
            return "窗口自取";
        }
        return "";
    }

    public String getCommpatId() {
        return commpatId;
    }

    public String getCommpatIdcard() {
        return commpatIdcard;
    }

    public String getCommpatIdcardAUrl() {
        return commpatIdcardAUrl;
    }

    public String getCommpatIdcardBUrl() {
        return commpatIdcardBUrl;
    }

    public String getCommpatMobile() {
        return commpatMobile;
    }

    public String getCommpatName() {
        return commpatName;
    }

    public String getConsigneeAddress() {
        return consigneeAddress;
    }

    public String getConsigneeMobile() {
        return consigneeMobile;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public String getCopyContent() {
        return copyContent;
    }

    /**
     * Formats copyContent for display, for example a stored ["a","b"] is shown as a,b, while
     * getCopyContent still returns the raw JSON text.
     */
    public String getCopyContentText() {
        return getJsoArraytoString(copyContent);
    }

    public int getCopyFee() {
        return copyFee;
    }

    public String getCopyPurpose() {
        return copyPurpose;
    }

    /**
     * Applies the same formatting to copyPurpose; text that is not an array comes back empty
     * rather than unchanged.
     */
    public String getCopyPurposeText() {
        return getJsoArraytoString(copyPurpose);
    }

    public int getExpressFee() {
        return expressFee;
    }

    public String getHosId() {
        return hosId;
    }

    public String getHosName() {
        return hosName;
    }

    public String getHospitalizedNo() {
        return hospitalizedNo;
    }

    public String getId() {
        return id;
    }

    public Date getInHospitalTime() {
        return inHospitalTime;
    }

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public Date getOutHospitalTime() {
        return outHospitalTime;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public String getRemark() {
        return remark;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public void setApplyTime(Date applyTime) {
        this.applyTime = applyTime;
    }

    public void setAppointmentType(String appointmentType) {
        this.appointmentType = appointmentType;
    }

    public void setCommpatId(String commpatId) {
        this.commpatId = commpatId;
    }

    public void setCommpatIdcard(String commpatIdcard) {
        this.commpatIdcard = commpatIdcard;
    }

    public void setCommpatIdcardAUrl(String commpatIdcardAUrl) {
        this.commpatIdcardAUrl = commpatIdcardAUrl;
    }

    public void setCommpatIdcardBUrl(String commpatIdcardBUrl) {
        this.commpatIdcardBUrl = commpatIdcardBUrl;
    }

    public void setCommpatMobile(String commpatMobile) {
        this.commpatMobile = commpatMobile;
    }

    public void setCommpatName(String commpatName) {
        this.commpatName = commpatName;
    }

    public void setConsigneeAddress(String consigneeAddress) {
        this.consigneeAddress = consigneeAddress;
    }

    public void setConsigneeMobile(String consigneeMobile) {
        this.consigneeMobile = consigneeMobile;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public void setCopyContent(String copyContent) {
        this.copyContent = copyContent;
    }

    public void setCopyFee(int copyFee) {
        this.copyFee = copyFee;
    }

    public void setCopyPurpose(String copyPurpose) {
        this.copyPurpose = copyPurpose;
    }

    public void setExpressFee(int expressFee) {
        this.expressFee = expressFee;
    }

    public void setHosId(String hosId) {
        this.hosId = hosId;
    }

    public void setHosName(String hosName) {
        this.hosName = hosName;
    }

    public void setHospitalizedNo(String hospitalizedNo) {
        this.hospitalizedNo = hospitalizedNo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInHospitalTime(Date inHospitalTime) {
        this.inHospitalTime = inHospitalTime;
    }

    public void setLogisticsCompany(String logisticsCompany) {
        this.logisticsCompany = logisticsCompany;
    }

    public void setLogisticsNo(String logisticsNo) {
        this.logisticsNo = logisticsNo;
    }

    public void setOutHospitalTime(Date outHospitalTime) {
        this.outHospitalTime = outHospitalTime;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
