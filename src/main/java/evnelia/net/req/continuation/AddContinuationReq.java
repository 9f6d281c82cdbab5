/*
 * Request body for adding a prescription continuation. It carries the patient's contact data, the
 * earlier prescription being continued, a remark, the continuation type, the hospital id and a
 * list of attachment ids. Apart from the preset service name, every field stays null until a
 * caller sets it.
 */
package evnelia.net.req.continuation;

import java.util.List;

import modulebase.net.req.MBaseReq;

public class AddContinuationReq extends MBaseReq {

    /**
     * attaIdList holds only ids, while ContinuationsRes returns full attachment records.
     * previousPrescriptionPatage is text here, whereas ContinuationBean reads it back as an int.
     */
    public String service = "smarthos.continuation.prescription.add";
    /**
     * 病人编号
     */
    public String commpatId;
    /**
     * 病人病历号
     */
    public String commpatMedicalRecord;
    /**
     * 病人身份证号
     */
    public String commpatIdcard;
    /**
     * 联系电话
     */
    public String commpatMobile;
    /**
     * 联系人姓名
     */
    public String commpatName;
    /**
     * 既往处方日期
     */
    public String previousPrescriptionDate;
    /**
     * 既往处方科室
     */
    public String previousPrescriptionDept;
    /**
     * 既往处方诊断
     */
    public String previousPrescriptionDiagnosis;
    /**
     * 既往处方医生
     */
    public String previousPrescriptionDoc;
    /**
     * 既往处方号
     */
    public String previousPrescriptionNo;
    /**
     * 既往处方病人年龄
     */
    public String previousPrescriptionPatage;
    /**
     * 既往处方病人性别
     */
    public String previousPrescriptionPatgender;
    /**
     * 既往处方病人身份证号
     */
    public String previousPrescriptionPatidcard;
    /**
     * 既往处方病人名称
     */
    public String previousPrescriptionPatname;
    /**
     * 备注
     */
    public String remark;
    /**
     * 续方类型
     */
    public String replyType;
    /**
     * 医院Id
     */
    public String hosId;
    /**
     * 外检文件集合
     */
    public List<String> attaIdList;

}
