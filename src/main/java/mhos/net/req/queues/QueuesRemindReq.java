package mhos.net.req.queues;

import modulebase.net.req.MBaseReq;

/**
 * 叫号提醒: type 1 sets a reminder remind numbers ahead of ghnumber, 2 cancels it.
 */
public class QueuesRemindReq extends MBaseReq {
    public String hosid;
    public String deptid;
    public String docid;
    public String idcard;
    public String userid;
    public String visitdate;
    public String ghnumber;
    public String remind;
    public String type;

    public QueuesRemindReq() {
        service = "smarthos.yygh.ApiWfCallService.remind";
    }
}
