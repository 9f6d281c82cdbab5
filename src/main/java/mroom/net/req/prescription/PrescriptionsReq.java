/*
 * Plain holder of patient-identifying strings; it declares no service string or defaults, so every
 * field starts null.
 */
package mroom.net.req.prescription;

import modulebase.net.req.MBaseReq;

public class PrescriptionsReq extends MBaseReq {

    public String jzkh; //就诊卡号
    public String patvisitid; //就诊次数
    public String patid;
    public String orgid;
    public String idcard;//身份证
}
