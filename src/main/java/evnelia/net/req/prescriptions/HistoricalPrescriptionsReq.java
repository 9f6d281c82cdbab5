/*
 * Request body for the past-prescription list. orgid has no default here, and
 * HistoricalListTask.setListQuery supplies it.
 */
package evnelia.net.req.prescriptions;

import modulebase.net.req.MBaseReq;

/**
 * 历史处方
 */
public class HistoricalPrescriptionsReq extends MBaseReq {
    public String service = "smarthos.yygh.ApiAddRecipeService.PaiedList";
    //就诊卡号
    public String jzkh;
    //身份证
    public String idcard;
    //机构编码
    public String orgid;
}
