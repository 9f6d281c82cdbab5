/*
 * Holds one hospital doctor as read by Jackson, plus hospital and department fields, and builds
 * per-slot copies from its department schedule list. getAM and getPM both read only the first
 * entry of deptSchemeList. They return a copy built by getDoc with bookScheme set to the first or
 * second scheme of that entry, or null when that scheme does not exist. getWsSchemes caches the
 * same first-entry scheme list. Unknown JSON properties are ignored, so extra server fields do not
 * break parsing.
 */
package mhos.net.res.registered;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.library.baseui.util.number.NumberParser;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 医院医生
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class YyghYyysVo implements Serializable{
    /**
     * Cache filled on the first getWsSchemes call that finds a department entry; once set, later
     * changes to deptSchemeList are not reflected.
     */
    private List<WsScheme> wsSchemes;

    public String ysxm;
    public String ysxb;
    public String ysjs;
    public String yszc;
    public String ysxl;
    public String ysjl;
    public String ysid;
    public String yyid;
    public String hisysid;
    public String yszpwjm;
    public Integer yszt;
    public Integer xsxh;
    public String srm;
    public Integer collectId;
    public String isCollect;

    public String schstate;
    public String schdate;
    public WsScheme bookScheme;
    public Date bookTime;

    private List<GhHisSchemeVo> deptSchemeList;

    /**
     * Builds a fresh instance from the profile, hospital and department fields; list fields such
     * as yyghYyks are shared by reference, not copied. deptSchemeList, bookScheme, ysmc,
     * collectId, isCollect, schstate and bookTime are left unset, so getAM and getPM fill
     * bookScheme, ksmc and ysmc themselves.
     */
    private YyghYyysVo getDoc() {
        YyghYyysVo doc = new YyghYyysVo();
        doc.ysid = ysid;
        doc.yyid = yyid;
        doc.hisysid = hisysid;
        doc.ysxm = ysxm;
        doc.ysxb = ysxb;
        doc.ysjs = ysjs;
        doc.yszc = yszc;
        doc.ysxl = ysxl;
        doc.ysjl = ysjl;
        doc.yszpwjm = yszpwjm;
        doc.yszt = yszt;
        doc.xsxh = xsxh;
        doc.srm = srm;
        doc.goodat = goodat;
        doc.deptIds = deptIds;

        doc.yyghYyks = yyghYyks;
        doc.yymc = yymc;
        doc.yydj = yydj;
        doc.ksmc = ksmc;
        doc.ksid = ksid;
        doc.schdate = schdate;
        return doc;
    }

    public YyghYyysVo getAM() {
        YyghYyysVo doc = null;
        String ksmc = "";
        String ysmc = "";
        List<WsScheme> schemeList = null;
        // An empty or null department list leaves schemeList null, so the method returns null
        // instead of a copy.
        if (deptSchemeList != null && deptSchemeList.size() > 0) {
            GhHisSchemeVo scheme = deptSchemeList.get(0);
            ksmc = scheme.ksmc;
            ysmc = scheme.ysmc;
            schemeList = scheme.schemeList;
        }

        if (schemeList != null && schemeList.size() > 0) {
            doc = getDoc();
            doc.bookScheme = schemeList.get(0);
            doc.ksmc = ksmc;
            doc.ysmc = ysmc;
        }
        return doc;
    }

    public YyghYyysVo getPM() {
        YyghYyysVo doc = null;
        String ksmc = "";
        String ysmc = "";
        List<WsScheme> schemeList = null;
        if (deptSchemeList != null && deptSchemeList.size() > 0) {
            GhHisSchemeVo scheme = deptSchemeList.get(0);
            ksmc = scheme.ksmc;
            ysmc = scheme.ysmc;
            schemeList = scheme.schemeList;
        }

        // Needs at least two schemes: with a list of one scheme, getAM returns a copy but getPM
        // returns null.
        if (schemeList != null && schemeList.size() > 1) {
            doc = getDoc();
            doc.bookScheme = schemeList.get(1);
            doc.ksmc = ksmc;
            doc.ysmc = ysmc;
        }
        return doc;
    }

    public WsScheme getScheme() {
        return bookScheme;
    }

    public List<WsScheme> getWsSchemes() {
        if(deptSchemeList == null || deptSchemeList.size() == 0){
            return null;
        }

        // A null cached value is refilled from the first department entry on each call until a
        // non-null list is found.
        if(wsSchemes == null){
            wsSchemes = deptSchemeList.get(0).schemeList;
        }

        return wsSchemes;
    }



    @JsonIgnore
    public boolean isDoc(){
        // Counts as a doctor only when ysid parses to a nonzero number, with 0 as the fallback
        // argument; for example "12" gives true and "0" gives false. @JsonIgnore keeps this
        // boolean getter out of serialized JSON.
        return NumberParser.parseInt(ysid, 0) != 0;
    }

    //-------------科室数据---------
    public String yydj;
    public String goodat;
    public String deptIds;
    public String yymc;

    public List<DeptsMinorRes> yyghYyks;
    public String ksmc;
    public String ksid;
    public String ysmc;

    /**
     * Getter and setter give Jackson access to the private deptSchemeList.
     */
    public List<GhHisSchemeVo> getDeptSchemeList() {
        return deptSchemeList;
    }

    public void setDeptSchemeList(List<GhHisSchemeVo> deptSchemeList) {
        this.deptSchemeList = deptSchemeList;
    }
}
