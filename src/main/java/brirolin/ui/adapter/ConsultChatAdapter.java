/*
 * Backs a chat list of consult replies and draws each one: a system line in the centre, the
 * patient's own messages on the right and others on the left, showing the text, a voice length or
 * a picture. setData, addData and addMessage fill the list. createMessage makes an outgoing
 * message in the sending state, and setChatState or setUploadFail later finds it by its sendId to
 * mark it sent or failed. Tapping a picture hands it to OnChatListener.onPhotosSelected, and
 * tapping a failed message's state line passes the message back through onMessageSend. Every data
 * or state setter redraws through notifyDataSetChanged except setUserPat, which shows on the next
 * redraw.
 */
package brirolin.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import brirolin.R;
import brirolin.net.res.ConsultMessage;
import brirolin.net.res.ConsultReplyRes;
import modulebase.net.res.pat.UserPat;
import modulebase.util.image.ImageLoader;

/**
 * The messages of a consult, oldest first. A message sent from here is found again by its sendId
 * (the tag its upload and reply requests carry); its sendType is 1 while sending, 0 once sent and
 * 2 when it failed, and a tap on a failed one sends it again.
 */
public class ConsultChatAdapter extends BaseAdapter {
    private Context context;
    private List<ConsultReplyRes> list = new ArrayList<>();
    private UserPat userPat;
    private boolean isPrivacy;
    private OnChatListener onChatListener;
    /**
     * Counts messages made by createMessage and goes into their sendId, so two messages created in
     * the same millisecond still get different ids.
     */
    private int sendCount;

    public ConsultChatAdapter(Context context) {
        this.context = context;
    }

    public void setChatListener(OnChatListener onChatListener) {
        this.onChatListener = onChatListener;
    }

    /**
     * The logged-in patient: their messages sit on the right.
     */
    public void setUserPat(UserPat userPat) {
        this.userPat = userPat;
    }

    /**
     * Someone else's consult: avatars are not shown.
     */
    public void setPrivacy(boolean isPrivacy) {
        this.isPrivacy = isPrivacy;
        notifyDataSetChanged();
    }

