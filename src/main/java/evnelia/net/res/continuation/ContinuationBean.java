/*
 * Holds one prescription-continuation record as read from JSON. It covers patient and contact
 * data, the earlier prescription being continued, the reply and handling steps, payment,
 * dispensing and delivery details, and the prescription content in xufangxx. Most fields sit
 * behind getters and setters, but expressFee, expressFeePayTime, xufangxx and pickupCode are
 * public. continuationState turns replyStatus into a display label, and getStringIdCardHide passes
 * the ID card through StringUtils.hideIdCard.
 */
package evnelia.net.res.continuation;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

import modulebase.utils.other.StringUtils;

/**
 * With ignoreUnknown set, Jackson skips JSON properties that have no matching field or setter
 * instead of failing. No serialVersionUID is declared, so Java derives one from the class
 * structure, and any change to the fields alters it. Serializing an instance also serializes
 * xufangxx, so MedicationInfoRes must be Serializable whenever that field is non-null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ContinuationBean implements Serializable {
    /**
     * id
     */
    private String          id;
    /**
     * 医院Id
     */
    private String          hosId;
    /**
     * 病人编号
     */
    private String          commpatId;
    /**
     * 病人名称
     */
    private String          commpatName;
    /**
     * 病人身份证号
     */
    private String          commpatIdcard;
    /**
     * 病人病历号
     */
    private String          commpatMedicalRecord;
    /***
     * 续方类型
     */
    private String          replyType;
    /**
     * 备注
     */
    private String          remark;
    /**
     * 联系电话
     */
    private String          commpatMobile;
    /**
     * 续方时间
     */
    private Date            replyTime;
    /**
     * 续方医生Id
     */
    private String          replyerId;
    /**
     * 续方状态
     */
    private String          replyStatus;
    /**
     * 续方结果
     */
    private String          handleResult;
    /**
     * 既往处方序号
     */
    private String                            previousPrescriptionNo;
    /**
     * 既往处方日期
     */
    private String                            previousPrescriptionDate;
    /**
     * 既往处方科室
     */
    private String                            previousPrescriptionDept;
    /**
     * 既往处方医生
     */
    private String                            previousPrescriptionDoc;
    /**
     * 既往处方病人名称
     */
    private String                            previousPrescriptionPatname;
    /**
     * 既往处方病人身份证号
     */
    private String                            previousPrescriptionPatidcard;
    /**
     * 既往处方年龄
     */
    private int                               previousPrescriptionPatage;
    /**
     * 既往处方性别
     */
    private String                            previousPrescriptionPatgender;
    /**
     * 既往处方诊断
     */
    private String                            previousPrescriptionDiagnosis;
    /**
     * 处理时间
     */
    private Date                              handleTime;
    /**
     * 处理医生Id
     */
    private String                            handlerId;
    /**
     * 处理医生名称
     */
    private String                            handlerDocName;
    /**
     * 处理科室名称
     */
    private String                            handlerDeptName;
    /**
     * 取消原因
     */
    private String                            cancelReason;
    /**
     * 快递费用
     */
    public String  expressFee;
    /**
     * 支付时间
     */
    private Date payTime;
    /**
     * 配药时间
     */
    private Date dispensingTime;
    /**
     * 物流公司
     */
    private String logisticsCompany;
    /**
     * 物流单号
     */
    private String logisticsNo;
    /**
     * 完成时间
     */
    private Date compeleteTime;
    /**
     * 快递费用支付时间
     */
    public Date expressFeePayTime;
    /**
     * 处方详情数据
     * <p/>
     * 开方信息
     */
    public MedicationInfoRes xufangxx;
    /**
     * 取药码
     */
    public String pickupCode;



    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getHosId() {
        return hosId;
    }
    public void setHosId(String hosId) {
        this.hosId = hosId;
    }
    public String getCommpatId() {
        return commpatId;
    }
    public void setCommpatId(String commpatId) {
        this.commpatId = commpatId;
    }
    public String getCommpatName() {
        return commpatName;
    }
    public void setCommpatName(String commpatName) {
        this.commpatName = commpatName;
    }
    /**
     * This returns the full, unmasked number; getStringIdCardHide gives a masked view of the same
     * field.
     */
    public String getCommpatIdcard() {
        return commpatIdcard;
    }
    public void setCommpatIdcard(String commpatIdcard) {
        this.commpatIdcard = commpatIdcard;
    }

    public String getCommpatMedicalRecord() {
        return commpatMedicalRecord;
    }
    public void setCommpatMedicalRecord(String commpatMedicalRecord) {
        this.commpatMedicalRecord = commpatMedicalRecord;
    }
    public String getReplyType() {
        return replyType;
    }
    public void setReplyType(String replyType) {
        this.replyType = replyType;
    }
    public String getRemark() {
        return remark;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }
    public String getCommpatMobile() {
        return commpatMobile;
    }
    public void setCommpatMobile(String commpatMobile) {
        this.commpatMobile = commpatMobile;
    }
    /**
     * Jackson builds the Date fields from the JSON value; with default settings, a number is read
     * as epoch milliseconds. ContinuationPrescriptionOrder and OuterCourtData keep their times as
     * raw long values instead.
     */
    public Date getReplyTime() {
        return replyTime;
    }
    public void setReplyTime(Date replyTime) {
        this.replyTime = replyTime;
    }
    public String getReplyerId() {
        return replyerId;
    }
    public void setReplyerId(String replyerId) {
        this.replyerId = replyerId;
    }
    /**
     * This is the raw status code. continuationState maps the known codes to labels, and any other
     * value, including null, gives an empty label.
     */
    public String getReplyStatus() {
        return replyStatus;
    }
    public void setReplyStatus(String replyStatus) {
        this.replyStatus = replyStatus;
    }
    public String getHandleResult() {
        return handleResult;
    }
    public void setHandleResult(String handleResult) {
        this.handleResult = handleResult;
    }
    public String getPreviousPrescriptionNo() {
        return previousPrescriptionNo;
    }
    public void setPreviousPrescriptionNo(String previousPrescriptionNo) {
        this.previousPrescriptionNo = previousPrescriptionNo;
    }
    public String getPreviousPrescriptionDate() {
        return previousPrescriptionDate;
    }
    public void setPreviousPrescriptionDate(String previousPrescriptionDate) {
        this.previousPrescriptionDate = previousPrescriptionDate;
    }
    public String getPreviousPrescriptionDept() {
        return previousPrescriptionDept;
    }
    public void setPreviousPrescriptionDept(String previousPrescriptionDept) {
        this.previousPrescriptionDept = previousPrescriptionDept;
    }
    public String getPreviousPrescriptionDoc() {
        return previousPrescriptionDoc;
    }
    public void setPreviousPrescriptionDoc(String previousPrescriptionDoc) {
        this.previousPrescriptionDoc = previousPrescriptionDoc;
    }
    public String getPreviousPrescriptionPatname() {
        return previousPrescriptionPatname;
    }
    public void setPreviousPrescriptionPatname(String previousPrescriptionPatname) {
        this.previousPrescriptionPatname = previousPrescriptionPatname;
    }
    public String getPreviousPrescriptionPatidcard() {
        return previousPrescriptionPatidcard;
    }
    public void setPreviousPrescriptionPatidcard(String previousPrescriptionPatidcard) {
        this.previousPrescriptionPatidcard = previousPrescriptionPatidcard;
    }
    /**
     * Because the age is a primitive int, it reads 0 when the JSON omits it, so 0 cannot be told
     * apart from a missing age. AddContinuationReq sends the same value as a String.
     */
    public int getPreviousPrescriptionPatage() {
        return previousPrescriptionPatage;
    }
    public void setPreviousPrescriptionPatage(int previousPrescriptionPatage) {
        this.previousPrescriptionPatage = previousPrescriptionPatage;
    }
    public String getPreviousPrescriptionPatgender() {
        return previousPrescriptionPatgender;
    }
    public void setPreviousPrescriptionPatgender(String previousPrescriptionPatgender) {
        this.previousPrescriptionPatgender = previousPrescriptionPatgender;
    }
    public String getPreviousPrescriptionDiagnosis() {
        return previousPrescriptionDiagnosis;
    }
    public void setPreviousPrescriptionDiagnosis(String previousPrescriptionDiagnosis) {
        this.previousPrescriptionDiagnosis = previousPrescriptionDiagnosis;
    }
    public Date getHandleTime() {
        return handleTime;
    }
    public void setHandleTime(Date handleTime) {
        this.handleTime = handleTime;
    }
    public String getHandlerId() {
        return handlerId;
    }
    public void setHandlerId(String handlerId) {
        this.handlerId = handlerId;
    }
    public String getHandlerDocName() {
        return handlerDocName;
    }
    public void setHandlerDocName(String handlerDocName) {
        this.handlerDocName = handlerDocName;
    }
    public String getHandlerDeptName() {
        return handlerDeptName;
    }
    public void setHandlerDeptName(String handlerDeptName) {
        this.handlerDeptName = handlerDeptName;
    }
    public String getCancelReason() {
        return cancelReason;
    }
    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    /**
     * xufangxx is also public, so it can be read or replaced without this accessor; both routes
     * touch the same field.
     */
    public MedicationInfoRes getXufangxx() {
        return xufangxx;
    }
    public void setXufangxx(MedicationInfoRes xufangxx) {
        this.xufangxx = xufangxx;
    }

    /**
     * The value is computed on each call from commpatIdcard through StringUtils.hideIdCard, and
     * nothing is stored. Because of its getter-style name, Jackson would write it out as a
     * property named stringIdCardHide if this bean were serialized to JSON, and ignoreUnknown lets
     * that property be dropped when the JSON is read back.
     */
    public String getStringIdCardHide() {
        return StringUtils.hideIdCard(getCommpatIdcard());
    }


    /**
     * payTime and expressFeePayTime are separate fields. This accessor covers only payTime, and
     * the express-fee payment time is read straight from its public field.
     */
    public Date getPayTime() {
        return payTime;
    }
    public void setPayTime(Date payTime) {
        this.payTime = payTime;
    }
    public Date getDispensingTime() {
        return dispensingTime;
    }
    public void setDispensingTime(Date dispensingTime) {
        this.dispensingTime = dispensingTime;
    }
    public String getLogisticsCompany() {
        return logisticsCompany;
    }
    public void setLogisticsCompany(String logisticsCompany) {
        this.logisticsCompany = logisticsCompany;
    }
    public String getLogisticsNo() {
        return logisticsNo;
    }
    public void setLogisticsNo(String logisticsNo) {
        this.logisticsNo = logisticsNo;
    }
    /**
     * Jackson binds this value under the name compeleteTime, which comes from these accessors and
     * the field, so renaming them changes which JSON property is read.
     */
    public Date getCompeleteTime() {
        return compeleteTime;
    }
    public void setCompeleteTime(Date compeleteTime) {
        this.compeleteTime = compeleteTime;
    }
    /**
     * 续方状态文字
     */
    public String continuationState(){
        // replyStatus is compared against six exact, case-sensitive codes, with equals called on
        // the constant, so a null status falls through without an exception. For example,
        // "SHIPPING" returns "配送中", while "shipping" or an unlisted code returns "". The codes are
        // all distinct, so the order of the checks does not change the result.
        String replyStatus =this.replyStatus;
        if ("WAITPAY".equals(replyStatus)){//待支付
            return "待支付";
        }else if ("WAITTAKE".equals(replyStatus)){//待取药
            return "待取药";
        }else if ("SHIPPING".equals(replyStatus)){
            return "配送中";
        }else if ("APPLYING".equals(replyStatus)){
            return "申请中";
        }else if ("CANCEL".equals(replyStatus)){
            return "已取消";
        }else if ("COMPLATE".equals(replyStatus)){
            return "已完成";
        }
        // This is reached for a null, empty or unknown status, so callers get an empty string and
        // never null.
        return "";
    }


}
