/*
 * Top level of a physical exam report: a parent test with its id, name and second-level groups,
 * read from JSON with unknown fields skipped.
 */
package mhos.net.res.medical;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * 注释: 体检单详情 响应模型
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MedicalDetailsRes implements Serializable {
    public String observationid; //结果父项Id
    public String observationtext; //检测父项名称

    public List<MedicalDetailsMinorRes> observationSons;//子项
}
