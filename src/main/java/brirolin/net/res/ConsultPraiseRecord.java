package brirolin.net.res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * consult group res 数据
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConsultPraiseRecord implements Serializable {

    /**
     * id
     */
    public String id;

    /**
     * 转诊人
     */
    public String transferId;

    /**
     * 咨询id
     */
    public String consultId;

    /**
     * 创建人id
     */
    public String creatorId;

    /**
     * 创建人类型
     */
    public String creatorType;

    /**
     * 用户ID
     */
    public String userId;

    /**
     * 接收人id
     */
    public String receiverId;

    /**
     * 赞赏时间
     */
    public String praiseTime;

    /**
     * 创建时间
     */
    public String createTime;
}
