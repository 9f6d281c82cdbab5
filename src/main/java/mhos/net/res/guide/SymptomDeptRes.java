package mhos.net.res.guide;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A recommended department: a hospital's (yyid, yymc) or, without a hospital, a standard one.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SymptomDeptRes implements Serializable {
    public String yyid;
    public String yymc;
    public String stdDeptId;
    public String deptName;

    public boolean isNormDept() {
        return TextUtils.isEmpty(yyid);
    }
}
