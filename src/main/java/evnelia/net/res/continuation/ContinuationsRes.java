/*
 * Extends a continuation record with its attachments and its links to prescription numbers, both
 * read as lists from the same JSON object.
 */
package evnelia.net.res.continuation;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ContinuationsRes extends ContinuationBean {
    /**
     * 附件集合
     */
    public List<OuterCourtData> attaList;
    /**
     * 续方处方单关联关系集合
     */
    public List<ContinuationPrescriptionOrder> continuationPrescriptionList;

}
