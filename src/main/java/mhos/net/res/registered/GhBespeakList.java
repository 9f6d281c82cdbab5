/*
 * Booked appointment record read from JSON, plus derived display state. getState lazily maps
 * orderState into one of two code sets, depending on which identifiers are present. getTime and
 * setTimeSubtract keep a countdown that starts from remainTime. Both derived values live in fields
 * that Jackson ignores, with 0 and -1 as their not-yet-computed markers.
 */
package mhos.net.res.registered;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.library.baseui.util.number.NumberParser;

import java.io.Serializable;

/**
 * 注释: 已预约实体
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GhBespeakList implements Serializable {
    public String id; // 主键ID
    public String patid; // 登录用户id
    public String hzid; // 患者id
    public String patname; //
    public String orgid; // 医院id
    public String hospitalname; //
    public String schid; // 排班id
    public String numid; // 号源id
    public String paystate; // 支付状态
    public String orderState; //预约订单 异常状态
    public String orderid;

    /**
     * 0 means not yet derived; getState fills it on demand.
     */
    @JsonIgnore
    private int state; //key 状态 fragment 1.已取消;2.扫码就诊;3.待缴费;4.已完成;5超时未缴费
    public String visittime;
    public String ampm; // 上午下午
    public String docname; // 医生姓名
    public String regfee; // 挂号费
    public String treatfee; // 诊疗费
    public String qhmm; // 取号密码
    public String deptid; // 科室ID
    public String deptname; // 科室名
    public String jzrid; // 就诊人id
    public String idcard; //
    public String numdate; // 就诊时间
    public String numtime; // 号源开始时间
    public String mobileno;
    public String docid;
    public String numno;
    public String remainTime;
    /**
     * -1 marks the countdown as not yet read from remainTime.
     */
    @JsonIgnore
    private int time = -1;

    /**
     * orderState -1, 0, 1, 2, 3, 4 and 5 become states 2, 1, 3, 4, 5, 6 and 7; any other value
     * leaves state unchanged.
     */
    @JsonIgnore
    private void onStateOrder() {
        if ("-1".equals(orderState)) {
            setState(2);
        } else if ("0".equals(orderState)) {
            setState(1);
        } else if ("1".equals(orderState)) {
            setState(3);
        } else if ("2".equals(orderState)) {
            setState(4);
        } else if ("3".equals(orderState)) {
            setState(5);
        } else if ("4".equals(orderState)) {
            setState(6);//已退款
        } else if ("5".equals(orderState)) {
            setState(7);//退款中
        }
    }

    /**
     * Maps orderState 0 to 5 onto states 11 to 16, a range kept apart from the codes of
     * onStateOrder.
     */
    @JsonIgnore
    private void onStateOrderDay() {
        if ("0".equals(orderState))  //0 未支付
            setState(11);
        else if ("1".equals(orderState))  //1 已支付
            setState(12);
        else if ("2".equals(orderState))  //2 已取消
            setState(13);
        else if ("3".equals(orderState))  //3 未就诊
            setState(14);
        else if ("4".equals(orderState)) { //4 已就诊
            setState(15);
        } else if ("5".equals(orderState)) {//5 已过期
            setState(16);
        }

    }

    /**
     * numdate is read as eight leading digits: "12345678" with ampm "1" and numno "9" gives
     * "1234-56-78    上午    9号". Shorter dates are left out, and an empty numno still adds the four
     * spaces.
     */
    public String getAMPM() {
        String a = "";

        if (!TextUtils.isEmpty(numdate) && numdate.length() >= 8) {
            a += numdate.substring(0, 4);
            a += "-" + numdate.substring(4, 6);
            a += "-" + numdate.substring(6, 8);
        }

        if ("1".equals(ampm))
            a += "    " + "上午";
        if ("2".equals(ampm))
            a += "    " + "下午";
        a += "    " + getNumber(numno);

        return a;
    }

    /**
     * An empty name is replaced by 普通号 in the field itself.
     */
    public String getDocname() {
        if (TextUtils.isEmpty(docname))
            docname = "普通号";
        return docname;
    }

    public String getHospitalname() {
        if (hospitalname == null) {
            hospitalname = "";
        }
        return hospitalname;
    }

    public String getNumber(String number) {
        if (TextUtils.isEmpty(number))
            return "";

        return number + "号";
    }

    /**
     * When both orderid and id are set, onStateOrderDay runs second, so its code wins if
     * orderState is 0 to 5. An unmatched orderState leaves 0, and the mapping is then retried on
     * every call.
     */
    @JsonIgnore
    public int getState() {
        if (state != 0)
            return state;
        if (!TextUtils.isEmpty(orderid)) {
            onStateOrder();
        }
        if (!TextUtils.isEmpty(id)) {
            onStateOrderDay();
        }
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Parses remainTime only while time is negative. An unparsable value gives 0, and a negative
     * one is clamped to 0.
     */
    @JsonIgnore
    public int getTime() {
        if (time < 0) {
            time = NumberParser.parseInt(remainTime, 0);
        }

        if (time < 0)
            time = 0;

        return time;
    }

    @JsonIgnore
    public void setTime(int time) {
        this.time = time;
    }

    /**
     * Stops at 0. If the countdown has not been read yet, getTime loads remainTime before one is
     * subtracted.
     */
    @JsonIgnore
    public void setTimeSubtract() {
        if (time == 0)
            return;
        time = getTime();
        time = time - 1;
    }
}
