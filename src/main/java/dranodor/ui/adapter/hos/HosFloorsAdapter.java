/*
 * Feeds a RecyclerView with a flat list of floor entries that mixes header items (head is true)
 * with detail items. It also supplies a pinned tag view for the section being scrolled.
 * onCreateHolder inflates one layout that holds both a group part and a child part, and
 * onCreateData shows just one of them according to the item's head flag. The pinned tag reuses
 * that layout with the child part hidden, and onUpdateTagData writes the floor title followed by F
 * into it for a given position.
 */
package dranodor.ui.adapter.hos;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.list.library.adapter.AbstractTagRecyclerAdapter;
import com.list.library.adapter.BaseRecyclerViewAdapter;
import com.list.library.model.TreeNode;

import dranodor.ui.bean.ChatBaseBean;

public class HosFloorsAdapter extends AbstractTagRecyclerAdapter<ChatBaseBean, HosFloorsAdapter.FloorViewHolder> {


    public HosFloorsAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected int getChildCount() {
        // Headers and details are both counted, since each occupies its own row.
        return list.size();
    }

    @Override
    public View getTagView(Context context) {
        View view = LayoutInflater.from(context).inflate(dranodor.AppRes.Layout.mdoc_item_hos_floor, null);
        // The tag only ever shows a floor header, so the child part is hidden once when the view
        // is created.
        view.findViewById(dranodor.AppRes.Id.chiled_view).setVisibility(View.GONE);
        return view;
    }

    @Override
    protected void onCreateData(FloorViewHolder holder, int position) {
        ChatBaseBean floor = list.get(position);
        // Each setter toggles both parts, because a recycled holder may last have shown the other
        // kind of item.
        if(floor.head){
            setGroupView(holder,floor);
        }else{
            setChiledView(holder,floor);
        }
    }

    @Override
    protected FloorViewHolder onCreateHolder(ViewGroup viewGroup, int i) {
        View convertView = LayoutInflater.from(viewGroup.getContext()).inflate(dranodor.AppRes.Layout.mdoc_item_hos_floor, viewGroup,false);
        return new FloorViewHolder(convertView);
    }

    @Override
    public void onGroup(int position, boolean isGroup) {

    }

    @Override
    public void onUpdateTagData(int position, View turnView) {
        // The tag is labelled from whatever item sits at position, header or detail; a title of 3
        // gives the text 3F.
        TreeNode floor = list.get(position);
        TextView tvfloor = turnView.findViewById(dranodor.AppRes.Id.group_msg_tv);
        tvfloor.setText(floor.title+"F");
    }

    public void setChiledView(FloorViewHolder holder, ChatBaseBean floor){
        // The divider is shown only for entries whose count is non-zero.
        holder.lineView.setVisibility(floor.count == 0?View.GONE:View.VISIBLE);
        holder.childView.setVisibility(View.VISIBLE);
        holder.groupView.setVisibility(View.GONE);
        holder.childMsgTv.setText(floor.extra);
    }

    public void setGroupView(FloorViewHolder holder,ChatBaseBean floor) {
        holder.childView.setVisibility(View.GONE);
        holder.groupView.setVisibility(View.VISIBLE);
        holder.groupMsgTv.setText(floor.title+"F");;
    }

    /**
     * Keeps references to both halves of the row so binding can switch between header and detail
     * without repeated lookups.
     */
    class FloorViewHolder  extends BaseRecyclerViewAdapter<FloorViewHolder>.BaseHolder{
        View groupView;
        View childView;
        TextView groupMsgTv;
        TextView childMsgTv;
        View lineView;
        public FloorViewHolder(View convertView) {
            super(convertView);
            groupView = convertView.findViewById(dranodor.AppRes.Id.group_view);
            childView = convertView.findViewById(dranodor.AppRes.Id.chiled_view);
            groupMsgTv = convertView.findViewById(dranodor.AppRes.Id.group_msg_tv);
            childMsgTv = convertView.findViewById(dranodor.AppRes.Id.chiled_msg_tv);
            lineView = convertView.findViewById(dranodor.AppRes.Id.line_view);
        }
    }
}