    public void setData(List<ConsultReplyRes> data) {
        // Copies the caller's list, so the caller changing its own list later does not alter the
        // rows.
        list = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public void addData(int index, List<ConsultReplyRes> data) {
        // Inserts before the item at index and shifts later items down; index 0 puts the batch
        // ahead of every loaded message, and an index outside 0..size throws.
        list.addAll(index, data);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list rather than a copy, so changes made through it appear only after the
     * next notifyDataSetChanged.
     */
    public List<ConsultReplyRes> getData() {
        return list;
    }

    /**
     * A new message of the patient, not yet sent.
     *
     * @param type    TEXT, PIC or AUDIO
     * @param content the text, or the local path of a picture or recording
     * @param duration of a recording, in seconds
     */
    public ConsultMessage createMessage(String type, String content, int duration) {
        ConsultMessage message = new ConsultMessage();
        message.replyContentType = type;
        message.replyContent = content;
        // The local path is kept apart from replyContent, because getView shows a picture from
        // localityPath while is7NError is set.
        message.localityPath = content;
        message.msgLevel = "USER";
        message.createTime = new Date();
        message.sendType = 1;
        // System time in milliseconds, an underscore, then this adapter's running count, so the
        // third message made here ends in "_3".
        message.sendId = System.currentTimeMillis() + "_" + (++sendCount);
        if (duration > 0) {
            // Stored in milliseconds: 15 seconds becomes "15000"; a duration of 0 or below leaves
            // the field unset.
            message.duration = String.valueOf(duration * 1000);
        }
        return message;
    }

    public void addMessage(ConsultReplyRes res) {
        list.add(res);
        notifyDataSetChanged();
    }

    /**
     * Searches from the oldest message and returns the first whose sendId matches; replies without
     * a consultMessage are skipped, and a null or unknown sendId gives null.
     */
    public ConsultMessage getMessage(String sendId) {
        for (ConsultReplyRes res : list) {
            if (res.consultMessage != null && sendId != null && sendId.equals(res.consultMessage.sendId)) {
                return res.consultMessage;
            }
        }
        return null;
    }

    /**
     * @param state 0 sent, 2 failed
     */
    public void setChatState(String sendId, int state) {
        // A sendId that is no longer in the list, for example after setData replaced it, is
        // ignored and causes no redraw.
        ConsultMessage message = getMessage(sendId);
        if (message == null) {
            return;
        }
        message.sendType = state;
        notifyDataSetChanged();
    }

    public void setUploadFail(String sendId) {
        setChatState(sendId, 2);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ConsultReplyRes getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.brirolin_item_consult_chat, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ConsultReplyRes res = list.get(position);
        // Each row requires a consultMessage, because its type and send state are read without a
        // null check.
        final ConsultMessage message = res.consultMessage;
        String type = message.getMsgType();
        boolean isSys = "SYS".equals(type);
        // Decides which side the bubble sits on, using the patient set by setUserPat.
        boolean isMe = res.getMsgSenderType(userPat);
        ((LinearLayout) convertView).setGravity(isSys ? Gravity.CENTER_HORIZONTAL
                : (isMe ? Gravity.RIGHT : Gravity.LEFT));

        holder.headIv.setVisibility(isSys ? View.GONE : View.VISIBLE);
        holder.nameTv.setVisibility(isSys ? View.GONE : View.VISIBLE);
        if (!isSys) {
            // In privacy mode only the reply's default icon is shown and no remote avatar is
            // loaded.
            if (isPrivacy) {
                holder.headIv.setImageResource(res.getIcon());
            } else {
                ImageLoader.loadImage(context, res.getReplyHead(), res.getIcon(), holder.headIv);
            }
            holder.nameTv.setText(res.getReplyName());
        }

        boolean isPic = "PIC".equals(type);
        holder.contentTv.setVisibility(isPic ? View.GONE : View.VISIBLE);
        holder.imageIv.setVisibility(isPic ? View.VISIBLE : View.GONE);
        if (isPic) {
            // While is7NError is set, the picture comes from the local file instead of
            // replyContent.
            String url = message.is7NError ? message.localityPath : message.replyContent;
            ImageLoader.loadImage(context, url, R.mipmap.default_image, holder.imageIv);
            // A fresh listener is set on every bind and captures this row's message, so a recycled
            // view cannot open the picture of the message it showed before.
            holder.imageIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onChatListener == null) {
                        return;
                    }
                    ArrayList<String> images = new ArrayList<>();
                    images.add(message.is7NError ? message.localityPath : message.replyContent);
                    onChatListener.onPhotosSelected(images);
                }
            });
        } else if ("AUDIO".equals(type)) {
            // The label is "语音" followed by the text that getDuration returns.
            holder.contentTv.setText("语音 " + message.getDuration());
        } else {
            holder.contentTv.setText(message.replyContent);
        }

        switch (message.sendType) {
            case 1:
                holder.stateTv.setVisibility(View.VISIBLE);
                holder.stateTv.setText("发送中");
                // The listener is cleared so that a recycled view which last showed a failed
                // message does not resend when tapped.
                holder.stateTv.setOnClickListener(null);
                break;
            case 2:
                holder.stateTv.setVisibility(View.VISIBLE);
                holder.stateTv.setText("发送失败，点击重发");
                holder.stateTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The message is marked as sending and redrawn before the listener runs,
                        // so the row shows 发送中 at once; the result is expected to arrive later
                        // through setChatState.
                        message.sendType = 1;
                        notifyDataSetChanged();
                        if (onChatListener != null) {
                            onChatListener.onMessageSend(message);
                        }
                    }
                });
                break;
            default:
                // State 0 and any other value not handled above hide the state line.
                holder.stateTv.setVisibility(View.GONE);
                break;
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView headIv, imageIv;
        TextView nameTv, contentTv, stateTv;

        ViewHolder(View view) {
            headIv = (ImageView) view.findViewById(R.id.chat_item_head_iv);
            nameTv = (TextView) view.findViewById(R.id.chat_item_name_tv);
            contentTv = (TextView) view.findViewById(R.id.chat_item_content_tv);
            imageIv = (ImageView) view.findViewById(R.id.chat_item_image_iv);
            stateTv = (TextView) view.findViewById(R.id.chat_item_state_tv);
        }
    }

    public interface OnChatListener {
        /**
         * A picture of a message was tapped: the pictures to preview.
         */
        void onPhotosSelected(ArrayList<String> imgList);

        /**
         * A failed message is to be sent again.
         */
        void onMessageSend(ConsultMessage consult);
    }
}
