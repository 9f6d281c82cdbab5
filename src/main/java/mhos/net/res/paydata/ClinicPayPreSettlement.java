package mhos.net.res.paydata;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 诊间支付预结算: the order to pay (ddid) and its amount.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClinicPayPreSettlement implements Serializable {
    public String ddid;
    public String amount;
}
