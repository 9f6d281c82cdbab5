/*
 * Request body for one past prescription's details. orgid has no default here, and
 * HistoricalDetailsTask.setDetailQuery supplies it.
 */
package evnelia.net.req.prescriptions;

import modulebase.net.req.MBaseReq;

/**
 * 历史处方详情
 */
public class HistoricalPrescriptionsDetailsReq extends MBaseReq {

    public String service = "smarthos.yygh.ApiAddRecipeService.PaiedDetail";
    //处方编号
    public String  chufangdh;
    //身份证
    public String idcard;
    //机构编码
    public String orgid;
}
