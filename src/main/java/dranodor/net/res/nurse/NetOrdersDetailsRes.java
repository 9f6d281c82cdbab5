/*
 * One nursing order read from JSON, with unknown properties ignored. The two fee getters turn the
 * fee strings, held in fen, into display text through MoneyFormatter. orderState maps
 * appointmentStatus to a Chinese label for the order's state.
 */
package dranodor.net.res.nurse;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import modulebase.net.res.doc.DocRes;
import modulebase.net.res.loading.AttaRes;
import modulebase.utils.other.MoneyFormatter;

/**
 * A nursing order.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NetOrdersDetailsRes implements Serializable {
    public String id;
    /** WAIT_ASSESS, WAIT_PAY, WAIT_SERVE, GOING, WAIT_COMMENT, FINISH, CANCEL or REFUSE. */
    public String appointmentStatus;
    public String serveTitle;
    public String docId;
    public String docName;
    public String docTitle;
    public String deptName;
    public DocRes userDoc;
    public String entityName;
    public String patName;
    public String patAvatar;
    public String compatName;
    public String compatGender;
    public String compatAge;
    public String compatMobile;
    public String consigneeAddress;
    public String illnessName;
    public String remark;
    public String refuseReason;
    public Date createTime;
    public Date hopeTime;
    public Date serverTime;
    public Date startTime;
    public Date endTime;
    public Date servePayTime;
    /**
     * A boxed Boolean, so it stays null when the JSON omits it.
     */
    public Boolean consumablePayStatus;
    public Date consumablePayTime;
    public List<ChargesBean> charges;
    public List<ConsumableRes> consumables;
    public List<AttaRes> attas;
    public Date recordTime;
    public String recordServeSummarize;
    public String recordRemark;
    public List<AttaRes> recordAttas;
    /** In fen. */
    public String serveFee;
    /** In fen. */
    public String consumableFee;

    /**
     * A null or empty fee gives "0" without calling MoneyFormatter. Any other value is parsed with
     * Long.valueOf, so a value such as "12.5" or "abc" throws NumberFormatException.
     */
    public String getServeFee() {
        return TextUtils.isEmpty(serveFee) ? "0" : MoneyFormatter.format(Long.valueOf(serveFee));
    }

    /**
     * Same rules as getServeFee, applied to consumableFee.
     */
    public String getConsumableFee() {
        return TextUtils.isEmpty(consumableFee) ? "0" : MoneyFormatter.format(Long.valueOf(consumableFee));
    }

    /**
     * Null or an unlisted status gives an empty string; for example, a lowercase "wait_pay" gives
     * one, because the switch matches exact, case-sensitive text.
     */
    public String orderState() {
        // This check is needed because a switch on a null String throws NullPointerException.
        if (appointmentStatus == null) return "";
        switch (appointmentStatus) {
            case "WAIT_ASSESS":
                return "待评估";
            case "WAIT_PAY":
                return "待支付";
            case "WAIT_SERVE":
                return "待服务";
            case "GOING":
                return "服务中";
            case "WAIT_COMMENT":
                return "待评价";
            case "FINISH":
                return "已完成";
            case "CANCEL":
                return "已取消";
            case "REFUSE":
                return "已拒绝";
        }
        return "";
    }
}
