/*
 * Holds one consult record as Jackson maps it, keeping status, type and channel as raw string
 * codes. The helper getters turn those codes into display labels, build the 48-hour handling
 * deadline text from createTime, and label the planned consult day relative to today. Several
 * getters replace a null field with a default and write it back, so after the first call the field
 * itself is non-null. Getters that switch on consultStatus or consultType, or read createTime or
 * consultTime, need those fields to be non-null.
 */
package dranodor.net.res.consult1;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.library.baseui.util.date.DateUtil;
import com.library.baseui.util.date.DateUtil;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConsultInfo implements Serializable {
    public String id;//咨询主键
    public String consultInfoNo;//咨询编码
    public String consultStatus;//咨询状态（-1：已取消，0:待支付，1:待受理，2:待处理/待回复，3:进行中，4:待评价，6：已评价）
    public String payStatus;//1:待支付，2支付成功，3支付失败，4支付超时
    public String patId;//病患id
    public String hosId;//医院编码
    public String deptId;//科室编码
    public String consultType;//咨询类型，图文:ONE2ONEPIC,电话:ONE2ONEVOICE,视频:VIDEO
    public String consultContent;//咨询内容
    public Boolean hasAtta;//是否有附件
    public Date createTime;//创建时间
    public Integer patReplyRemainNumber;//患者回复剩余次数，-1表示不限制。
    public String refundStatus;   //退款状态（1:无退款，2:退款中，3:退款失败，4:退款成功）
    public String isRead;//用于新消息显示
    public String illnessName;//疾病名称

    public Date handleTime;//处理时间
    public String handlerId;//处理人id
    public Date refuseTime;//拒绝时间
    public String refuserId;//拒绝人id
    public String refuserType;//拒绝人类型
    public String refuseReason;//拒绝原因
    public String accepterId;//受理人Id
    public Boolean isTransfer;//是否转诊
    public Boolean isChoice;//是否精选
    public Date evaluateTime;//评价时间
    public Integer evaluateScore;//评价分数
    public String evaluateContent;//评价内容
    public String praiseCount;//点赞数
    public String readCount;//阅读次数
    public String lastReplierType;//最后回复者类型
    public String lastReplierId;//最后回复者id
    public Integer replyCount;//回复次数
    public Date lastReplyTime;//最后回复时间
    //旧属性
    public String compatRecord; //旧系统病历信息组合
    //连接属性
    public Date payTime;//支付时间 咨询超时处理需要
    public Date completeTime;//完成时间
    public Date acceptTime;//受理时间
    public Date consultTime;//咨询时间
    public String hopeTime;//咨询时间字符串
    public String hopeDocId;
    public String hopeDeptId;
    public String hopeHosId;
    public Integer refundFee;//本次更改费用
    public Integer payFee;//本次支付费用
    public String consultAdvice;//处理意见
    public String consulterName;//病患名称
    public String consulterGender;//（病患性别）
    public Integer consulterAge;//（病患年龄）
    public String consulterIdcard;//（病患身份证号）
    public String consulterMobile;//（病患手机号）
    public String teamId;//团队id
    public String channel;//1.微信小程序 2.自助机 3.优医云后台 4.互联网医院 5.名医工作室 6优医云移动端

    /**
     * Countdown seconds for payment, a primitive that defaults to 0 when absent from the JSON.
     */
    public int payWaitSeconds;//等待支付计时器

    /**
     * ----------------以下为辅助字段----------------------
     */
    public String getConsultEndTime() {
        // 1000*60*60*24*2 is 172,800,000 ms, which fits in an int. The deadline is createTime plus
        // 48 hours, formatted as "yyyy/MM/dd HH:mm" into the message.
        long timeMillis = 1000 * 60 * 60 * 24 * 2;
        Date date = new Date(createTime.getTime() + timeMillis);
        String timeText = DateUtil.formatDate(date, "yyyy/MM/dd HH:mm");
        String error="若您未在 %s 前（48小时内）处理该咨询，系统将自动取消申请并为患者退款";
        error=String.format(error,timeText);
      return error;
    }

    public String getConsultStatus() {
        // Both "-1" and "-3" show as cancelled. Any code not listed, such as "5", yields an empty
        // string, and a null status throws inside the switch.
        switch (consultStatus) {
            case "-1":
            case "-3":
                return "已取消";
            case "0":
                return "待支付";
            case "1":
                return "待受理";
            case "2":
                return "待处理";
            case "3":
                return "进行中";
            case "4":
                return "待评价";
            case "6":
                return "已评价";
        }
        return "";
    }

    /**
     * Only the three listed codes get labels; any other code gives an empty string.
     */
    public String getConsultType() {
        switch (consultType) {
            case "PLATFORMPIC":
                return "科室咨询";
            case "ONE2ONEPIC":
                return "图文咨询";
            case "VIDEO":
                return "视频咨询";
        }
        return "";
    }

    /**
     * True only for the one-to-one picture consult code.
     */
    public boolean isConsultDoc() {
        return "ONE2ONEPIC".equals(consultType);
    }

    /**
     * Stores 0 in place of null, so the field stays non-null after the call.
     */
    public Integer getConsulterAge() {
        if (consulterAge == null) consulterAge = 0;
        return consulterAge;
    }

    public String getIllnessName() {
        if (illnessName == null) illnessName = "";
        return illnessName;
    }

    public Integer getPayFee() {
        if (payFee == null) payFee = 0;
        return payFee;
    }

    /**
     * Labels consultTime with (今天), (明天) or (后天) when daysBetween from now gives 0, 1 or 2. For
     * example, dayNum 1 gives day + "(明天)" + time. Past days and days further ahead get no label.
     */
    @JsonIgnore
    public String getPlanTime() {
        Date date = consultTime;
        String day = DateUtil.formatDate(date, DateUtil.DAY_PATTERN);
        String time = DateUtil.formatDate(date, DateUtil.TIME_PATTERN);
        int dayNum = DateUtil.daysBetween(new Date(), date);
        String name = "";
        if (dayNum == 2) {
            name = "(后天)";
        } else if (dayNum == 1) {
            name = "(明天)";
        } else if (dayNum == 0) {
            name = "(今天)";
        }
        return day + name + time;
    }

    /**
     * An empty or null count becomes "0" and is stored back into the field.
     */
    public String getPraiseCount() {
        if (TextUtils.isEmpty(praiseCount)) {
            praiseCount = "0";
        }
        return praiseCount;
    }

    public String getReadCount() {
        if (TextUtils.isEmpty(readCount)) {
            readCount = "0";
        }
        return readCount;
    }

    public Integer getReplyCount() {
        if (replyCount == null) {
            replyCount = 0;
        }
        return replyCount;
    }

    /**
     * A null remaining count maps to -1, which the field comment defines as unlimited.
     */
    public int getReplynum() {
        if (patReplyRemainNumber == null) {
            return -1;
        }
        return patReplyRemainNumber;
    }

    /**
     * Stores false in place of null, so callers always get a primitive result.
     */
    public boolean isChoice() {
        if (isChoice == null) {
            isChoice = false;
        }
        return isChoice;
    }

    public void setIllnessName(String illnessName) {
        this.illnessName = illnessName;
    }


}
