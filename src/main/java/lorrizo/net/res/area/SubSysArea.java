/*
 * Base node of the area hierarchy, shared by ProvinceRes and CityRes. Each node points to its
 * parent through superId, and unknown JSON keys are ignored when it is read.
 */
package lorrizo.net.res.area;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import modulebase.net.res.MBaseResult;

/**
 * 分级查询
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SubSysArea extends MBaseResult {

    /**
     * id
     */
    private String id;

    /**
     * 父级ID
     */
    private String superId;

    /**
     * 名字
     */
    private String areaName;

    /**
     * 级别
     */
    private int areaLevel;

    public SubSysArea() {
    }

    /**
     * Level is a primitive int, so a node whose JSON lacks it reads as 0 rather than null.
     */
    public int getAreaLevel() {
        return areaLevel;
    }

    public void setAreaLevel(int areaLevel) {
        this.areaLevel = areaLevel;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSuperId() {
        return superId;
    }

    public void setSuperId(String superId) {
        this.superId = superId;
    }

}
