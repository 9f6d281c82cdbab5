/*
 * JSON-bound holder of two private strings, an ID number and a mobile number; unknown JSON fields
 * are skipped.
 */
package modulebase.net.res.pat;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 用户私密信息：身份证号和手机号
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserPatPrivate implements Serializable {
    public String patIdcard;
    public String patMobile;
}
