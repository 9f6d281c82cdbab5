/*
 * Jackson-bound result of one assessment for an appointment: start and end times, a pass flag,
 * conclusion text, the assessing doctor and any attachments. Unknown JSON properties are ignored.
 */
package dranodor.net.res.nurse;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;
import java.util.List;

import modulebase.net.res.loading.AttaRes;

/**
 * 评估详情
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AssertDetailsRes {

    public String id;
    public String appointmentId;
    public boolean assessResult;
    public Date assessStartTime;
    public String docId;
    public Date assessEndTime;
    public String assessConclusion;
    public Boolean hasAtta;
    public String docName;
    public List<AttaRes> attaList;

}
