/*
 * Jackson-bound hospital entry; only the level has a null-safe getter, so the other fields may
 * still be null.
 */
package mhos.net.res.registered;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 医院信息 (areaHosList)
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class YyghYyxx implements Serializable {
    public String yyid; //医院ID
    public String yymc; //医院名称
    public String yydj; //医院等级
    public String yydz; //医院地址
    public String yytp; //医院图片

    /**
     * Gives an empty string instead of null, so the result can be set on a text view directly.
     */
    public String getHosLevel() {
        return yydj == null ? "" : yydj;
    }
}
