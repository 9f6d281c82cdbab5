package mroom.net.res.registered;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * 一个科室下的排班
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GhHisSchemeVo implements Serializable {
    public String ksid;
    public String ksmc;
    public String ysmc;
    public List<WsScheme> schemeList;
}
