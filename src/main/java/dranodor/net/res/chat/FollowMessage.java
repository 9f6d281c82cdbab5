/*
 * Holds one chat message mapped from JSON, whose msgContent is plain text, a media path or a JSON
 * payload, depending on msgType. The article, examination and consult payloads are decoded from
 * msgContent on first access and cached in fields. A later change to msgContent is therefore not
 * reflected once a bean has been decoded. getLastChatContent turns msgType into a short preview
 * label, and getDuration turns an audio length into a minutes/seconds label with width padding.
 */
package dranodor.net.res.chat;

import android.text.TextUtils;

import com.common.json.JsonUtils;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.library.baseui.util.number.NumberParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import dranodor.ui.bean.ChatArticleBean;
import dranodor.ui.bean.ChatConsultBean;
import dranodor.ui.bean.ChatExamineBean;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FollowMessage implements Serializable {
    public String msgReciverId;//接收方ID
    public String msgReciverType;//接收方类型
    public String msgSenderType;
    public String msgSenderId;
    public String duration;
    public String msgType;//consult短信息
    public String msgViewType;//病历状态更改的通知
    public String msgContent;//chat聊天
    public String msgLevel;//SYS USER
    public String followDocpatId;//咨询id
    public Date createTime;
    public Date msgReadTime;
    public Boolean msgReadStatus;
    public String localityPath;
    public String sendId;//由于语音发送是2步 必须有sendId来识别
    public int sendType;//发送状态 0.等待 1.成功 2.失败
    public boolean is7NError;


    private ChatArticleBean chatArticle;
    private ChatExamineBean chatExamine;
    /**
     * Cache for getConsultMsg; Jackson neither reads nor writes it.
     */
    @JsonIgnore
    ChatConsultBean consultBean;


    public FollowMessage() {
    }

    /**
     * Never returns null: a payload that fails to parse is replaced by an empty bean, which is
     * also cached.
     */
    public ChatArticleBean getArticle() {
        if (chatArticle == null)
            chatArticle = JsonUtils.fromJson(msgContent, ChatArticleBean.class);
        if (chatArticle == null) {
            chatArticle = new ChatArticleBean();
        }
        return chatArticle;

    }

    @JsonIgnore
    public ChatConsultBean getConsultMsg() {
        // Can return null when msgContent is not a consult payload. A null result is not cached,
        // so every call retries the parse.
        if (consultBean == null)
            consultBean = JsonUtils.fromJson(msgContent, ChatConsultBean.class);
        return consultBean;

    }

    /**
     * duration is in milliseconds. For example, "75000" gives 75 seconds; that exceeds 10, 30 and
     * 60, so three full-width spaces are added, and the result is "1′15″" plus the padding.
     * Exactly 60000 gives "1′" with two spaces. An unparsable value counts as 0 and gives an empty
     * string.
     */
    public String getDuration() {
        if (TextUtils.isEmpty(duration)) {
            return "";
        }
        String blank = "";
        int time = (int) (NumberParser.parseLong(duration, 0L) / 1000L);//单位是秒
        if (time > 10) blank += "　";
        if (time > 30) blank += "　";
        if (time > 60) blank += "　";
        if (time > 120) blank += "　";
        String timeText = "";
        int fen = time / 60;
        if (fen > 0)
            timeText += fen + "′";
        int miao = time % 60;
        if (miao > 0)
            timeText += miao + "″";
        return timeText + blank;
    }

    /**
     * Unlike getArticle, this can return null when parsing fails.
     */
    public ChatExamineBean getExamine() {
        if (chatExamine == null)
            chatExamine = JsonUtils.fromJson(msgContent, ChatExamineBean.class);
        return chatExamine;

    }

    public String getLastChatContent() {
        // Writes "" back into msgType, because a switch on a null String throws
        // NullPointerException.
        if (msgType == null) {
            msgType = "";
        }
        switch (msgType) {
            case "CHECK":
                return "[检查]";
            case "INSPECT":
                return "[检验]";
            case "ARTICLE":
                return "[文章]";
            case "PIC":
                return "[图片]";
            case "TEXT":
                return msgContent;
            case "CONSULT":
                // Uses the local consultBean, which shadows the field. It is filled through
                // getConsultMsg, so the field cache is still set.
                ChatConsultBean consultBean = getConsultMsg();
                if (consultBean != null && "VIDEO".equals(consultBean.consultType)) {
                    return "[视频咨询]";
                }
                return "[咨询]";
            case "AUDIO":
                return "[语音]";
        }
        // Any unrecognised type, including the empty one, shows the prompt to upgrade.
        return "升级版本查看";
    }

    /**
     * Despite the getter name it returns a boolean, identical to isMeSender: true only when the
     * sender type is "PAT".
     */
    public boolean getMsgSenderType() {
        return "PAT".equals(msgSenderType);
    }

    public String getMsgType() {
        return msgType;
    }

    /**
     * Wraps msgContent, treated as a single file path, in a new one-element list on each call.
     */
    public ArrayList<String> getUrls() {
        ArrayList<String> files = new ArrayList<>();
        files.add(msgContent);
        return files;
    }

    @JsonIgnore
    public boolean isMeSender() {
        return "PAT".equals(msgSenderType);
    }


}
