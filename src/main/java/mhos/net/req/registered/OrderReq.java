/*
 * Carries patient and visit identifiers for a registration step. Unlike the other requests, its
 * service field has no default, so the caller must assign it before the object is used.
 */
package mhos.net.req.registered;

import modulebase.net.req.MBaseReq;

/**
 * 挂号向ptmess发请求的前一些数据
 */
public class OrderReq extends MBaseReq {
    public String patnumid; //病历号（就诊卡）
    public String patvisitid;//住院
    public String patid;
    public String numid;//身份证号
    public String jzkh;//就诊卡号
    public String orgid;
    public String service; //接口
}
