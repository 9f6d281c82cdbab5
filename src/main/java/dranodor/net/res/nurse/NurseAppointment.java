/*
 * Serializable, Jackson-bound appointment record for a home nursing service. It holds scheduling
 * times, the patient and consignee, the assigned doctor, refusal details, the service record with
 * attachments, consumables, payment times and a location. Fees are kept as integers and turned
 * into display text through MoneyFormatter. orderState collapses the raw appointmentStatus code
 * into one of six Chinese labels. getServiceDialog builds the departure reminder shown to staff.
 * Unknown JSON properties are ignored, so extra server fields do not break parsing.
 */
package dranodor.net.res.nurse;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.library.baseui.util.date.DateUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import modulebase.utils.other.MoneyFormatter;
import modulebase.net.res.loading.AttaRes;

/**
 * 预约信息项
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NurseAppointment implements Serializable {

    public String id;
    public String appointmentId;
    public String appointmentStatus;
    public Date serverTime;
    public String serveId;
    public int serveFee;
    public int compatAge;
    public String compatGender;
    public String compatId;
    public String compatName;
    public Date hopeTime;
    public String location;
    public Date startTime;
    public Date endTime;
    public String remark;
    public String creatorType;
    public String creatorId;
    public Date createTime;
    public String modifierType;
    public String modifierId;
    public Date modifyTime;
    public String consigneeId;
    public String consigneeName;
    public String consigneeMobile;
    public String consigneeAddress;
    public String docId;
    public String docName;
    public String docTitle;
    public String deptName;
    public String serveTitle;
    public String estimateEndTime;
    public int betweenStart;
    public String illnessName;
    public Boolean openLocation;
    public String refuseReason;
    public String refuseUserType;
    public ArrayList<AttaRes> recordAttas;
    public String recordServeSummarize;
    public Date recordTime;
    public ArrayList<ConsumableRes> consumables;
    public boolean abnormalStatus;
    public String projectFee;
    public Date servePayTime;
    public Boolean consumablePayStatus;
    public Date consumablePayTime;
    public String recordRemark;
    public Date locationStartTime;
    public double longitude;
    public double latitude;
    public String entityName;
    public int consumableFee;
    public String patId;
    public String patName;


    /**
     * serverTime is formatted twice, once with the date pattern and once with the time pattern.
     * The result reads "set out before <time> on <date>".
     */
    public String getServiceDialog() {
        return "请在" + DateUtil.formatDate(serverTime, DateUtil.DATE_FORMAT) + "  当天" + DateUtil.formatDate(serverTime, DateUtil.TIME_FORMAT) + "之前" + "出发";
    }

    /**
     * serveFee and consumableFee are plain ints, so an absent JSON value formats as zero rather
     * than failing.
     */
    public String getServeFee() {
        return MoneyFormatter.format(serveFee);
    }

    public String getConsumableFee() {
        return MoneyFormatter.format(consumableFee);
    }

    /**
     * Null or empty status gives an empty string, and so does any code not listed below. That
     * means a new server status shows blank rather than failing.
     */
    public String orderState() {
        if (TextUtils.isEmpty(appointmentStatus)) {
            return "";
        }
        String state;
        switch (appointmentStatus) {
            case "WAIT_ASSESS":
                state = "待评估";
                break;

            case "WAIT_PAY":
                state = "待支付";
                break;

            case "WAIT_SERVE":
                state = "待服务";
                break;

            case "GOING":
                state = "服务中";
                break;

            // Falls through, so both the waiting-for-comment and finished codes show as served.
            case "WAIT_COMMENT":
            case "FINISH":
                state = "已服务";
                break;
            // Falls through, so a refused appointment is shown with the same cancelled label as
            // one the user cancelled.
            case "CANCEL":
            case "REFUSE":
                state = "已取消";
                break;
            default:
                state = "";
                break;
        }
        return state;
    }
}
