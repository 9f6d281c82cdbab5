package mroom.net.res.pay;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import modulebase.net.res.MBaseResult;

/**
 * 支付信息: what the pay SDK needs (an Alipay order string, or WeChat's JSON).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PayRes extends MBaseResult {
    public String keyword;
}
