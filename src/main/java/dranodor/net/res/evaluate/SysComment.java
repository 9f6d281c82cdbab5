/*
 * Jackson-mapped evaluation with its score, text, module type and time; getModuleDiyStr turns the
 * type into a display label.
 */
package dranodor.net.res.evaluate;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

/**
 * An evaluation.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SysComment implements Serializable {
    public String score;
    public String content;
    /** STDCONSULT, PLATFORMCONSULT, VIDEO or NURSE. */
    public String sysModuleType;
    public Date createTime;

    /**
     * Null or any type outside the four listed gives an empty string, so the result is never null.
     */
    public String getModuleDiyStr() {
        if ("STDCONSULT".equals(sysModuleType)) return "图文咨询";
        if ("PLATFORMCONSULT".equals(sysModuleType)) return "科室咨询";
        if ("VIDEO".equals(sysModuleType)) return "视频咨询";
        if ("NURSE".equals(sysModuleType)) return "护理服务";
        return "";
    }
}
