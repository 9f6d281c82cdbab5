/*
 * Holds the parameters for topping up an inpatient's prepaid balance: card, identity and admission
 * identifiers, the amount and a payment mode, under a preset service name. Every field except
 * service starts null, so the caller must fill in whatever the backend needs before the request is
 * used.
 */
package mhos.net.req.hospitalized;

import modulebase.net.req.MBasePageReq;

public class HospitalizedpPayReq extends MBasePageReq {
    private static final long serialVersionUID = 1L;

    public String service = "smarthos.yygh.ApiPrepaidInpatientGoldService.prepaidRecharge";
    public String orgid;
    public String hosid;

    public String patientmedicalcardtype;//就诊卡类型
    public String patientmedicalcardnumber;//就诊卡号
    public String patientidentitycardnumber;//身份证号码
    public String patientidentitycardtype;//身份证类型
    public String inhospitalrecordnumber;//住院号
    /**
     * The amount is kept as a string, so the caller converts the number itself; an amount of 12.50
     * yuan becomes "1250".
     */
    public String payamount;//缴费金额，单位:分
    public String paymode;//支付方式
    public String patvisitid;
    public String  patid;

    public String patientcode; //诊疗卡号


}
