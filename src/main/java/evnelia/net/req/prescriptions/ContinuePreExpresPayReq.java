/*
 * Request body for paying a continuation's express fee; tradeChannel starts as "ALIPAY", and
 * ContinuePayTask may switch it to "WECHAT".
 */
package evnelia.net.req.prescriptions;

import modulebase.net.req.MBaseReq;

public class ContinuePreExpresPayReq extends MBaseReq {
    public String  service = "smarthos.continuation.prescription.expressfee.pay";

    /**
     *续方处方Id
     */
    public String id;

    /**
     * 交易通道
     */
    public String tradeChannel ="ALIPAY";
}
