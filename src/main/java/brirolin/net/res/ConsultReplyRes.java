/*
 * One reply in a consult thread, sent by either a patient (userPat) or a doctor (userDocVo). The
 * display getters check userPat first and userDocVo second, so when both are set the doctor's data
 * wins. The static getName builds the styled name line that getReplyName returns.
 */
package brirolin.net.res;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

import brirolin.R;

import modulebase.util.common.GenderUtil;
import modulebase.net.res.doc.DocRes;
import modulebase.net.res.loading.AttaRes;
import modulebase.net.res.pat.UserPat;

/**
 * consult group res 数据
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConsultReplyRes implements Serializable {

    public ConsultMessage consultMessage;

    /**
     * 患者信息
     */
    public UserPat userPat;
    /**
     * 医生信息
     */
    public DocRes userDocVo;

    /**
     * 记录类型
     */
    public String clientStr;

    /**
     * 列表
     */
    public List<AttaRes> attaList;

    public int getIcon(){
        // Starts from the male patient head, then replaces it with a gender-based default for a
        // patient, and after that for a doctor.
        int headImageId = R.drawable.default_head_pat_man;
        if(userPat != null){
            headImageId = GenderUtil.getDefaultHead(userPat.patGender);
        }
        if(userDocVo != null){
            headImageId = GenderUtil.getDefaultAvatar(userDocVo.docGender);
        }
        return headImageId;
    }

    /**
     * 获取回复人的岗位和职称
     *
     * @return
     */
    public static Spanned getName(String docName,String docTitle,String deptName){
        if (docTitle == null) {
            docTitle = "";
        }
        if (docTitle == null) {
            deptName = "";
        }
        // Puts the name in dark grey, then an optional title and department in smaller, lighter
        // text; ("A", "B", "C") renders as "A  B  |  C". An empty title or department adds
        // nothing.
        String html = "<html><body><font color=#333333>" + docName + "</font>";
        if (!TextUtils.isEmpty(docTitle)) {
            html += "<small><font color=#666666>&nbsp;&nbsp;" + docTitle + "</font></small>";
        }
        if (!TextUtils.isEmpty(deptName)) {
            html += "<small><font color=#666666>&nbsp;&nbsp;|&nbsp;&nbsp;" + deptName + "</font></small>";
        }
        html += "</body></html>";
        return Html.fromHtml(html);
    }
    public Spanned getReplyName(){
        Spanned patText=null;
        if (userPat != null) {
            String patname = userPat.patName;
            // Masks the patient name to its first character plus stars and shows no title or
            // department.
            StringBuffer name = new StringBuffer();
            for (int i = 0; i < patname.length(); i++) {
                if (i == 0) {
                    name.append(patname.charAt(i));
                } else {
                    name.append("*");
                }
            }
            patText=getName(name.toString(), "", "");
        }
        if (userDocVo != null) {
            patText=getName(userDocVo.docName, userDocVo.docTitle,userDocVo.deptName);
        }
        return patText;
    }

    /**
     * Avatar URL; it is empty when neither side is set.
     */
    public String getReplyHead(){
        String head="";
        if (userPat != null) {
            head=userPat.patAvatar;
        }
        if (userDocVo != null) {
            head=userDocVo.docAvatar;
        }
        return head;
    }

    public String getDept(){
        if(userDocVo==null){
            return "";
        }
        // Department comes first, then title, separated by "  |  ".
        return userDocVo.deptName+"  |  "+userDocVo.docTitle;
    }

    /**
     *
     * @param pat 获取到的对象信息
     * @return 是否相同
     */
    public boolean getMsgSenderType(final UserPat pat) {
        // True only when both patients are present, the given patient has a non-empty id, and the
        // two ids match.
        if(pat==null){
            return false;
        }
        if(userPat==null){
            return false;
        }
        final String userId = pat.id;
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        return userId.equals(userPat.id);
    }
}
