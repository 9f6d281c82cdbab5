/*
 * Shows an expandable two-level list of registration schedules. Each group is a GhHisSchemeVo
 * shown by its department name, with an arrow that reflects whether it is expanded. Its children
 * are the WsScheme slots in its schemeList, each showing a time, a booking fee and a state badge.
 * setGroups swaps in new data and notifies the list. Only slot code "0" shows its fee and the
 * active badge background. Group and child ids are all 0 and hasStableIds is false, so the list
 * does not depend on ids.
 */
package mhos.ui.adapter.registered;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mhos.R;
import mhos.net.res.registered.GhHisSchemeVo;
import mhos.net.res.registered.WsScheme;

public class RegisterSchemeAdapter extends BaseExpandableListAdapter {
    /**
     * Starts as an empty list, so the group count is 0 before setGroups is called.
     */
    private List<GhHisSchemeVo> schemeGroups= new ArrayList<>();


    /**
     * Maps "0" to "3" to book, suspended, ended and full. Any other code, null included, gives a
     * blank placeholder of full-width spaces.
     */
    public String stateLabel(String type){
        String text="　　　";
        if ("0".equals(type)){
            text ="预约";
        }
        if ("1".equals(type)){
            text ="停诊";
        }
        if ("2".equals(type)){
            text ="已结束";
        }
        if ("3".equals(type)){
            text ="已满";
        }
        return text;
    }

    public void setGroups(List<GhHisSchemeVo> data){
        // A null argument is ignored, which keeps the old groups and skips the refresh. An empty
        // list is accepted and clears the view.
        if (data==null)return;
        // The caller's list object itself is stored. Later changes the caller makes to it appear
        // on the next notify or redraw.
        this.schemeGroups =data;
        this.notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return schemeGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group's child count is the size of its schemeList, which this code expects to be
        // non-null.
        return schemeGroups.get(groupPosition).schemeList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return schemeGroups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return schemeGroups.get(groupPosition).schemeList.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every id is 0. Because hasStableIds returns false, the list does not rely on ids to
        // track rows.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        SchemeGroupHolder holder;
        if (convertView==null){
            holder = new SchemeGroupHolder(convertView =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.hos_item_doc_dept,null));
            convertView.setTag(holder);
        }else{
            holder = (SchemeGroupHolder) convertView.getTag();
        }

        // The arrow is set on every bind: it points down when the group is expanded and right when
        // it is collapsed. This keeps a recycled group row correct.
        int resID = isExpanded ? R.mipmap.hos_arrows_down_blue:
                R.mipmap.hos_arrows_right_blue;
        holder.arrowImage.setImageResource(resID);

        GhHisSchemeVo schemeGroup = schemeGroups.get(groupPosition);
        holder.nameText.setText(schemeGroup.ksmc);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        SchemeChildHolder holder;
        if (convertView==null){
            holder = new SchemeChildHolder(convertView=
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.hos_item_doc_number,null));
            convertView.setTag(holder);
        }else{
            holder = (SchemeChildHolder) convertView.getTag();
        }


        WsScheme scheme = schemeGroups.get(groupPosition).schemeList.get(childPosition);
        holder.timeText.setText(scheme.getTime());
        holder.priceText.setText(scheme.getBookFee()+"元");
        String schstate = scheme.getSchstate();

        // Despite its name, stateEnable is true when the slot is not bookable, meaning any code
        // other than "0", null included.
        boolean stateEnable = !"0".equals(schstate);

        // Example: code "0" shows the fee, the active background and "预约". Code "3" hides the fee,
        // uses the inactive background and shows "已满".
        holder.priceText.setVisibility(stateEnable ? View.GONE :View.VISIBLE);
        int stateBg = stateEnable ? R.drawable.hos_number_activate_false :
                R.drawable.hos_number_activate_true;

        holder.stateText.setBackgroundResource(stateBg);
        holder.stateText.setText(stateLabel(schstate));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every slot row is selectable, so child clicks reach the listener even for slots that
        // cannot be booked.
        return true;
    }

    class SchemeGroupHolder{

        ImageView arrowImage;
        TextView nameText;
        SchemeGroupHolder(View convertView) {
            nameText = convertView.findViewById(R.id.dept_name_tv);
            arrowImage = convertView.findViewById(R.id.expansion_iv);
        }
    }

    class SchemeChildHolder{

        TextView timeText;
        TextView priceText;
        TextView stateText;

        SchemeChildHolder(View convertView) {
            timeText = convertView.findViewById(R.id.hos_number_time_tv);
            priceText = convertView.findViewById(R.id.hos_number_price_tv);
            stateText = convertView.findViewById(R.id.hos_number_state_tv);

        }

    }

}
