package modulebase.net.req;

import java.io.Serializable;

/**
 * The envelope every request carries: service names the call, the rest identifies the client.
 * The envelope values are placeholders (the real ones are not in the project).
 */
public class MBaseReq implements Serializable {
    private static final long serialVersionUID = 1L;

    public String service;
    public String version = "1.0";
    public String spid = "1001";
    public String oper = "PAT";
    public String channel = "ANDROID";
    public String random;

    public void setVersion(String version) {
        this.version = version;
    }
}
