/*
 * Describes one video consultation booking read from JSON: the booked hospital, department and
 * doctor, the patient's identity and outpatient record, and the nested Room and VideoAccount.
 */
package mroom.net.res.video;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoInfo implements Serializable{
    public String id;
    public String bookHosId;
    public String bookDeptId;     //   预约科室ID
    public String bookDeptName;     //   预约科室名称
    public String bookDocId;//          预约医生ID
    public String bookDocName;//          预约医生姓名

    public String compatId;//      就诊人ID
    public String compatMobile;//       就诊人手机
    public String compatName;//        就诊人姓名
    public String compatIdcard;//       就诊人身份证
    public String compatGender;//         就诊人
    /**
     * compatAge is a primitive int, so it reads as 0 when the JSON leaves it out.
     */
    public int compatAge;
    public String patId;//      病人索引
    public String outpatientNo;//      门诊号
    public String outpatientTime;
    public String outpatientStatus;
    public Room room;
    public VideoAccount account;
    public boolean enabled;
}
