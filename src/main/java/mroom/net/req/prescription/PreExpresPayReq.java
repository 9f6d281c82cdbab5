/*
 * Request body for paying a pending express fee; only id needs filling, since tradeChannel already
 * defaults.
 */
package mroom.net.req.prescription;

import modulebase.net.req.MBaseReq;

public class PreExpresPayReq extends MBaseReq {
    public String service = "smarthos.online.shipping.expressfee.pay";
    public String id; // ID：待缴费快递单ID
    public String tradeChannel = "ALIPAY"; // tradeChannel：支付类型
}
