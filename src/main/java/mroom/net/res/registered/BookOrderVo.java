/*
 * Holds a registration order read from JSON, ignoring unknown keys; its getters choose between
 * fields that carry the same value under two names.
 */
package mroom.net.res.registered;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BookOrderVo implements Serializable{
    public String orderid;//挂号订单id
    public Date createTime;//订单创建时间
    public String treatfee;//总金额
    public String numPassword;//取号密码
    public String qhmm;//取号密码
    public String ddid;//订单id

    /**
     * Returns orderid if it is non-empty, otherwise ddid, otherwise an empty string, so it never
     * returns null.
     */
    public String getOrderId(){
        if(!TextUtils.isEmpty(orderid))
            return orderid;

        if(!TextUtils.isEmpty(ddid))
            return ddid;

        return "";
    }

    /**
     * Stores numPassword into qhmm when qhmm is empty or the text "null", then returns qhmm, which
     * can still be null.
     */
    public String getQhmm(){
        if(TextUtils.isEmpty(qhmm)||"null".equals(qhmm))
            qhmm=numPassword;
        return qhmm;
    }

    public Integer bookNo;//户排号
}
