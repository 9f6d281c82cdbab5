/*
 * Represents the user's patient data and formats it for display: a masked name, id card and phone,
 * plus gender and age derived through IdCardUtils. The id card, mobile, login time and linked
 * IllPatRes carry @JsonIgnore, so Jackson leaves them out and they are filled in code.
 * setPatIdcard and setPatMobile copy the new value into patRecord when one is attached, and
 * setPatRes leaves patRecord non-null afterwards.
 */
package modulebase.net.res.pat;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.library.baseui.utils.string.IdCardUtils;

import java.io.Serializable;

import com.library.baseui.utils.string.IdCardUtils;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserPat implements Serializable {

    public String id;
    public String patGender;
    public String patAvatar;
    public String patName;
    public String patStatus;
    public String patNickname;
    public String channel;
    public String areaCode;
    //身份证
    @JsonIgnore
    public String patIdcard;
    @JsonIgnore
    public String loginTime;
    @JsonIgnore
    public String patMobile;
    @JsonIgnore
    public IllPatRes patRecord;

    /**
     * Element 0 is the gender and element 1 the age with "岁" appended, both derived from
     * patIdcard; with no card both elements are empty.
     */
    @JsonIgnoreProperties
    public String[] getUserInfo() {
        if (TextUtils.isEmpty(patIdcard)) {
            return new String[]{"", ""};
        }
        String[] data = new String[2];
        data[0] = IdCardUtils.getGender(patIdcard);
        data[1] = IdCardUtils.getAge(patIdcard) + "岁";
        return data;
    }

    /**
     * 是否隐藏显示姓名
     */
    @JsonIgnore
    public String getPatName(boolean isHint) {
        if (isHint) {
            return getPatNameHint();
        }
        return patName;
    }

    /**
     * Keeps the first character and replaces each later one with "*", so "ABC" becomes "A**"; a
     * null name is stored as "" first.
     */
    @JsonIgnore
    public String getPatNameHint() {
        StringBuffer sb = new StringBuffer();
        if (patName == null) {
            patName = "";
        }
        for (int i = 0; i < patName.length(); i++) {
            if (i == 0) {
                sb.append(patName.charAt(0));
            } else {
                sb.append("*");
            }
        }
        return sb.toString();
    }

    @JsonIgnore
    public String getPatIdcard() {
        if (TextUtils.isEmpty(patIdcard)) {
            return "";
        }
        return patIdcard;
    }

    /**
     * An 18-character card yields its first 3 characters, 8 asterisks and its last 4; a card of up
     * to 3 characters gives "", because neither part is taken and length minus 10 adds no
     * asterisks.
     */
    @JsonIgnoreProperties
    public String getHintCard() {
        if (TextUtils.isEmpty(patIdcard)) {
            return "缺失";
        }
        String ends = "";
        String starts = "";
        int length = patIdcard.length();
        if (length > 3) {
            starts = patIdcard.substring(0, 3);
        }
        if (length > 7) {
            ends = patIdcard.substring(length - 4, length);
        }
        for (int i = 0; i < length - 10; i++) {
            starts = starts + "*";
        }
        return starts + ends;
    }

    /**
     * An 11-digit number becomes its first 3 digits, 5 asterisks and its last 3; a null or empty
     * value is returned unchanged.
     */
    @JsonIgnoreProperties
    public String getHintPhone() {
        if (TextUtils.isEmpty(patMobile)) {
            return patMobile;
        }
        String ends = "";
        String starts = "";
        int length = patMobile.length();
        if (length > 3) {
            starts = patMobile.substring(0, 3);
        }
        if (length > 6) {
            ends = patMobile.substring(length - 3, length);
        }
        for (int i = 0; i < length - 6; i++) {
            starts = starts + "*";
        }
        return starts + ends;
    }

    @JsonIgnoreProperties
    public String getPatMobile() {
        if (TextUtils.isEmpty(patMobile)) {
            return "";
        }
        return patMobile;
    }

    public void setPatIdcard(String patIdcard) {
        this.patIdcard = patIdcard;
        if (patRecord != null) {
            patRecord.commpatIdcard = this.patIdcard;
        }
    }

    public void setPatMobile(String patMobile) {
        this.patMobile = patMobile;
        if (patRecord != null) {
            patRecord.commpatMobile = this.patMobile;
        }
    }

    /**
     * A null argument is replaced with a fresh IllPatRes, so patRecord is non-null after this
     * call.
     */
    public void setPatRes(IllPatRes res) {
        if (res == null) {
            patRecord = new IllPatRes();
        } else {
            patRecord = res;
        }
    }

    /**
     * Returns gender text, age and area name; patGender and the id card must both be non-empty,
     * otherwise three empty strings are returned. Only "M" and "F" map to 男 and 女, any other code
     * gives 未知, and the area is "" while patRecord is null.
     */
    @JsonIgnore
    public String[] getData() {
        if (TextUtils.isEmpty(patGender) || TextUtils.isEmpty(getPatIdcard())) {
            return new String[]{"", "", ""};
        }
        String[] data = new String[3];
        data[0] = "未知";
        if ("M".equals(patGender)) {
            data[0] = "男";
        } else if ("F".equals(patGender)) {
            data[0] = "女";
        }
        data[1] = IdCardUtils.getAge(getPatIdcard()) + "岁";
        if (patRecord == null) {
            data[2] = "";
        } else {
            data[2] = patRecord.areaName;
        }
        return data;


    }
}
