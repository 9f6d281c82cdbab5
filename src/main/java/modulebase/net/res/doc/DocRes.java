/*
 * Doctor record filled by Jackson, with unknown JSON fields ignored. Its getters turn raw values
 * into display text: the fee goes through MoneyFormatter, the counts default to "0", the score
 * defaults to "0.0", and gender and empty ratings get Chinese labels. Several getters write their
 * default back into the field.
 */
package modulebase.net.res.doc;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.library.baseui.util.number.NumberParser;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import modulebase.util.common.GenderUtil;
import modulebase.utils.other.MoneyFormatter;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DocRes implements Serializable {
    public String docId;
    public String docType;
    public String subDocType;
    public String docName;
    public String memLevel;
    public String docScoure;
    public String docAvatar;
    public String docTitle;
    public String docSkill;
    public String docCardPic;
    public String docResume;
    public String docDegree;
    public String docGender;
    public String docWords;
    public String docWordsMedia;
    public String docQrcode;
    public String docStatus;
    public String creatorType;
    public String creatorId;
    public Date createTime;
    public String bookHosId;
    public String bookDeptId;
    public String bookDocId;
    public String hosId;
    public String deptId;
    public String hosName;
    public String deptName;
    public int hourFee;
    public String id;
    public Boolean follow;
    private String serveNum;

    /**
     * Returns a formatted String even though the field is an int, using MoneyFormatter.format.
     */
    public String getHourFee() {
        return MoneyFormatter.format(hourFee);
    }

    @JsonIgnore
    public String getEvaluateHint() {
        // Example: commentNum "12" gives "12评价". When NumberParser yields 0 (with 0 as its
        // fallback), the text becomes "暂无评价" instead.
        String evaluate = commentNum + "评价";
        if (NumberParser.parseDouble(commentNum, 0) == 0)
            evaluate = "暂无评价";
        return evaluate;
    }

    public String getDocScoure(){
        // An empty or null score is replaced by "0.0" and stored, so later direct reads of
        // docScoure see "0.0" too.
        if (TextUtils.isEmpty(docScoure)){
            docScoure = "0.0";
        }
        return docScoure;
    }

    @JsonIgnore
    public String getDocScoureHint() {
        // Reads the field directly, not through getDocScoure, so no default is stored. For
        // example, "4.8" is returned as is, while "0" or "0.0" gives "暂无评价".
        String evaluate = docScoure;
        if (NumberParser.parseDouble(docScoure, 0) == 0)
            evaluate = "暂无评价";
        return evaluate;
    }


    public String commentNum;
    public String outpatientTime;
    private String patNum;
    private String fansNum;


    public String getServeNum() {
        // The same store-the-default pattern as getDocScoure, with "0" as the default. getPatNum
        // and getFansNum below follow it too.
        if (TextUtils.isEmpty(serveNum)) {
            serveNum = "0";
        }
        return serveNum;
    }


    public String getPatNum() {
        if (TextUtils.isEmpty(patNum)) {
            patNum = "0";
        }
        return patNum;
    }

    public String getFansNum() {
        if (TextUtils.isEmpty(fansNum)) {
            fansNum = "0";
        }
        return fansNum;
    }


    public boolean hasFollow;

    public List<UserDocServe> userDocServes;

    public int consultCanReplyNumber;
    public String showIndex;
    public String teamId;
    public String averageReplyTime;
    public boolean isInDocNames;
    public boolean famous;


    public String getGender() {
        String gender = "未知";
        // The comparison is case-sensitive. Only "M" and "F" map to male and female labels, and
        // anything else, including null, stays "未知".
        if ("M".equals(docGender)) {
            gender = "男";
        }
        if ("F".equals(docGender)) {
            gender = "女";
        }
        return gender;
    }

    public int getDefaultDocIcon() {
        // The avatar resource is chosen by GenderUtil from the raw docGender value.
        return GenderUtil.getDefaultAvatar(docGender);
    }
}
