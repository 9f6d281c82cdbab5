/*
 * Holds one reply in a consult conversation, mapped from JSON. replyContent carries text or a JSON
 * payload that is decoded lazily into an article or examination bean, and each bean is cached on
 * first use. getMsgType reduces any message that is not a user message to "SYS". getReplyTime
 * falls back to createTime when no reply time was sent.
 */
package dranodor.net.res.consult1;

import android.text.TextUtils;

import com.common.json.JsonUtils;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.library.baseui.util.number.NumberParser;

import java.io.Serializable;
import java.util.Date;

import modulebase.data.ArticleBean;

import dranodor.ui.bean.ChatExamineBean;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConsultMessage implements Serializable {
    public String sendId;//由于语音发送是2步 必须有sendId来识别
    public String replyContent;
    public String replyContentType;//即消息类型
    public String msgLevel;//SYS系统消息 USER用户消息 SPECIAL 特殊消息
    public String replierType;//回复人 MSG01系统消息 ,MSG02用户回复
    public String replierId;//回复人ID ,当replierID为MSG01时为空
    public Date createTime;//创建时间
    public Date replyTime;//回复时间
    public String consultId;
    public String localityPath;
    public String duration;//试听 消息类型为AUDIO
    public int sendType;//发送状态 0.等待 1.成功 2.失败
    public Boolean hasAtta;
    public boolean is7NError;


    private Boolean isRead;
    private ArticleBean chatArticle;
    private ChatExamineBean chatExamine;

    public ConsultMessage() {
    }

    /**
     * Never returns null: a failed parse caches an empty ArticleBean.
     */
    public ArticleBean getArticle() {
        if (chatArticle == null)
            chatArticle = JsonUtils.fromJson(replyContent, ArticleBean.class);
        if (chatArticle == null) {
            chatArticle = new ArticleBean();
        }
        return chatArticle;
    }

    public String getDuration() {
        if (TextUtils.isEmpty(duration)) {
            return "";
        }
        // Milliseconds to seconds with no padding. For example, "125000" gives 125 seconds, shown
        // as "2′5″", and an unparsable value gives an empty string.
        int time = NumberParser.parseInt(duration, 0) / 1000;//单位是秒
        String timeText = "";
        int fen = time / 60;
        if (fen > 0)
            timeText += fen + "′";
        int miao = time % 60;
        if (miao > 0)
            timeText += miao + "″";
        return timeText;
    }

    /**
     * Never returns null, and a value set through setChatExamine takes priority over parsing.
     */
    public ChatExamineBean getExamine() {
        if (chatExamine == null)
            chatExamine = JsonUtils.fromJson(replyContent, ChatExamineBean.class);
        if (chatExamine == null) {
            chatExamine = new ChatExamineBean();
        }
        return chatExamine;

    }

    public String getMsgType() {
        // An empty content type counts as text whatever the msgLevel; past this check, msgLevel
        // must be non-null.
        if (TextUtils.isEmpty(replyContentType))
            return "TEXT";
        // Only USER messages keep their own type; SYS, SPECIAL and any other level become "SYS".
        if (msgLevel.equals("USER"))
            return replyContentType;
        else
            return "SYS";//其它类型都暂时置系统处理
    }

    /**
     * Falls back to createTime, which may itself be null.
     */
    public Date getReplyTime() {
        if (replyTime == null)
            return createTime;
        return replyTime;
    }

    public void setChatExamine(ChatExamineBean chatExamine) {
        this.chatExamine = chatExamine;
    }
}
