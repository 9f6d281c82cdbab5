/*
 * Jackson-bound chat message of a consult, plus views of its replyContent that are parsed on
 * demand. replyContent holds either plain text or a JSON body whose shape depends on
 * replyContentType. getExamine and getArticle parse it once and cache the result, while
 * getNurseData copies a NURSE body into the service fields and docId. getMsgType decides how a
 * message is shown, and getReplyTime and getDuration give display values.
 */
package brirolin.net.res;

import android.text.TextUtils;

import com.common.json.JsonUtils;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.library.baseui.util.number.NumberParser;

import java.io.Serializable;
import java.util.Date;

import brirolin.net.res.other.ChatExamine;

import modulebase.data.ArticleBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对话
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConsultMessage implements Serializable{

    /**
     * 咨询单号
     */
    public String consultId;

    /**
     * 用户身份
     */
    public String replierType;

    /**
     * 回答人ID
     */
    public String replierId;

    /**
     * 消息内容类型
     * 消息内容类型： TEXT：文本消息 IMG：图片 USER:消息体结构为用户 NURSE:消息体结构为护士
     */
    public String replyContentType;

    /**
     * 消息内容
     */
    public String replyContent;

    /**
     * 是否已读
     */
    public Boolean isRead;

    /**
     * Only "USER" makes getMsgType keep replyContentType; any other level turns a typed message
     * into SYS.
     */
    public String msgLevel;

    /**
     * 回复时间
     */
    public Date replyTime;

    /**
     * 创建时间
     */
    public Date createTime;

    /**
     * 记录类型
     */
    public int sendType;
    /**
     * 是否有附件
     */
    public Boolean hasAtta;

    /**
     * 用于区分聊天消息
     */
    public String clientStr;

    /**
     * 本地图片的路径
     */
    public String localityPath;

    /**
     * 语音文件时长
     */
    public String duration;

    /**
     * 语音是否上传失败
     */
    public boolean is7NError;

    public String sendId;

    /**
     * Cache for getExamine; setChatExamine replaces it without touching replyContent.
     */
    private ChatExamine chatExamine;

    public String serviceTitle; //标题
    public String serviceMsg;   //回复
    public String serviceName;  //姓名
    public String serviceId;  //药师ID
    public String docId;      //医生ID

    private ArticleBean chatArticle;


    /**
     * Parses replyContent on the first call only. If parsing yields null, a blank ChatExamine is
     * cached instead, so callers never receive null.
     */
    public ChatExamine getExamine() {
        if (chatExamine == null) {
            chatExamine = JsonUtils.fromJson(replyContent, ChatExamine.class);
        }
        if (chatExamine == null) {
            chatExamine = new ChatExamine();
        }
        return chatExamine;
    }

    public void setChatExamine(ChatExamine chatExamine) {
        this.chatExamine = chatExamine;
    }


    /**
     * An empty content type counts as TEXT before msgLevel is checked; when a type is present, any
     * level other than USER returns SYS.
     */
    public String getMsgType() {
        if (TextUtils.isEmpty(replyContentType)) {
            return "TEXT";
        }else if("USER".equals(msgLevel)){
            return replyContentType;
        } else{
            return "SYS";
        }
    }
    /**
     * Same parse-once-and-fall-back pattern as getExamine, cached in chatArticle.
     */
    public ArticleBean getArticle(){
        if(chatArticle==null){
            chatArticle=JsonUtils.fromJson(replyContent, ArticleBean.class);
        }
        if(chatArticle==null){
            chatArticle=new ArticleBean();
        }
        return chatArticle;
    }

    /**
     * msg=结构体
     * {"id":"9620",
     * title":"(护士站接诊)",
     * "content":"张三您好，请贵姓？",
     * "name":"张三",
     * "docId":"9620"
     * }
     *
     * 只做解析原由数据
     */
    public void getNurseData(){
        // Reads the keys one at a time, so a missing key throws JSONException at that point:
        // fields set before it keep their new values, and later ones keep their old values.
        if("NURSE".equals(replyContentType)){
            try {
                JSONObject jsonObject=new JSONObject(replyContent);
                serviceTitle =jsonObject.get("title").toString();
                serviceMsg =jsonObject.get("content").toString();
                serviceName =jsonObject.get("name").toString();
                serviceId=jsonObject.get("id").toString();
                docId=jsonObject.get("docId").toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 最后回复时间
     * @return
     */
    public Date getReplyTime() {
        // A message without a reply time falls back to its creation time.
        if(replyTime==null){
            return  createTime;
        }else {
            return  replyTime;
        }
    }

    /**
     * duration is treated as milliseconds: "75000" gives 75 s, split into 1 minute and 15 seconds,
     * so "1′15″". Zero parts are dropped, so "60000" gives "1′" and anything under a second gives
     * an empty string.
     */
    public String getDuration() {
        if(TextUtils.isEmpty(duration)){
            return "";
        }
        String seconds="";
        int int_duration= NumberParser.parseInt(duration,0);
        int yushu=int_duration/1000%60;
        int shangshu=int_duration/1000/60;
        if(shangshu>0){
            seconds=seconds+shangshu+"′";
        }
        if(yushu>0){
            seconds=seconds+yushu+"″";
        }
        return seconds;
    }
}
