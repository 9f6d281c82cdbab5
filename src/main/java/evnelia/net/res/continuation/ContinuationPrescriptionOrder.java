/*
 * Links a continuation, through prescriptionReplyId, to one prescription number, along with
 * creation and update times; ContinuationsRes carries a list of these.
 */
package evnelia.net.res.continuation;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Jackson skips unknown JSON properties. The times are plain long values that stay 0 when the JSON
 * lacks them, unlike the Date fields of ContinuationBean.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ContinuationPrescriptionOrder implements Serializable {
    /**
     * id
     */
    private String          id;
    /**
     * 续方Id
     */
    private String          prescriptionReplyId;
    /**
     * 处方单号
     */
    private String          prescriptionNo;
    /**
     * 创建时间
     */
    private long            createTime;
    /**
     * 更新时间
     */
    private long            modifyTime;

    public long getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public String getPrescriptionNo() {
        return prescriptionNo;
    }

    public String getPrescriptionReplyId() {
        return prescriptionReplyId;
    }

    /**
     * The setters take final parameters, which only prevents reassignment inside the method and
     * has no effect on callers.
     */
    public void setCreateTime(final long createTime) {
        this.createTime = createTime;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setModifyTime(final long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setPrescriptionNo(final String prescriptionNo) {
        this.prescriptionNo = prescriptionNo;
    }

    public void setPrescriptionReplyId(final String prescriptionReplyId) {
        this.prescriptionReplyId = prescriptionReplyId;
    }

}
