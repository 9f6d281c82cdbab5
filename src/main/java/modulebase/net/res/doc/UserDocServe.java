package modulebase.net.res.doc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * One service a doctor offers (moduleId CONSULT_PIC, CONSULT_VIDEO, ...), its price in fen and
 * whether it is open.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserDocServe implements Serializable {

    public String moduleId;
    public String servePrice;
    public boolean used;

    public String getServePrice() {
        return servePrice;
    }

    public boolean getUsed() {
        return used;
    }
}
