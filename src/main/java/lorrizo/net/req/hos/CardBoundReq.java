/*
 * Body for binding or unbinding a hospital patient id, filled by CardBoundTask.
 */
package lorrizo.net.req.hos;

import modulebase.net.req.MBaseReq;

public class CardBoundReq extends MBaseReq {
    public String hosId;
    public String hzid;
    public String patvisitId;
    public String idcard;
    public String HosPatid;

}
