package mhos.net.res.medical;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 注释: 体检单详情项 响应模型
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MedicalDetailsItemRes implements Serializable {
    /**
     * Leaf row of the MedicalDetailsRes → observationSons → observationDetails tree. Values stay
     * raw strings and are never parsed here.
     */
    public String abnormalflags; //异常标识('':正常 L:低 H:高 T:提示:可能有些异常)

    public String valuetitle; //诊疗结果项目
    public String valuetext; //诊疗结果内容
    public String valueunits;
    public String referencesrange;
}
