/*
 * Carries two private strings for a user; Jackson skips unknown JSON properties when reading it.
 */
package maccount.net.res.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 用户私密信息：身份证和手机号（UserPat 中不从 JSON 读取）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserPatPrivate implements Serializable {

    public String patIdcard;
    public String patMobile;
}
