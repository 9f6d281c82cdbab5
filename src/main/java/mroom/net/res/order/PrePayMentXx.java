package mroom.net.res.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * All fields, amounts included, are kept as strings as received; unknown keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PrePayMentXx implements Serializable {

    public String ddid;   //订单id
    public String regid;  //挂号号
    public String visitdate; //就诊日期
    public String visittime; //就诊时间
    public String docname;  //医生名称
    public String docrank;  //医生级别
    public String seqnum;   //看诊号
    public String treatfee;  //治疗费
    public String regfee;    //挂号费
    public String regamt;    //挂号费总额
    public String visitaddress; //就诊地址
    public String deptname;     //科室名称
}
