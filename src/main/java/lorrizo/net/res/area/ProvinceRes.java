/*
 * Province node of the area tree, whose children are CityRes entries that in turn hold their own
 * sub-areas.
 */
package lorrizo.net.res.area;

import java.util.List;

/**
 * 省级
 */

public class ProvinceRes extends SubSysArea {
    private List<CityRes> subSysArea;

    public List<CityRes> getSubSysArea() {
        return subSysArea;

    }

    public void setSubSysArea(List<CityRes> subSysArea) {
        this.subSysArea = subSysArea;
    }
}
