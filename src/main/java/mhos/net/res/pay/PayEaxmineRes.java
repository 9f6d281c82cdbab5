package mhos.net.res.pay;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import modulebase.net.res.MBaseResult;

/**
 * 支付信息: keyword is what the pay SDK is handed.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PayEaxmineRes extends MBaseResult {
    public String keyword;
}
