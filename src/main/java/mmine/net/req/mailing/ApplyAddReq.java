/*
 * Holds the fields of an application for mailed copies of medical records. These cover the copy
 * details, the patient on file, the recipient and the appointment type.
 */
package mmine.net.req.mailing;

import java.util.Date;

import modulebase.net.req.MBaseReq;

public class ApplyAddReq extends MBaseReq {

    public String copyContent;// 复印内容
    public String copyPurpose;//  复印用途
    public String hospitalizedNo;// 住院号
    public Date inHospitalTime;//  入院时间
    public Date outHospitalTime;//出院时间

    public String commpatId;// 档案id
    public String commpatName;// 就诊人姓名
    public String commpatMobile;// 就诊人手机号
    public String commpatIdcard;// 就诊人身份证号
    public String commpatIdcardAUrl;// 就诊人身份证正面
    public String commpatIdcardBUrl;// 就诊人身份证背面

    public String consigneeAddress;//  收件人地址
    public String consigneeMobile;//  收件人手机号
    public String consigneeName;//  收件人姓名

    public String appointmentType;// 预约类别
    public String remark;// 说明

    /**
     * The service name and hosId are fixed defaults on every new instance, and callers may
     * overwrite them because both fields are public.
     */
    public String service = "smarthos.medical.record.send.apply.add";
    public String hosId = "057001";
}
