/*
 * Appointment order record parsed from JSON, with unknown keys ignored. Its getters turn raw
 * server strings into display values. Most text getters replace an empty field with "" and store
 * it. getOrderTips picks a coloured hint from the ddzt state code, and getTime builds a dashed
 * date from hyrq and appends a half-day label from yylx. getPatInfo joins the patient name with
 * birthday and age derived from zjhm through IdCardUtils.
 */
package mroom.net.res.order;

import android.text.Spanned;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.library.baseui.utils.text.ColorTextUtils;
import com.library.baseui.utils.string.IdCardUtils;
import com.library.baseui.util.number.NumberParser;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GhBespeakList implements Serializable {

    public int ycount;

    public String hisOrderId;
    public String orderid;  //订单id
    public String orgid;  //医院id
    public String patid;

    public String hzid;
    public String patname;//患者名

    public String hyrq;
    public String ysxm;
    public String ksmc;
    public String hysj;

    public String jzrid;
    public String jzsj;
    public String qhmm;  //取号密码
    public String zjhm;
    public String yyid;
    public String ysid;
    public String qhzt;
    public String czr;
    public String czsj;
    public String jzkh;
    public String ddid;
    public String sjh;
    public String ghf;
    public String jzrq;
    public String ddzt;
    public String yyxh;
    public String ksid;
    public String yhxm;
    public String yyqd;
    //预约类型（1上午 2下午）
    public String yylx;
    public String yymc;
    public String treatfee;  //治疗费
    public String callingNo;  //候诊号
    public String pbid;
    public String visitId;
    public String numid;
    public String qhsj;
    //支付状态
    public String zfzt;

    public String GetKsmc() {
        if (TextUtils.isEmpty(this.ksmc)) this.ksmc = "";
        return this.ksmc;
    }

    public String getDdzt() {
        return this.ddzt;
    }

    /**
     * Treats an empty value and the literal text "null" as zero, returning "0" without changing
     * the field. For example, ghf "null" gives "0", while ghf "12" is returned as is.
     */
    public String getGhf() {
        if (TextUtils.isEmpty(this.ghf) || this.ghf.equals("null")) return "0";
        return this.ghf;
    }

    @JsonIgnoreProperties
    public String getHyrq() {
        if (TextUtils.isEmpty(this.hyrq)) this.hyrq = "";
        return this.hyrq;
    }

    public String getHysj() {
        if (TextUtils.isEmpty(this.hysj)) this.hysj = "";
        return this.hysj;
    }

    public String getJzkh() {
        if (TextUtils.isEmpty(this.jzkh)) this.jzkh = "";
        return this.jzkh;
    }

    /**
     * Parses ddzt as an int and passes -2 to the parser as the fallback value, so a missing or
     * non-numeric state can still be told apart from the real codes.
     */
    @JsonIgnoreProperties
    public int getOrderSateType() {
        return NumberParser.parseInt(this.getDdzt(), -2);
    }

    @JsonIgnoreProperties
    public Spanned getOrderTips() {
        Spanned text = null;
        if ("0".equals(this.getDdzt()))
            text = ColorTextUtils.getColorText(new String[]{"#333333", "#0893FF", "#333333"}
                    , new String[]{"您还需要在", "就诊当日", "完成支付，医生才能为您接诊"});

        if ("4".equals(this.getDdzt()))
            text = ColorTextUtils.getColorText(new String[]{"#333333", "#0893FF", "#333333"}
                    , new String[]{"请", "尽早在今日就诊时间前", "完成支付，即可进入候诊间候诊"});

        if ("5".equals(this.getDdzt()))
            text = ColorTextUtils.getColorText(new String[]{"#333333", "#0893FF"}
                    , new String[]{"您已进入排队，", "请提前进入候诊间准备"});
        return text;
    }

    /**
     * Only null is replaced here; an empty string is returned unchanged.
     */
    public String getOrderid() {
        if (this.orderid == null) this.orderid = "";
        return this.orderid;
    }

    @JsonIgnoreProperties
    public String getPatInfo() {
        if (TextUtils.isEmpty(this.zjhm))
            return this.patname;
        return this.patname + "  " + IdCardUtils.getBirthday(this.zjhm) + "  " + IdCardUtils.getAge(this.zjhm) + "岁";
    }

    public String getSjh() {
        if (TextUtils.isEmpty(this.sjh)) this.sjh = "";
        return this.sjh;
    }

    @JsonIgnoreProperties
    public String getTime() {
        String time = "";
        if (!TextUtils.isEmpty(this.hyrq)) time = getsxRy(hyrq);
        if ("1".equals(this.yylx)) time = time + "    上午";
        if ("2".equals(this.yylx)) time = time + "    下午";
        return time;
    }

    public String getYsmc() {
        if (TextUtils.isEmpty(this.ysxm)) this.ysxm = "";
        return this.ysxm;
    }

    public String getYymc() {
        if (TextUtils.isEmpty(this.yymc)) this.yymc = "";
        return this.yymc;
    }

    public String getYyxh() {
        if (TextUtils.isEmpty(this.yyxh)) this.yyxh = "";
        return this.yyxh;
    }

    public String getZjhm() {
        if (TextUtils.isEmpty(this.zjhm)) this.zjhm = "";
        return this.zjhm;
    }

    /**
     * Cuts the first eight characters into 4-2-2 groups joined by hyphens and drops anything after
     * them. A non-empty input shorter than eight characters makes substring throw
     * StringIndexOutOfBoundsException. Null or empty input is returned unchanged.
     */
    public String getsxRy(String time) {
        if (!TextUtils.isEmpty(time)) {
            time = time.substring(0, 4) + "-" + time.substring(4, 6) + "-" + time.substring(6, 8);
        }
        return time;
    }
}
