/*
 * Lists doctor plus requests with the doctor's avatar, name, optional title, creation time, a
 * status label and an unread marker, and opens the detail screen on a row tap. Each status string
 * maps to a label and a colour, and the marker shows while patReadTime is empty. markRead fills
 * that time for one item, so the next redraw hides its marker. Each bind attaches a fresh click
 * listener that remembers the row's position.
 */
package mmine.ui.adapter.plus;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.baseui.util.date.DateUtil;
import com.list.library.adapter.BaseListAdapter;

import java.util.Date;

import mmine.R;
import mmine.net.res.plus.DocPlusRes;
import mmine.ui.activity.plus.MMInePlusDetailActivity;

import modulebase.util.image.ImageLoader;
import modulebase.utils.other.ActivityNavigator;
import modulebase.util.common.GenderUtil;

public class PlusAdapter extends BaseListAdapter<DocPlusRes> {

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        PlusHolder holder = null;
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.plus_item, null);
            holder = new PlusHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PlusHolder) convertView.getTag();
        }
        DocPlusRes item=items.get(position);
        holder.userNameView.setText(item.docName);
        holder.createTimeView.setText("发起时间:" + DateUtil.formatDate(item.createTime, DateUtil.PATTERN_DISPLAY_TIME));
        View countView=holder.countView;
        ImageView headIconView=holder.headIconView;
        int defaultImage = GenderUtil.getDefaultAvatar(item.docAvatar);
        ImageLoader.loadImage(parent.getContext(), item.docAvatar, defaultImage,headIconView);
        TextView patTag=holder.patTagView;
        // The title tag is hidden when docTitle is null or empty, so the row closes up around it.
        if(!TextUtils.isEmpty(item.docTitle)){
            patTag.setText(item.docTitle);
            patTag.setVisibility(View.VISIBLE);
        }else{
            patTag.setVisibility(View.GONE);
        }
        // Any numStatus other than the three known values leaves an empty label drawn in the
        // refuse colour. The checks are separate ifs, but the values are mutually exclusive, so at
        // most one applies.
        int colorId=R.color.plus_refuse;
        String stateStr="";
        String numStatus=item.numStatus;
        if("APPLYING".equals(numStatus)){
            colorId=R.color.plus_undeal;
            stateStr="申请中";
        }
        if("AGREED".equals(numStatus)){
            colorId=R.color.plus_agree;
            stateStr="已同意";

        }
        if("REFUSED".equals(numStatus)){
            colorId=R.color.plus_refuse;
            stateStr="已拒绝";
        }

        TextView stateTv=holder.stateView;
        stateTv.setText(stateStr);
        stateTv.setTextColor(parent.getContext().getResources().getColor(colorId));
        if(TextUtils.isEmpty(item.patReadTime)){
            countView.setVisibility(View.VISIBLE);
        }else{
            countView.setVisibility(View.GONE);
        }
        // A new listener replaces the previous one each time a recycled row is bound, so the
        // stored position always matches the row's current item.
        PlusClickListener listener=new PlusClickListener(position);
        convertView.setOnClickListener(listener);
        return convertView;
    }

    /**
     * Only the first item whose id matches is stamped with the current time. With no match nothing
     * changes, but the list still refreshes. id must not be null, since equals is called on it.
     */
    public void markRead(String id){
        for (int i=0;i<items.size();i++){
            DocPlusRes item=items.get(i);
            if(id.equals(item.id)){
                item.patReadTime=DateUtil.formatDate(new Date(),DateUtil.PATTERN_FULL_TIME);
                break;
            }
        }
        notifyDataSetChanged();
    }

    class PlusHolder {
        private ImageView headIconView;
        private TextView countView;
        private TextView userNameView;
        private TextView patTagView;
        private TextView stateView;
        private TextView createTimeView;
        public PlusHolder(View view) {
            headIconView = (ImageView) view.findViewById(R.id.headicon_iv);
            countView = (TextView) view.findViewById(R.id.count_tv);
            userNameView = (TextView) view.findViewById(R.id.user_name_tv);
            patTagView = (TextView) view.findViewById(R.id.pat_tag_tv);
            createTimeView = (TextView) view.findViewById(R.id.create_time_tv);
            stateView = (TextView) view.findViewById(R.id.state_tv);
        }
    }

    class PlusClickListener implements View.OnClickListener {

        int position;

        public PlusClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The item is fetched at click time by the stored position, and whether it is still
            // unread is passed as a string alongside its id.
            DocPlusRes res = getItem(position);
            boolean isUnread = TextUtils.isEmpty(res.patReadTime);
            ActivityNavigator.startActivity(MMInePlusDetailActivity.class, new String[]{"2", res.id, String.valueOf(isUnread)});
        }

    }
}
