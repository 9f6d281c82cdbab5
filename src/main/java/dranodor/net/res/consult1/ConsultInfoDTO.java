/*
 * Holds a consult detail bundle: the consult record, its replies, a praise record, the patient,
 * the doctor and attachments. Helpers give a non-null attachment list and the trimmed image URLs
 * built from it, cached after the first build. Other helpers derive the patient id, praise state,
 * unread state and reply history from the bundled objects; several of them read consultInfo, which
 * must be present.
 */
package dranodor.net.res.consult1;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.library.baseui.util.number.NumberParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import modulebase.net.res.doc.DocRes;
import modulebase.net.res.loading.AttaRes;
import modulebase.net.res.pat.UserPat;

import brirolin.net.res.docs.FollowDocpat;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConsultInfoDTO implements Serializable {

    //咨询
    public ConsultInfo consultInfo;//图文咨询表
    public List<ConsultReplyRes> consultMessage;
    public ConsultPraiseRecord praiseRecord;
    //病患
    public UserPat userPat;//加号病患表_新
    //医生
    public DocRes userDocVo;//基础信息经过处理的医生类
    public FollowDocpat followDocpat;//医生病例表
    public List<AttaRes> attaList;//(补充信息用 目前只用url) 不能作分页用法，会缺参数
    public String consultStatusDescription;//描述信息
    public String stdDeptName;//所属科室名称
    public int noReadReplyCount;//未读消息
    public int waitCount;//咨询等待人数



    /**
     * Built once by getImageUrls; later edits to attaList are not reflected.
     */
    private ArrayList<String> imageUrls;

    public ConsultInfoDTO() {
    }

    public List<AttaRes> getAttaList() {
        if (attaList == null) attaList = new ArrayList<>();
        return attaList;
    }

    public String getConsultId() {
        return consultInfo.id;
    }

    /**
     * Builds the list only on the first call and also stores the non-null attachment list. Each
     * URL is trimmed, so a null URL from an attachment would fail here.
     */
    public ArrayList<String> getImageUrls() {
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
            attaList = getAttaList();
            for (int i = 0; i < attaList.size(); i++) {
                AttaRes attaRes = attaList.get(i);
                imageUrls.add(attaRes.getUrl().trim());
            }
        }
        return imageUrls;
    }

    /**
     * Prefers the id of the bundled patient; without one, it uses the patId from the consult
     * record.
     */
    public String getPatId() {
        String patId = userPat != null ? userPat.id : "qwe";
        return userPat == null ? consultInfo.patId : patId;
    }

    public boolean isPraise() {
        return praiseRecord != null;
    }

    public boolean isRead() {
        // Round-trips the int through a String, so the result is simply whether noReadReplyCount
        // is 0.
        int count = NumberParser.parseInt(String.valueOf(noReadReplyCount), 0);
        return count == 0;
    }

    /**
     * True once the consult has any last reply time.
     */
    public boolean isReplyHistory() {
        return consultInfo.lastReplyTime == null ? false : true;
    }
}
