/*
 * Doctor record bound from JSON by Jackson, with unknown keys skipped so extra server fields do
 * not break parsing. The getters substitute defaults for empty values and write them back into the
 * field, so once a getter has run, the field itself holds the default. Counts fall back to "0",
 * the score falls back to "", and follow state falls back to false.
 */
package mroom.net.res.doc;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DocRes implements Serializable {

    public String creatorId;
    public String id;
    public String hosId;
    public String deptId;
    public String bookHosId;
    public String bookDeptId;
    public String bookDocId;
    public String docName;
    public String docTitle;
    public String docAvatar;
    public String docGender;
    public String docSkill;
    public String docResume;
    public String docType;
    public String docStatus;
    public String showIndex;
    public String docWords;
    public String docWordsMedia;
    public String hosName;
    public String deptName;
    public String docDegree;
    private String patNum;
    private String serveNum;
    public String teamId;
    public String memLevel;
    public boolean famous;

    public Boolean hasFollow;
    public String docScoure;
    public Date createTime;

    private String fansNum;
    public String creatorType;

    public String docQrcode;

    /**
     * Unlike the count getters, the score defaults to an empty string rather than "0".
     */
    public String getDocScoure() {
        if (TextUtils.isEmpty(this.docScoure)) this.docScoure = "";
        return this.docScoure;
    }

    public String getFansNum() {
        if (TextUtils.isEmpty(this.fansNum)) this.fansNum = "0";
        return this.fansNum;
    }

    /**
     * A missing hasFollow is replaced by false and stored, so later reads of the field see false
     * instead of null.
     */
    public boolean getFollow() {
        if (this.hasFollow == null) this.hasFollow = Boolean.valueOf(false);
        return this.hasFollow.booleanValue();
    }

    /**
     * Maps "M" to 男 and "F" to 女; null or any other code, including lowercase, yields 未知.
     */
    public String getGender() {
        String gender = "未知";
        if ("M".equals(this.docGender)) gender = "男";
        if ("F".equals(this.docGender)) gender = "女";
        return gender;
    }

    /**
     * An empty or null patNum becomes "0", for example null gives "0", and that value is stored
     * back.
     */
    public String getPatNum() {
        if (TextUtils.isEmpty(this.patNum))
            this.patNum = "0";
        return this.patNum;
    }

    public String getServeNum() {
        if (TextUtils.isEmpty(this.serveNum))
            this.serveNum = "0";
        return this.serveNum;
    }
}
