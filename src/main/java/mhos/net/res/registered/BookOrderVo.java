/*
 * Booking order result from JSON that exposes the ticket pickup code with a fallback.
 */
package mhos.net.res.registered;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

/**
 * 注释: 订单
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BookOrderVo implements Serializable {
    public String ddid; //his订单号
    public String hisOrderId; //his订单号
    public Integer bookNo; //当前排队号
    public Date createTime;  //生成订单时间
    public String qhmm; //取票码
    public String numPassword; //取票码 提交医院
    public String treatfee; //挂号费

    /**
     * An empty qhmm, or the literal text "null", is replaced by numPassword, and the replacement
     * is stored back in qhmm.
     */
    public String getQhmm() {
        if (TextUtils.isEmpty(qhmm) || "null".equals(qhmm)) {
            qhmm = numPassword;
        }
        return qhmm;
    }
}
