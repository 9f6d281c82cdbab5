/*
 * Fills a ListView with the doctors the user follows. createView reuses a row's holder through the
 * view tag and then fills it from the SysDocVo. It shows the name, department and title, hospital
 * and skills, and either the score or an empty-score marker. It packs the icons of the enabled
 * consultation services to the left, and shows the average reply time only when one is present.
 * removeDoctor edits the shared items list directly.
 */
package dranodor.ui.adapter.attention;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.baseui.util.number.NumberParser;
import com.library.baseui.view.text.TextViewUtil;
import com.list.library.adapter.BaseListAdapter;

import modulebase.util.image.ImageLoader;
import modulebase.util.common.GenderUtil;
import modulebase.net.res.doc.DocRes;

import dranodor.AppRes;
import dranodor.R;
import dranodor.net.res.docs.SysDocVo;

/**
 * 关注医生
 */

public class DocAttentionAdapter extends BaseListAdapter<SysDocVo> {

    private Context context;
    /**
     * serviceNames and serviceIcons run in parallel with the flags from getServices, so index j in
     * each refers to the same service.
     */
    private String serviceNames[] = new String[]{
            "", "", "", ""
    };

    private int serviceIcons[] = new int[]{
            R.mipmap.doc_consult_image, R.mipmap.doc_consult_video, R.mipmap.doc_consult_phone, R.mipmap.doc_consult_plus
    };

    public DocAttentionAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected View createView(int i, View view, ViewGroup viewGroup) {
        DocAttentionHolder holder;
        // A new row is inflated and its holder is stored as the tag. A recycled row gets its
        // holder back from the tag, so findViewById runs once per row view.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(AppRes.Layout.item_doc_attention, null);
            holder = new DocAttentionHolder(view);
            view.setTag(holder);
        } else {
            holder = (DocAttentionHolder) view.getTag();
        }

        SysDocVo docVo = items.get(i);
        DocRes userDocVO = docVo.userDocVO;

        holder.nameView.setText(userDocVO.docName);
        // The department and the title share one line, separated by four spaces.
        holder.deptView.setText(docVo.userDocVO.deptName + "    " + docVo.userDocVO.docTitle);
        holder.hospitalView.setText(userDocVO.hosName);
        holder.messageView.setText(userDocVO.docSkill);

        // The score string is parsed with 0.0 passed as the default. Any value of zero or below
        // shows the empty marker in place of the score tag.
        double gerdeCount = NumberParser.parseDouble(userDocVO.docScoure, 0.0);
        if (gerdeCount <= 0) {
            holder.tagView.setVisibility(View.GONE);
            holder.tagEmptyView.setVisibility(View.VISIBLE);
        } else {
            // The raw score string is shown, not the parsed number, so "4.80" stays "4.80".
            holder.tagView.setText(userDocVO.docScoure + "");
            holder.tagView.setVisibility(View.VISIBLE);
            holder.tagEmptyView.setVisibility(View.GONE);
        }

        TextView[] serviceViews = holder.serviceViews;
        boolean[] services = docVo.getServices();
        // start counts the service views filled so far. For example, flags {false,true,false,true}
        // put icon 1 in view 0 and icon 3 in view 1, leaving start at 2.
        int start = 0;
        for (int j = 0; j < services.length; j++) {
            if (services[j]) {
                TextViewUtil.setTextDrawable(context, serviceViews[start], serviceIcons[j], serviceNames[j], 0);
                serviceViews[start].setVisibility(View.VISIBLE);
                start++;
            }
        }

        // Unused slots are set to INVISIBLE so they keep their width. They must be reset because a
        // recycled row may have shown more services before.
        for (int j = start; j < serviceViews.length; j++) {
            serviceViews[j].setVisibility(View.INVISIBLE);
        }

        // The whole service row is removed when no service is enabled.
        holder.serviceLayout.setVisibility(start == 0 ? View.GONE : View.VISIBLE);

        String time = docVo.averageReplyTime;
        // The text is set even when time is empty, and the next line hides the view in that case.
        holder.timeView.setText("平均响应时间" + time);
        holder.timeView.setVisibility(TextUtils.isEmpty(time) ? View.GONE : View.VISIBLE);

        int headBg = GenderUtil.getDefaultAvatar(userDocVO.docGender);
        ImageLoader.loadImage(viewGroup.getContext(), userDocVO.docAvatar, headBg, holder.avatarView);

        return view;
    }

    class DocAttentionHolder {
        private ImageView avatarView;
        private TextView nameView;
        private TextView tagView;
        private TextView tagEmptyView;
        private TextView deptView;
        private TextView hospitalView;
        private TextView messageView;
        private LinearLayout serviceLayout;

        /**
         * The four slots match the four entries of serviceNames and serviceIcons.
         */
        private TextView[] serviceViews = new TextView[4];
        private TextView timeView;

        DocAttentionHolder(View view) {
            avatarView = (ImageView) view.findViewById(AppRes.Id.doc_iv);
            nameView = (TextView) view.findViewById(AppRes.Id.doc_name_tv);
            tagView = (TextView) view.findViewById(AppRes.Id.doc_tag_tv);
            tagEmptyView = (TextView) view.findViewById(AppRes.Id.doc_tag_empty_tv);
            deptView = (TextView) view.findViewById(AppRes.Id.doc_dept_tv);
            hospitalView = (TextView) view.findViewById(AppRes.Id.doc_hos_tv);
            messageView = (TextView) view.findViewById(AppRes.Id.doc_msg_tv);

            serviceLayout = (LinearLayout) view.findViewById(AppRes.Id.doc_serve_ll);
            serviceViews[0] = (TextView) view.findViewById(AppRes.Id.doc_serve_1_tv);
            serviceViews[1] = (TextView) view.findViewById(AppRes.Id.doc_serve_2_tv);
            serviceViews[2] = (TextView) view.findViewById(AppRes.Id.doc_serve_3_tv);
            serviceViews[3] = (TextView) view.findViewById(AppRes.Id.doc_serve_4_tv);

            timeView = (TextView) view.findViewById(AppRes.Id.doc_time_tv);
        }
    }

    /**
     * Calls docId.equals, so docId must not be null. Only the first item whose doctor id matches
     * is removed, and the loop then stops.
     */
    public void removeDoctor(String docId) {
        for (int i = 0; i < items.size(); i++) {
            if (docId.equals(items.get(i).userDocVO.id)) {
                items.remove(i);
                break;
            }
        }
    }

}
