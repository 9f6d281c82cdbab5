/*
 * Holds one payment record and derives two display labels. getIncomeProject maps the bizType code
 * and getPayType maps the tradeType code to Chinese text. Both are marked JsonIgnore, so Jackson
 * does not treat them as properties.
 */
package mmine.net.res.pay;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PayRecordRes implements Serializable {

    public String bizType;//收入项目 应该根据这个前端处理

    public String docAvatar;

    public String docId;

    public String docName;

    public String patAvatar;

    public String patId;

    public String patName;

    public String payChannel;

    public String paySubject;

    public String platNo;

    public String thirdTradeNo;

    /**
     * The amount is kept as text, not a number, so any arithmetic on it needs parsing first.
     */
    public String tradeAmount;

    public String tradeStatus;

    public String tradeStatusName;

    public Date tradeTime;

    public String tradeType;//支付类型

    @JsonIgnore
    public String getIncomeProject() {
        // Each if checks the same bizType in turn; because the codes all differ, at most one
        // matches, and an unlisted code or null leaves the empty default.
        String projectDesc = "";
        if ("PLATFORMPIC".equals(bizType)) {  //科室咨询
            projectDesc = "科室咨询";
        }
        if ("ONE2ONEPIC".equals(bizType)) {  //图文咨询
            projectDesc = "图文咨询";
        }
        if ("VIDEO".equals(bizType)) {  //视频咨询
            projectDesc = "视频咨询";
        }
        if ("BOOK".equals(bizType)) {  //挂号
            projectDesc = "挂号";
        }

        if ("PHYSICAL_EXAMINATION".equals(bizType)) {  //体检预约
            projectDesc = "体检预约";
        }

        if ("INPATIENTPAY".equals(bizType)) {  //住院预缴金
            projectDesc = "住院预缴金";
        }

        if ("INTERDIAGNOSISPAY".equals(bizType)) {  //诊间支付
            projectDesc = "诊间支付";
        }
        if ("MEDICAL_RECORD_SEND".equals(bizType)) {
            projectDesc = "病历邮寄";
        }

        if ("NURSE_SERVE".equals(bizType)) {
            projectDesc = "专科护理";
        }

        return projectDesc;
    }

    @JsonIgnore
    public String getPayType() {
        // PAY gives 支付 and REFUND gives 退款; anything else, including null, returns an empty
        // string.
        String tt = "";
        if ("PAY".equals(tradeType)) {  //支付
            tt = "支付";
        }

        if ("REFUND".equals(tradeType)) {  //退款
            tt = "退款";
        }

        return tt;
    }

}
