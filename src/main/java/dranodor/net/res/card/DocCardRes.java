/*
 * Holds the doctor card response that Jackson builds from JSON, skipping unknown properties: the
 * doctor, follow state, articles, service packages, notices, messages, albums and knowledge items.
 * Helper methods read docServeList to find consult prices and to decide which businesses the
 * doctor has opened. initOpenBusiness fills a private five-slot flag array (picture, phone, video,
 * registration, outpatient) from the service packages, and the isOpen* methods only read that
 * array. So initOpenBusiness must run first; until then only the registration slot is true, by its
 * default.
 */
package dranodor.net.res.card;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.library.baseui.util.number.NumberParser;

import java.util.ArrayList;
import java.util.List;

import modulebase.net.res.doc.DocRes;
import modulebase.net.res.doc.UserDocServe;

import dranodor.net.res.article.DocArticleRes;
import dranodor.net.res.consult1.ConsultsRes;
import brirolin.net.res.docs.DocNoticeDetails;
import brirolin.net.res.docs.FollowDocpat;
import dranodor.net.res.know.DocKnowRes;
import dranodor.net.res.photos.MDocPhotosRes;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DocCardRes {
    //咨询
    public DocRes doc;
    //关注
    public FollowDocpat followDocpat;
    @JsonIgnore
    public boolean isfollow;//是否关注
    public String averageReplyTime;//平均回复时长
    //文章
    public List<DocArticleRes> userDocArticleList;
    public int docArticleCount;//文章数
    //服务
    public List<UserDocServe> docServeList;//服务包
    //通知
    public DocNoticeDetails userDocNotice;//每日推荐
    public DocNoticeDetails userDocRestNotice;//重大通知
    //留言
    public List<ConsultsRes> consultInfoList;
    public int consultInfoCount;//留言数
    //相册
    public List<MDocPhotosRes> userDocAlbums;
    public int docAlbumsCount;//相册数
    //知识
    public List<DocKnowRes> snsKnowledgeList;
    public int snsKnowledgeCount;

    /**
     * ---------以下为辅助字段-----------------
     */
    @JsonIgnore
    private boolean[] isOpneConsultl = {false, false, false, true, false};//图文咨询，语音咨询，视频咨询，挂号，门诊

    public DocCardRes() {
    }

    /**
     * Scans docServeList for the first entry whose moduleId equals servType and formats its price
     * from fen to yuan. For example, servePrice "2550" parses to 2550, and 2550 / 100.0 gives
     * "25.5元". It returns an empty string when no entry matches, and it needs a non-null list,
     * which both public callers check first.
     */
    private String getConVideoPrice(String servType){
        String price="";
        for (int i = 0; i <docServeList.size() ; i++) {//按服务类型查找价格
            UserDocServe serve = docServeList.get(i);
            if (serve.moduleId.equals(servType)){//CONSULT_PIC 图文咨询   CONSULT_VIDEO 视频咨询
                price=NumberParser.parseInt(serve.servePrice)/100.0+"元";
                break;
            }
        }
        return price;
    }

    /**
     * Returns the picture consult price, or the "--元" placeholder when there are no service
     * packages or no CONSULT_PIC entry.
     */
    @JsonIgnore
    public String getConImagePrice() {
        String price="--元";
        if (docServeList==null) {
           return price;
        }
        String temp=getConVideoPrice("CONSULT_PIC");
        if (!TextUtils.isEmpty(temp)){
            price=temp;
        }
        return price;
    }

    /**
     * Reads the reply count from doc, so doc must be set.
     */
    public int getConImgeCount(){
        return doc.consultCanReplyNumber;
    }

    /**
     * Same fallback as the picture price, but for the CONSULT_VIDEO entry.
     */
    @JsonIgnore
    public String getConVideoPrice() {
        String price="--元";
        if (docServeList==null) {
            return price;
        }
        String temp=getConVideoPrice("CONSULT_VIDEO");
        if (!TextUtils.isEmpty(temp)){
            price=temp;
        }
        return price;
    }

    @JsonIgnore
    public String getDocId() {
        return doc.id;
    }

    @JsonIgnore
    public String getDocName() {
        return doc.docName;
    }

    /**
     * Replaces a null service list with an empty one, so the price getters then return "--元". Each
     * recognised moduleId sets its slot from getUsed(). If a type appears twice, the later entry
     * overwrites the earlier one. Types that are not listed leave their slot unchanged.
     */
    @JsonIgnore
    public void initOpenBusiness() {
        if (docServeList==null) {
            docServeList=new ArrayList<>();
        }
         for (int i = 0; i < docServeList.size(); i++) {
            UserDocServe serve = docServeList.get(i);
            String type = serve.moduleId;
            if ("CONSULT_PIC".equals(type))  isOpneConsultl[0] = serve.getUsed();
            if ("CONSULT_PHONE".equals(type))  isOpneConsultl[1] = serve.getUsed();
            if ("CONSULT_VIDEO".equals(type))  isOpneConsultl[2] = serve.getUsed();
            if ("BOOK".equals(type))  isOpneConsultl[3] = serve.getUsed();
            if ("APPOINTMENT_OUTPATIENT".equals(type))  isOpneConsultl[4] = serve.getUsed();
        }
    }
    //咨询图文
    @JsonIgnore
    public boolean isOpenConImage() {
        // Picture consult slot, valid only after initOpenBusiness has run.
        return isOpneConsultl[0];
    }

    //咨询视频
    @JsonIgnore
    public boolean isOpenConVideo() {
        return isOpneConsultl[2];
    }

    //咨询
    @JsonIgnore
    public boolean isOpenInquiry() {
         // Acts as a logical OR: if the picture slot is true the result is true; otherwise it is
         // the video slot's value.
         return isOpneConsultl[0]?isOpneConsultl[0]:isOpneConsultl[2];
    }

    //门诊
    @JsonIgnore
    public boolean isOpenPlusn() {
         return isOpneConsultl[4];
    }

    //挂号
    @JsonIgnore
    public boolean isOpenRegistration() {
        // Registration needs a doctor, both booking ids and the open flag. For example, a doctor
        // with a bookDocId but an empty bookHosId gets false, whatever the flag says.
        if (doc==null){
            return false;
        }
        if (TextUtils.isEmpty(doc.bookDocId)||TextUtils.isEmpty(doc.bookHosId)){
            return false;
        }
        return isOpneConsultl[3];
    }
}
