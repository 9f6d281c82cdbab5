/*
 * Holds consult counters per state, as Jackson maps them from JSON. Three getters render a zero
 * count as an empty string and any other count as its decimal text. For example, 0 gives "" and 3
 * gives "3".
 */
package dranodor.net.res.consult1;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConsultNoHandleCount implements Serializable {
    /**
     * 待处理公共组图文咨询量 noHandleDeptConsultCount
     * 待支付咨询量 needPayConsultCount
     * 待回复咨询量 goingConsultCount
     * 待评价咨询量 needCommentConsultCount
     * 综合咨询量 alreadyReplyConsultCount
     * 未读咨询量 noReadMessageCount
     * 待处理个人组图文咨询量 noHandleConsultCount
     */
    public int noHandleDeptConsultCount;
    public int needPayConsultCount;
    public int goingConsultCount;
    public int needCommentConsultCount;
    public int alreadyReplyConsultCount;
    public int noReadMessageCount;
    public int noHandleConsultCount;

    public ConsultNoHandleCount() {
    }

    /**
     * A count that is absent from the JSON stays 0 and so also renders as empty.
     */
    public String getNeedCommentConsultCount() {
        if (needCommentConsultCount == 0) return "";
        return String.valueOf(needCommentConsultCount);
    }

    public String getNeedPayConsultCount() {
        if (needPayConsultCount == 0) {
            return "";
        }
        return String.valueOf(needPayConsultCount);
    }

    public String getgoingConsultCount() {
        if (goingConsultCount == 0) {
            return "";
        }
        return String.valueOf(goingConsultCount);
    }
}
