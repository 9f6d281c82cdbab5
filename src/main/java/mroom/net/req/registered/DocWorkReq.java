/*
 * Request body for the yspbinfo operation; callers set hosId and docId before sending.
 */
package mroom.net.req.registered;

import modulebase.net.req.MBaseReq;

/**
 * 获取 医生 排班信息
 */
public class DocWorkReq extends MBaseReq {

    public String service = "smarthos.yygh.ApiDoctorService.yspbinfo";

    public String hosId;  //医院唯一标识
    public String docId; //医生唯一标识
}
