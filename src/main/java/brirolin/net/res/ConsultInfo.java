/*
 * Jackson-bound consult record plus the helpers that screens use to show it. Several getters
 * normalise data on the way out, and some of them write the default back into the field
 * (consulterName, praiseCount, readCount, illnessName). Two fields act as mutable counters:
 * payWaitSeconds is counted down by reduceTime and read by getOverTime, and patReplyRemainNumber
 * is lowered by upDateReplynum and read by getReplynum.
 */
package brirolin.net.res;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.library.baseui.util.number.NumberParser;
import com.library.baseui.utils.text.ColorTextUtils;
import com.library.baseui.util.date.DateUtil;
import com.library.baseui.util.date.DateUtil;

import java.io.Serializable;
import java.util.Date;

import com.library.baseui.utils.string.IdCardUtils;

/**
 * 图文问诊
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConsultInfo implements Serializable {

    /**
     * 会诊类型
     * ONE2ONEPIC
     */
    public String consultType;

    /**
     *咨询id
     */
    public String id;
    public String deptId;
    public String deptName;

    /**
     *患者id
     */
    public String patId;

    /**
     *创建人类型
     */
    public String creatorType;

    /**
     *创建人ID
     */
    public String creatorId;

    /**
     *期望时间
     */
    public String hopeTime;

    /**
     *处理人ID
     */
    public String handlerId;

    /**
     *处理状态
     */
    public String consultStatus;

    /**
     *咨询编号
     */
    public String consultInfoNo;

    /**
     *咨询方式
     */
    public String channel;

    /**
     *创建时间
     */
    public Date createTime;

    /**
     *完成时间
     */
    public Date completeTime;

    /**
     *最后回复时间
     */
    public Date lastReplyTime;

    /**
     *阅读数
     */
    public String readCount;

    /**
     *回复数
     */
    public String replyCount;

    /**
     * 待实付数>0时，则为被转诊咨询单
     */
    public String payFee;

    /**
     * 是否支付 0未支付 1已支付 -1无需支付
     */
    public String payStatus;

    /**
     *支付时间
     */
    public Date payTime;
    public int payWaitSeconds;

    /**
     * 咨询时间
     */
    public Date consultTime;

    /**
     * 咨询内容
     */
    public String consultContent;

    /**
     * 是否新消息
     */
    public String isRead;

    /**
     * 是否存在附件
     */
    public boolean hasAtta;

    /**
     * 表示咨询单点赞数
     */
    public String praiseCount;

    /**
     * 拒绝原因
     */
    public String refuseReason;


    /**
     * 表示疾病名称
     */
    public String illnessName;

    /**
     *剩余待接诊时长（分钟）
     */
    public String betweenConsultTime;

    /**
     * 用户名
     */
    public String consulterName;

    /**
     * 用户性别
     */
    public String consulterGender;

    /**
     * 是否转诊
     */
    public boolean isTransfer;

    /**
     * 年龄
     */
    public String consulterAge;

    /**
     * 是否抢单 true 抢单 false 非抢单
     */
    public boolean isChoice;

    /**
     * 身份证号
     */
    public String consulterIdcard;

    /**
     * 手机号
     */
    public String consulterMobile;

    /**
     * 普通用户回复数
     */
    public Integer patReplyRemainNumber;

    /**
     * 间隔的时间
     * @return
     */
    public String get48HowTime() {
        // Gives the hours left of a 48-hour window from createTime, truncated by integer division.
        // A consult created 10.5 hours ago gives 10 elapsed hours, so "38小时"; after 48 hours the
        // result goes negative.
        if (createTime==null){
           return "";
        }
        long time=System.currentTimeMillis()-createTime.getTime();
        time=time/(60*60*1000);
        time=(48-(System.currentTimeMillis()-createTime.getTime())/(60*60*1000));
       return time+"小时";
    }

    /**
     * Masks the name to its first character plus one star for each remaining character, so a
     * three-character name becomes its first character followed by "**". A null name is replaced
     * by an empty string in the field itself.
     */
    private String getPatNameHint() {
        StringBuffer name = new StringBuffer();
        if (consulterName == null)
            consulterName = "";
        for (int i = 0; i < consulterName.length(); i++) {
            if (i == 0) {
                name.append(consulterName.charAt(0));
            } else {
                name.append("*");
            }
        }

        return name.toString();
    }

    /**
     * With isHint true the masked form is returned; consulterName itself keeps the real name.
     */
    public String getConsulterName(boolean isHint){
        if(isHint){
            return getPatNameHint();
        }
        return consulterName;
    }
    public String getGender() {
        // Gender is read from the ID card number through IdCardUtils; without a card number the
        // label is 不详.
        if (!TextUtils.isEmpty(consulterIdcard)) {
            String gender = IdCardUtils.getGender(consulterIdcard);
            return gender;
        } else {
            return "不详";
        }
    }

    @JsonIgnore
    public String getPlanTime() {
        String result= DateUtil.formatDate(consultTime, DateUtil.FORMAT_DATE);
        String time=DateUtil.formatDate(consultTime, DateUtil.FORMAT_TIME);
        int dif = DateUtil.daysBetween(new Date(), consultTime);
        String s="";
        if(dif==2){
            s="(后天)";
        }else if(dif==1){
            s="(明天)";
        }else if(dif==0){
            s="(今天)";
        }
        return result+s+time;
    }

    /**
     * 更新回复次数
     */
    public void upDateReplynum() {
        // Values other than null, 0 and -1 drop by one, so 3 becomes 2; those three values stay as
        // they are.
        if (patReplyRemainNumber!=null&&patReplyRemainNumber!=-1&&patReplyRemainNumber!=0){
            patReplyRemainNumber=patReplyRemainNumber-1;
        }
    }

    /**
     * 获取回复次数
     */
    public int getReplynum(){
        // A missing count reads as 0.
        if (patReplyRemainNumber==null){
            return 0;
        }
        return patReplyRemainNumber;
    }

    public boolean isDocConsult(){
       return "ONE2ONEPIC".equals(consultType);
    }


    /**
     * 处理状态的文字描述
     * @return
     */
    public String getConsultStatus(){
        String cStr="";
        // Codes without a case, such as "5", give an empty string.
        switch (consultStatus) {
            case "0":
                cStr="待支付";
                break;
            case "1":
                cStr="待受理";
                break;
            case "2":
                cStr="待处理";
                break;
            case "3":
                cStr="进行中";
                break;
            case "4":
                cStr="待评价";
                break;

            case "6":
                cStr="已评价";
                break;
           case "-1":
                cStr="已取消";
                break;
        }
       return cStr;
    }

    /**
     * 计时器
     * @return
     */
    public int getOverTime(){
        return payWaitSeconds;
    }

    /**
     * 待接诊时间
     * @return
     */
    @JsonIgnore
    public int getVoidInTime() {
        // Minutes left before the consult is accepted, with 20 passed to NumberParser as the
        // fallback argument.
        return NumberParser.parseInt(betweenConsultTime,20);
    }

    /**
     * The count never goes below zero: a value already at or under zero is left as it is.
     */
    public void reduceTime() {
        if(payWaitSeconds <= 0){
            return;
        }
        payWaitSeconds--;
    }

    /**
     * 付款金额（元）
     * @return
     */
    public String getPayFee(){
        // payFee is in fen: "1250" parses to 1250.0, and dividing by 100 gives 12.5 yuan, which
        // ColorTextUtils formats and 付款 prefixes. 0.00 is the parse fallback.
        return "付款"+ ColorTextUtils.formatPrice(NumberParser.parseDouble(payFee, 0.00)/100);
    }

    public String getPraiseCount() {
        // Empty counts become "0" and are stored back, unlike getReplyCount, which returns "0"
        // without changing the field.
        if (TextUtils.isEmpty(praiseCount)){
            praiseCount="0";
        }
        return praiseCount;
    }

    public String getReadCount() {
        if (TextUtils.isEmpty(readCount)){
            readCount="0";
        }
        return readCount;
    }

    public String getIllnessName() {
        if(illnessName==null){
            illnessName="";
        }
        return illnessName;
    }

    public String getReplyCount() {
        if (replyCount == null) return "0";
        return replyCount;

    }
}
