/*
 * Paged request for the result items of one health-examination record, selected by its check
 * number within an organisation.
 */
package mhos.net.req.medical;

import modulebase.net.req.MBasePageReq;

public class MedicalsDetailsReq extends MBasePageReq {
    public String service = "smarthos.yygh.apiQueryInspectionService.HealthExaminationResultList";
    public String orgid;
    public String checknumber;//检查编号

}
