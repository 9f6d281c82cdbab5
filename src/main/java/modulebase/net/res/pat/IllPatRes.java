/*
 * Holds a patient profile as read through Jackson, together with its list of per-hospital record
 * bindings. Lookups by hospital id go through getCommonPatRecord, which compares each binding's
 * getHosId(). The record-number, display, hospital-name and update methods all build on that
 * lookup. Several methods create an empty userCommonPatRecords list when it is null, so even
 * reading can change state. Age and gender fall back to values derived from commpatIdcard when no
 * explicit age is present.
 */
package modulebase.net.res.pat;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.library.baseui.utils.string.IdCardUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class IllPatRes implements Serializable {

    public String id;
    public String patId;
    public String commpatId;
    public String commpatName;
    public String commpatMobile;
    //身份证
    public String commpatIdcard;
    public String commpatGender;
    public String commpatAge;
    public String commpatIdcardType;
    public String relationship;
    public String creatorId;
    public String creatorType;
    public Date createTime;
    public String modifierId;
    public String modifierType;
    public Date modifyTime;
    public boolean self;
    /**
     * 地区代码
     */
    public String areaCode;
    /**
     * 地区名称
     */
    public String areaName;

    public String patAge;
    /**
     * Per-hospital bindings; updatePatRecord replaces an entry with the same hospital id instead
     * of adding a second one.
     */
    public List<UserCommonPatRecord> userCommonPatRecords;

    /**
     * Returns the first binding whose getHosId() equals hosId, or null when the list is null or
     * nothing matches; hosId must not be null because equals is called on it.
     */
    @JsonIgnore
    public UserCommonPatRecord getCommonPatRecord(String hosId) {
        if (userCommonPatRecords == null) {
            return null;
        }
        UserCommonPatRecord data = null;
        for (int i = 0; i < userCommonPatRecords.size(); i++) {
            UserCommonPatRecord item = userCommonPatRecords.get(i);
            if (hosId.equals(item.getHosId())) {
                data = item;
                break;
            }
        }
        return data;
    }

    /**
     * An empty hosId returns "" before the lookup, so this variant tolerates null; a missing
     * binding also yields "".
     */
    public String getCompatRecordNumber(String hosId) {
        if (TextUtils.isEmpty(hosId)) {
            return "";
        }
        UserCommonPatRecord compatRecord = getCommonPatRecord(hosId);
        return compatRecord != null ? compatRecord.compatRecord : "";
    }

    /**
     * Unlike getCompatRecordNumber this has no guard on hosId; a missing binding or an empty
     * record number shows "暂未绑定病案号" instead.
     */
    public String getCompatRecordShow(String hosId) {
        UserCommonPatRecord compatRecord = getCommonPatRecord(hosId);
        String number = compatRecord != null ? compatRecord.compatRecord : "";
        if (TextUtils.isEmpty(number)) {
            return "暂未绑定病案号";
        }
        return number;
    }

    /**
     * Writes hosName into the matching binding only; when no binding exists nothing is stored, and
     * the returned string is always "".
     */
    public String setHosName(String hosId, String hosName) {
        UserCommonPatRecord compatRecord = getCommonPatRecord(hosId);
        String number = "";
        if (compatRecord != null) {
            compatRecord.bookHosName = hosName;
        }
        return number;
    }

    public String getHosName(String hosId) {
        UserCommonPatRecord compatRecord = getCommonPatRecord(hosId);
        return compatRecord != null ? compatRecord.bookHosName : "";
    }

    /**
     * Matches record.bookHosId against each entry's getHosId(), so record.bookHosId must be
     * non-null; a match is replaced at the same index, keeping list order, otherwise the record is
     * appended.
     */
    @JsonIgnore
    public void updatePatRecord(UserCommonPatRecord record) {
        String hosId = record.bookHosId;
        if (userCommonPatRecords == null) {
            userCommonPatRecords = new ArrayList<>();
        }
        boolean hasData = false;
        for (int i = 0; i < userCommonPatRecords.size(); i++) {
            UserCommonPatRecord item = userCommonPatRecords.get(i);
            if (hosId.equals(item.getHosId())) {
                userCommonPatRecords.set(i, record);
                hasData = true;
                break;
            }
        }
        if (!hasData) {
            userCommonPatRecords.add(record);
        }
    }

    /**
     * Removes only the first entry whose bookHosId equals hosId, comparing bookHosId directly
     * rather than through getHosId; a null list becomes an empty one.
     */
    @JsonIgnore
    public void onPatRecordUnbound(final String hosId) {
        if (userCommonPatRecords == null) {
            userCommonPatRecords = new ArrayList<>();
        }
        for (int i = 0; i < userCommonPatRecords.size(); i++) {
            UserCommonPatRecord item = userCommonPatRecords.get(i);
            if (hosId.equals(item.bookHosId)) {
                userCommonPatRecords.remove(i);
                break;
            }
        }
    }

    /**
     * True once any binding has a non-empty compatRecord; bindings with a null or empty number do
     * not count, and a null list is replaced by an empty one.
     */
    public boolean isBindRecord() {
        boolean hasRec = false;
        if (userCommonPatRecords == null) {
            userCommonPatRecords = new ArrayList<>();
        }
        for (int i = 0; i < userCommonPatRecords.size(); i++) {
            if (!TextUtils.isEmpty(userCommonPatRecords.get(i).compatRecord)) {
                hasRec = true;
                break;
            }
        }
        return hasRec;
    }

    /**
     * Chooses the summary by count: a null or empty list gives "暂未绑定病案号", one binding gives "已绑定",
     * and three bindings, for example, give " 已绑定3家医院".
     */
    public String getILlNumberInfo() {
        String numberInfo = "";
        if (userCommonPatRecords == null) {
            return "暂未绑定病案号";
        } else {
            if (userCommonPatRecords.size() != 0) {
                numberInfo = "已绑定";
            }
        }
        if (userCommonPatRecords.size() == 0) {
            return "暂未绑定病案号";
        } else {
            if (userCommonPatRecords.size() != 0 && userCommonPatRecords.size() > 1) {
                return " 已绑定" + userCommonPatRecords.size() + "家医院";
            }
        }
        return numberInfo;
    }

    /**
     * Copies patAge into commpatAge when the latter is null, so later calls see it; if both are
     * empty the age comes from IdCardUtils.getAge on commpatIdcard, turned into a string, and with
     * no card the result is "".
     */
    public String getPatAge() {
        if (commpatAge == null) {
            commpatAge = patAge;
        }
        if (!TextUtils.isEmpty(commpatAge)) {
            return commpatAge;
        }
        String age = "";
        if (!TextUtils.isEmpty(commpatIdcard)) {
            age = age + IdCardUtils.getAge(commpatIdcard);
        }
        return age;
    }

    /**
     * Gender is derived from commpatIdcard only; with no card the result is "".
     */
    public String getPatGender() {
        if (TextUtils.isEmpty(commpatIdcard)) {
            return "";
        }
        return IdCardUtils.getGender(commpatIdcard);
    }


}
