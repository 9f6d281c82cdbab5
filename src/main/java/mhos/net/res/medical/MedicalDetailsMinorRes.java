/*
 * Second level of a physical exam report: one named test group holding its result items, read from
 * JSON with unknown fields skipped.
 */
package mhos.net.res.medical;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * 注释: 体检单详情项2级 响应模型
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MedicalDetailsMinorRes implements Serializable {
    public String observationsontext; //检测项名称
    public List<MedicalDetailsItemRes> observationDetails;
}
