package evnelia.net.res.payment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 在线支付预结算
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OnlinePaymentRes implements Serializable {
    //处方单号
    public String ddid;
    //金额
    public String amount;
}
