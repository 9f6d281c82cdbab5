/*
 * Jackson-bound schedules of one department and doctor; schemeList holds the WsScheme entries, and
 * unknown fields are ignored.
 */
package mhos.net.res.registered;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * 一个科室下的排班
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GhHisSchemeVo implements Serializable {
    public String ksid; //科室ID
    public String ksmc; //科室名称
    public String ysmc; //医生名称
    public List<WsScheme> schemeList;
}
