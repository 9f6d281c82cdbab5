package dranodor.net.req.pay;

import modulebase.net.req.MBaseReq;

public class PayServiceReq extends MBaseReq {
    public String service = "smarthos.nurse.appointment.order.pay";

    public String id;//医生服务包id ，服务套餐id ，家床id，买药支付订单:转诊IDP

    public String biZType;//业务类型:医生服务包:DOC ，护理服务套餐:NURSE ，家床:FamilyBed ，买药订单:DrugOrder ，门诊挂号订单:OmniChannel ，转诊IDSameDisease

    /**
     * Defaults to ALIPAY; set WECHAT or UNION_QRCODE explicitly for other channels.
     */
    public String tradeChannel = "ALIPAY";//交易渠道:支付宝:ALIPAY ,微信:WECHAT ,线下:UNION_QRCODE
}
