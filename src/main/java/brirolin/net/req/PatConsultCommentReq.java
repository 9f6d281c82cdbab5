/*
 * Request that adds a patient's rating of a consult: sysModuleType picks the consult kind,
 * moudleId the matching business ID, and score is out of 100.
 */
package brirolin.net.req;

import modulebase.net.req.MBaseReq;

/**
 * consult group 请求数据
 */
public class PatConsultCommentReq extends MBaseReq {
    public String service="smarthos.system.comment.add";
    /**
     * STDCONSULT：一对一图文咨询； PLATFORMCONSULT：平台图文咨询
     */
    public String sysModuleType;

    /**
     * 业务（菜单）ID，一对一图文咨询为服务开通ID， 平台图文咨询为医生执业医疗机构ID
     */
    public String moudleId;

    /**
     * 咨询类型
     */
    public String consultInfoType;

    /**
     * 评价内容
     */
    public String content;

    /**
     * 评分，100为一百分
     */
    public int score;


}
