/*
 * Bundles a patient record with its private data and a common-patient record. setPatIdCard copies
 * the non-empty private ID card and mobile onto pat.
 */
package mmine.net.req.user;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import modulebase.net.res.pat.IllPatRes;
import modulebase.net.res.pat.UserPat;
import modulebase.net.res.pat.UserPatPrivate;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserPatDTO implements Serializable {

    public UserPat pat;

    public UserPatPrivate patPrivate;

    public IllPatRes userCommonPatVo;


    /**
     * Returns an empty string, not null, when pat is absent, so callers can compare or concatenate
     * the id directly.
     */
    public String getPatId() {
        if (pat == null) {
            return "";
        } else {
            return pat.id;
        }
    }

    //用私密信息中的身份证号和手机号覆盖就诊人信息
    public void setPatIdCard() {
        // Does nothing unless both pat and patPrivate are present; an empty private value leaves
        // the existing pat value in place.
        if (patPrivate != null && pat != null) {
            if (!TextUtils.isEmpty(patPrivate.patIdcard)) {
                pat.patIdcard = patPrivate.patIdcard;
            }
            if (!TextUtils.isEmpty(patPrivate.patMobile)) {
                pat.patMobile = patPrivate.patMobile;
            }
        }
    }
}
