package dranodor.ui.adapter.follow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.list.library.adapter.BaseListAdapter;

import modulebase.net.res.doc.DocRes;
import modulebase.util.common.GenderUtil;
import modulebase.util.image.ImageLoader;

import dranodor.R;
import dranodor.net.res.chat.FollowMessageVo;

/**
 * The followed doctors' chats: the doctor, the last message and the unread count.
 */
public class FollowListAdapter extends BaseListAdapter<FollowMessageVo> {

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mdoc_item_follow, parent, false);
        }
        FollowMessageVo vo = items.get(position);
        DocRes doc = vo.userDocVO;
        ImageView docIv = (ImageView) convertView.findViewById(R.id.follow_doc_iv);
        TextView nameTv = (TextView) convertView.findViewById(R.id.follow_doc_name_tv);
        TextView msgTv = (TextView) convertView.findViewById(R.id.follow_msg_tv);
        TextView unreadTv = (TextView) convertView.findViewById(R.id.follow_unread_tv);
        if (doc != null) {
            ImageLoader.loadImage(parent.getContext(), doc.docAvatar, GenderUtil.getDefaultAvatar(doc.docGender), docIv);
            nameTv.setText(doc.docName);
        }
        String last = "";
        if (vo.followMessage != null) {
            String type = vo.followMessage.msgType;
            last = "PIC".equals(type) ? "[图片]" : "AUDIO".equals(type) ? "[语音]" : vo.followMessage.msgContent;
        }
        msgTv.setText(last);
        unreadTv.setText(vo.noReadCount > 0 ? String.valueOf(vo.noReadCount) : "");
        return convertView;
    }
}
