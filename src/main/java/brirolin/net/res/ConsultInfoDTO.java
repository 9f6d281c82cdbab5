/*
 * Jackson-bound detail of one consult: the ConsultInfo record together with its messages,
 * attachments, doctor and patient. getConsultId, isReplyHistory and the fallback in getPatId read
 * consultInfo, so consultInfo must be present when they run.
 */
package brirolin.net.res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.library.baseui.util.number.NumberParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import brirolin.net.res.docs.FollowDocpat;

import modulebase.net.res.doc.DocRes;
import modulebase.net.res.loading.AttaRes;
import modulebase.net.res.pat.UserPat;

/**
 * 会诊首页
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConsultInfoDTO implements Serializable {

    /**
     * 咨询单信息
     */
    public ConsultInfo consultInfo;

    public FollowDocpat followDocpat;

    /**
     * 消息内容
     */
    public List<ConsultReplyRes> consultMessage;

    /**
     * 附件列表
     */
    public List<AttaRes> attaList;

    /**
     * userDocVo
     */
    public DocRes userDocVo;

    /**
     * userPatVo
     */
    public UserPat userPat;

    /**
     * 剩余时间
     */
    public int payWaitSeconds;

    /**
     * 剩余待接诊时长（分钟）
     */
    public String betweenConsultTime;

    /**
     * 科室名称
     */
    public String stdDeptName;

    /**
     * 几人等待接诊
     */
    public int waitCount;

    public ConsultPraiseRecord praiseRecord;


    /**
     * 未读
     */
    public int noReadReplyCount;
    /**
     * 咨询单状态
     */
    public String consultStatusDescription;

    /**
     * 咨询单号
     * @return
     */
    public String getConsultId(){
       return consultInfo.id;
    }

    /**
     * Creates and stores an empty list when none was sent, so callers can iterate without a null
     * check.
     */
    public List<AttaRes> getAttaList() {
        if (attaList==null){
            attaList=new ArrayList<>();
        }
        return attaList;
    }

    /**
     * The presence of a praise record is what marks the consult as praised.
     */
    public boolean isPraise(){
        return praiseRecord!=null;
    }

    /**
     * true 是已读 false 是未读
     * @return
     */
    public boolean isRead(){
        // True exactly when noReadReplyCount is 0.
        return NumberParser.parseInt(String.valueOf(noReadReplyCount),0)==0;
    }

    /**
     * 是否已经回复过
     * @return true 已经回复过 false 没有回复过
     */
    public boolean isReplyHistory(){
        return consultInfo.lastReplyTime!=null;
    }

    /**
     * Built once by getImageUrls; later changes to attaList are not reflected in it.
     */
    private ArrayList<String> imageUrls;

    public ArrayList<String> getImageUrls() {
        if (imageUrls ==null){
            // Fills the cache from the attachments through getAttaList and trims each URL; with no
            // attachments the cached list stays empty.
            imageUrls =new ArrayList<>();
            attaList = getAttaList();
            for (int i = 0; i < attaList.size(); i++) {
                AttaRes atta = attaList.get(i);
                imageUrls.add(atta.getUrl().trim());
            }
        }
        return imageUrls;
    }

    public String getPatId(){
        // userPat.id is used when userPat is present; otherwise the ID comes from
        // consultInfo.patId.
        String patId="qwe";
        if (userPat!=null){
         patId=userPat.id;
        }
        if(userPat==null){
            patId=consultInfo.patId;
        }
        return patId;
    }
}
