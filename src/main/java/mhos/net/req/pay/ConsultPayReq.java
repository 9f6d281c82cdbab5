/*
 * Holds the parameters for paying one consultation: its id and the chosen payment channel, under a
 * preset service name.
 */
package mhos.net.req.pay;

import modulebase.net.req.MBaseReq;

public class ConsultPayReq extends MBaseReq {
    public String service = "smarthos.consult.pay";
    public String consultId;
    public String tradeChannel;//支付方式
}
