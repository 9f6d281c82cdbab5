/*
 * Physical exam report header read from JSON, holding patient details, the doctor, the diagnosis,
 * advice and the result status.
 */
package mhos.net.res.medical;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 注释: 体检单 响应模型
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MedicalRes implements Serializable {
    public String checkdate;
    public String mobile;
    public String checknumber;
    public String name;
    public String idcard;
    public String sex;
    public String age;
    public String doctorname;
    public String diagnosis;
    public String suggestion;
    public String resultstatus; //报告结果状态(1:阳性 2:阴性 0:待检验)

    @JsonIgnore
    public String hosName;
}
