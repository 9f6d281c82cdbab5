/*
 * Response wrapper for login and registration that holds the user record, a medical record object
 * and private data. Callers run setPatIdCard before storing pat, so the stored ID card and mobile
 * come from patPrivate.
 */
package maccount.net.res.user;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import modulebase.net.res.pat.IllPatRes;
import modulebase.net.res.pat.UserPat;
import modulebase.net.res.pat.UserPatPrivate;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserPatDTO implements Serializable {

    public UserPat pat;                 //用户信息
    public IllPatRes userCommonPatVo;   //病历信息
    public UserPatPrivate patPrivate;

    public UserPatDTO() {

    }


    //获取患者id
    public String getPatId() {
        if (pat == null) return "";
        return pat.id;
    }

    //用私密信息中的身份证和手机号覆盖用户信息
    public void setPatIdCard(){
        // Nothing changes if either object is null, and an empty private value never overwrites
        // the existing one.
        if (patPrivate!= null&& pat!=null){
            if (!TextUtils.isEmpty(patPrivate.patIdcard)){
                pat.patIdcard=patPrivate.patIdcard;
            }
            if (!TextUtils.isEmpty(patPrivate.patMobile)){
                pat.patMobile=patPrivate.patMobile;
            }

        }
    }

}
