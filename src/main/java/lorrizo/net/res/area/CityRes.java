/*
 * City node of the area tree: SubSysArea's id, parent id, name and level, plus its child areas,
 * each a plain SubSysArea.
 */
package lorrizo.net.res.area;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CityRes extends SubSysArea {
    private List<SubSysArea> subSysArea;

    public List<SubSysArea> getSubSysArea() {
        return subSysArea;

    }

    public void setSubSysArea(List<SubSysArea> subSysArea) {
        this.subSysArea = subSysArea;
    }
}
