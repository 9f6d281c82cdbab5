package modulebase.net.res.code;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A sent captcha: its id, and the code the user typed once it is checked.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CaptchaVo implements Serializable {

    public String cid;
    public String value;
}
