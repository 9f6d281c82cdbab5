/*
 * Jackson-mapped knowledge plate with its module, type and department names; unknown fields are
 * ignored.
 */
package dranodor.net.res.know;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A knowledge plate.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DocKnowPlateRes implements Serializable {
    public String id;
    public String moduleName;
    public String artType;
    public String deptName;
}
