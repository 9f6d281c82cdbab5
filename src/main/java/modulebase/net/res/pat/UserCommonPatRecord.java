/*
 * Describes one patient's record-number binding at one hospital, read by Jackson with unknown
 * fields ignored.
 */
package modulebase.net.res.pat;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserCommonPatRecord implements Serializable {

    public String id;
    public String patId;
    public String yyid;
    public String compatId;
    public String compatRecord;
    public String bookHosId;
    public String bookHosName;

    /**
     * Prefers yyid and, when it is null, copies bookHosId into yyid so the fallback persists for
     * later calls.
     */
    @JsonIgnore
    public String getHosId() {
        if (yyid == null) {
            yyid = bookHosId;
        }
        return yyid;
    }


}
