package dranodor.net.res.consult1;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * ConsultInfoDTO.isPraise checks only that this record is present, not any of its fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConsultPraiseRecord implements Serializable {
    public String id;//主键标识
    public String consultId;//咨询主键
    public String userId;//当前用户ID
    public String receiverId;//接收人ID
    public String creatorType;//创建人类型（PAT 患者、DOC 医生）
    public String creatorId;//创建人ID
    public String createTime;//点赞时间
    public String praiseTime;//点赞时间
    public String transferId;//点赞转移ID（删除时需记录）
}
