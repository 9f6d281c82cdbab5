/*
 * Backs the chat list with FollowMessage items. The caller builds an outgoing message with
 * createMessage and adds it to the list. updateProgress or markFailed later finds it by its random
 * sendId and changes its send state, and every change redraws the list. Avatars and the receiver
 * id live in fields that must be set before rows and messages use them.
 */
package dranodor.ui.adapter.chat;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.list.library.adapter.BaseListAdapter;

import java.util.Date;
import java.util.List;
import java.util.UUID;

import modulebase.util.image.ImageLoader;
import modulebase.util.photo.ImagePreviewManager;

import dranodor.R;
import dranodor.net.res.chat.FollowMessage;

/**
 * A chat with a followed doctor: the doctor's messages on the left, the patient's on the right.
 * A message the patient sends is shown at once (sendType 0 waiting, 1 sent, 2 failed).
 */
public class ChatAdapter extends BaseListAdapter<FollowMessage> {

    private Activity activity;
    private ImagePreviewManager photoManager;
    private String patAvatar;
    private int patIcon;
    private String docAvatar;
    private int docIcon;
    private String docId;

    public ChatAdapter(Activity activity, ImagePreviewManager photoManager) {
        this.activity = activity;
        this.photoManager = photoManager;
    }

    /**
     * Redraws all rows because each row reads these avatar fields in createView.
     */
    public void setDocInfo(String patAvatar, int patIcon, String docAvatar, int docIcon) {
        this.patAvatar = patAvatar;
        this.patIcon = patIcon;
        this.docAvatar = docAvatar;
        this.docIcon = docIcon;
        notifyDataSetChanged();
    }

    /**
     * Must be set before createMessage, which copies it into msgReciverId; otherwise new messages
     * carry a null receiver.
     */
    public void setDocId(String docId) {
        this.docId = docId;
    }

    /** Older messages go in at index. */
    public void addItems(int index, List<FollowMessage> messages) {
        // The index is used as is: 0 puts the older page above every current message, and an index
        // above the list size throws IndexOutOfBoundsException.
        items.addAll(index, messages);
        notifyDataSetChanged();
    }

    /** A message of the patient to the doctor: TEXT (content is the text), PIC or AUDIO (a file). */
    public FollowMessage createMessage(String type, String content, int duration) {
        FollowMessage message = new FollowMessage();
        // This random id is how findMessage later finds the message when its send state changes.
        message.sendId = UUID.randomUUID().toString();
        message.msgType = type;
        message.msgContent = content;
        // Text keeps no local path. For PIC or AUDIO the content is a file path, copied here so
        // createView can fall back to it for a picture.
        message.localityPath = "TEXT".equals(type) ? null : content;
        message.duration = String.valueOf(duration);
        message.msgSenderType = "PAT";
        message.msgReciverType = "DOC";
        message.msgReciverId = docId;
        message.createTime = new Date();
        message.sendType = 0;
        return message;
    }

    public FollowMessage findMessage(String sendId) {
        for (FollowMessage message : items) {
            // A null sendId matches nothing, so the method returns null; otherwise the first
            // message with that id wins.
            if (sendId != null && sendId.equals(message.sendId)) {
                return message;
            }
        }
        return null;
    }

    public void updateProgress(String sendId, int sendType) {
        FollowMessage message = findMessage(sendId);
        if (message == null) {
            return;
        }
        // A reported 0 is stored as 1 (sent); any other value, such as 2 from markFailed, is
        // stored unchanged. For example, updateProgress(id, 0) leaves sendType at 1.
        message.sendType = sendType == 0 ? 1 : sendType;
        notifyDataSetChanged();
    }

    public void markFailed(String sendId) {
        updateProgress(sendId, 2);
    }

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so every view below is set on each call, not only when the row is
        // inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mdoc_item_chat, parent, false);
        }
        final FollowMessage message = items.get(position);
        boolean mine = "PAT".equals(message.msgSenderType);
        ImageView leftIv = (ImageView) convertView.findViewById(R.id.chat_left_head_iv);
        ImageView rightIv = (ImageView) convertView.findViewById(R.id.chat_right_head_iv);
        TextView msgTv = (TextView) convertView.findViewById(R.id.chat_msg_tv);
        ImageView msgIv = (ImageView) convertView.findViewById(R.id.chat_msg_iv);
        TextView stateTv = (TextView) convertView.findViewById(R.id.chat_state_tv);
        leftIv.setVisibility(mine ? View.INVISIBLE : View.VISIBLE);
        rightIv.setVisibility(mine ? View.VISIBLE : View.INVISIBLE);
        if (mine) {
            ImageLoader.loadImage(activity, patAvatar, patIcon, rightIv);
        } else {
            ImageLoader.loadImage(activity, docAvatar, docIcon, leftIv);
        }
        boolean pic = "PIC".equals(message.msgType);
        msgIv.setVisibility(pic ? View.VISIBLE : View.GONE);
        msgTv.setVisibility(pic ? View.GONE : View.VISIBLE);
        if (pic) {
            // A picture flagged with is7NError loads from its local path when it has one;
            // otherwise it loads from msgContent.
            final String url = message.is7NError && message.localityPath != null ? message.localityPath : message.msgContent;
            ImageLoader.loadImage(activity, url, R.mipmap.default_image, msgIv);
            msgIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    photoManager.previewImages(url, 0);
                }
            });
        } else if ("AUDIO".equals(message.msgType)) {
            // A duration of "12" is shown as 12 followed by a double quote.
            msgTv.setText(message.duration + "\"");
        } else {
            msgTv.setText(message.msgContent);
        }
        String state = "";
        // Only the patient's failed messages show a state; waiting and sent ones show nothing, and
        // the empty label is hidden.
        if (mine && message.sendType == 2) {
            state = "发送失败";
        }
        stateTv.setText(state);
        stateTv.setVisibility(state.isEmpty() ? View.GONE : View.VISIBLE);
        return convertView;
    }
}
