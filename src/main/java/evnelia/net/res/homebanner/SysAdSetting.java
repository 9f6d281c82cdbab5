/*
 * One ad read from JSON with unknown properties ignored; its four fields are plain strings, so any
 * the JSON omits stay null.
 */
package evnelia.net.res.homebanner;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 广告：图片地址和点击动作（clickLayout: NVL、URL、NEWS、DOCARTICLE、DOCCARD、KNOWLEDGE，clickVal 为其参数）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SysAdSetting implements Serializable {
    public String adName;
    public String adUrl;
    public String clickLayout;
    public String clickVal;
}
