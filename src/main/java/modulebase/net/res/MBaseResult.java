/*
 * Jackson-bound envelope for every server reply, carrying a code, message, token, page and client
 * string; isSucceed compares code with NetConfig.SUCCESS_CODE, so a null or any other code reads
 * as failure.
 */
package modulebase.net.res;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import modulebase.net.config.NetConfig;

/**
 * The envelope of every answer.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MBaseResult implements Serializable {
    private static final long serialVersionUID = 1L;

    public String code;
    public String msg;
    public String token;
    public MBasePage page;
    public String clientStr;

    @JsonIgnore
    public boolean isSucceed() {
        return NetConfig.SUCCESS_CODE.equals(code);
    }
}
