/*
 * Shows an examination report as a flat RecyclerView list of ItemInfo rows, where each row's type
 * picks one of three sections in a shared row layout: a collapsible group header, a result line
 * with value and flag, or a footer with doctors and dates. Expanding a group splices its children
 * into the list right after it, and collapsing removes them again, so the list holds the rows
 * currently shown. A click on a group header toggles it, and when the group ends up expanded its
 * minor items go to the MedicalDetailsAllAdapter given through setAdapter. The sticky tag view
 * shows the title of a group row.
 */
package mhos.ui.adapter.medical;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.library.baseui.utils.text.ColorTextUtils;
import com.library.baseui.view.line.DashLineView;
import com.list.library.adapter.AbstractTagRecyclerAdapter;
import com.list.library.adapter.BaseRecyclerViewAdapter;
import com.list.library.model.TreeNode;

import mhos.R;
import mhos.ui.model.ItemInfo;

public class MedicalDetailsChildAdapter extends AbstractTagRecyclerAdapter<ItemInfo, MedicalDetailsChildAdapter.ChildHolder> {

    private Context context;
    private MedicalDetailsAllAdapter medicalDetailsAllAdapter;
    private RecyclerView recyclerView;

    /**
     * The RecyclerView goes to the superclass and is also kept here for smooth scrolling.
     */
    public MedicalDetailsChildAdapter(Context context, RecyclerView recyclerView) {
        super(recyclerView);
        this.context = context;
        this.recyclerView = recyclerView;
    }

    @Override
    protected ChildHolder onCreateHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hos_item_medical_child, parent, false);
        return new ChildHolder(view);
    }


    //不固定的item数量
    @Override
    protected int getChildCount() {
        // Counts the rows currently in the flat list, so the count grows and shrinks as groups
        // open and close.
        return list.size();
    }

    /***
     * 吸顶View
     */
    @Override
    public View getTagView(Context context) {
        // Inflated without a parent; its title is filled later through onUpdateTagData.
        return LayoutInflater.from(context).inflate(R.layout.hos_item_medical_tag, null);
    }

    /***
     * 设置常规数据
     */
    @Override
    protected void onCreateData(ChildHolder holder, int position) {

        // Holders are recycled across row types, so every section is hidden first and setDateChild
        // then shows only the section matching the row's type; a type other than 1, 2 or 3 leaves
        // the row blank.
        holder.groupLayout.setVisibility(View.GONE);

        holder.groupTagLayout.setVisibility(View.GONE);
        holder.itemLayout.setVisibility(View.GONE);

        holder.msgLayout.setVisibility(View.GONE);


        ItemInfo itemInfo = list.get(position);

        setDateChild(holder, itemInfo, position);

    }

    private void setDateChild(ChildHolder holder, ItemInfo itemInfo, int position) {
        switch (itemInfo.type) {

            case 1://大标题
                // Type 1 is a group header: the click listener carries this row's position, the
                // icon follows the expanded flag, and the tag text appears only when hasAbnormal
                // is set.
                holder.groupLayout.setOnClickListener(new BaseRecyclerViewAdapter.ItemClickListener(position));
                holder.groupLayout.setVisibility(View.VISIBLE);
                holder.groupLayout.setOnClickListener(new BaseRecyclerViewAdapter.ItemClickListener(position));
                holder.groupNameText.setText(itemInfo.text);

                int drawable_id = itemInfo.expanded ? R.drawable.medical_item_expansion : R.drawable.medical_item_close;
                holder.groupIcon.setImageResource(drawable_id);

                holder.groupTagText.setVisibility(itemInfo.hasAbnormal ? View.VISIBLE : View.GONE);
                break;
            case 2:
                // Type 2 is a result line, and index is its place within the group: index 0 shows
                // groupTagLayout and hides the dash line, later lines show the dash line instead,
                // and the number column reads index + 1, so index 0 shows 1.
                holder.itemLayout.setVisibility(View.VISIBLE);

                int tagLayoutVisibility = itemInfo.index == 0 ? View.VISIBLE : View.GONE;

                holder.groupTagLayout.setVisibility(tagLayoutVisibility);

                int dashLineVisibility = itemInfo.index != 0 ? View.VISIBLE : View.GONE;
                holder.dashLine.setVisibility(dashLineVisibility);
                holder.item1Text.setText(String.valueOf(itemInfo.index + 1));
                holder.item2Text.setText(itemInfo.itemName2);
                holder.item3Text.setText(itemInfo.itemName3);
                holder.value2Text.setText(itemInfo.itemValue2);
                String str = itemInfo.itemValue3;
                // Starting colour, kept for flags 3 and 4, which only add a down mark.
                int color = 0xFF2AB6B3;
                // Flags 1 and 2 add ↑ or ▲ and switch to the first colour, flags 3 and 4 add ↓ or
                // ▼ with the starting colour, and any other flag adds nothing and uses the third
                // colour; for example, "5.6" with flag 1 shows "5.6↑".
                switch (itemInfo.valueFlag) {
                    case 1://向上
                        str += "↑";
                        color = 0xFFF15A4A;
                        break;
                    case 3://向下
                        str += "↓";
                        break;
                    case 2:
                        str += "▲";
                        color = 0xFFF15A4A;
                        break;
                    case 4:
                        str += "▼";
                        break;
                    default:
                        color = 0xFF999999;
                        break;
                }
                holder.value3Text.setTextColor(color);
                holder.value3Text.setText(str);
                break;

            case 3:
                // Type 3 is the footer; each null field becomes empty so the labels are followed
                // by nothing rather than the word null.
                holder.msgLayout.setVisibility(View.VISIBLE);

                String tjdoctor = itemInfo.examDoctor;
                if (tjdoctor == null) tjdoctor = "";
                String shdoctor = itemInfo.auditDoctor;
                if (shdoctor == null) shdoctor = "";
                String tjDate = itemInfo.examDate;
                if (tjDate == null) tjDate = "";
                String bgDate = itemInfo.reportDate;
                if (bgDate == null) bgDate = "";


                // Each span pairs a label with its value and gives one colour string per part, in
                // the same order.
                Spanned span1 = ColorTextUtils.getColorText(new String[]{"##999999", "#333333"}, new String[]{"体检医生", tjdoctor});
                holder.tjDoctorText.setText(span1);
                Spanned span2 = ColorTextUtils.getColorText(new String[]{"##999999", "#333333"}, new String[]{"审核医生", shdoctor});
                holder.tjDateText.setText(span2);
                Spanned span3 = ColorTextUtils.getColorText(new String[]{"##999999", "#333333"}, new String[]{"体检日期", tjDate});
                holder.shDoctorText.setText(span3);
                Spanned span4 = ColorTextUtils.getColorText(new String[]{"##999999", "#333333"}, new String[]{"报告日期", bgDate});
                holder.reportDateText.setText(span4);
                break;
        }
    }

    class ChildHolder extends BaseRecyclerViewAdapter<ChildHolder>.BaseHolder {

        //大标题
        private RelativeLayout groupLayout;
        private ImageView groupIcon;
        private TextView groupNameText;
        private TextView groupTagText;
        private RelativeLayout groupTagLayout;
        //item
        private LinearLayout itemLayout;
        private DashLineView dashLine;
        private TextView item1Text;
        private TextView item2Text;
        private TextView item3Text;
        private TextView value2Text;
        private TextView value3Text;

        //下面的信息
        private LinearLayout msgLayout;
        private TextView tjDoctorText;
        private TextView tjDateText;
        private TextView shDoctorText;
        private TextView reportDateText;

        public ChildHolder(View itemView) {
            super(itemView);

            groupLayout = (RelativeLayout) itemView.findViewById(R.id.item_group_rl);
            groupIcon = (ImageView) itemView.findViewById(R.id.item_group_name_iv);
            groupNameText = (TextView) itemView.findViewById(R.id.item_group_name_tv);
            groupTagText = (TextView) itemView.findViewById(R.id.item_group_name_tag_tv);
            groupTagLayout = (RelativeLayout) itemView.findViewById(R.id.group_tag_rl);

            itemLayout = (LinearLayout) itemView.findViewById(R.id.item_ll);
            dashLine = (DashLineView) itemView.findViewById(R.id.dash_line_view);
            item1Text = (TextView) itemView.findViewById(R.id.item_name_1_tv);
            item2Text = (TextView) itemView.findViewById(R.id.item_name_2_tv);
            item3Text = (TextView) itemView.findViewById(R.id.item_name_3_tv);
            value2Text = (TextView) itemView.findViewById(R.id.item_value_2_tv);
            value3Text = (TextView) itemView.findViewById(R.id.item_value_3_tv);

            msgLayout = (LinearLayout) itemView.findViewById(R.id.item_msg_ll);
            tjDoctorText = (TextView) itemView.findViewById(R.id.item_tj_doc_tv);
            tjDateText = (TextView) itemView.findViewById(R.id.item_tj_date_tv);
            shDoctorText = (TextView) itemView.findViewById(R.id.item_sh_doc_tv);
            reportDateText = (TextView) itemView.findViewById(R.id.item_bg_date_tv);
        }

    }

    @Override
    public void onUpdateTagData(int position, View view) {
        // Positions at or past the list size leave the tag view unchanged.
        if (list.size() <= position) return;
        TreeNode treeNode = list.get(position);
        // The tag layout must contain views with these group header ids for the title to be set.
        ImageView imageView = (ImageView) view.findViewById(R.id.item_group_name_iv);
        TextView textview = (TextView) view.findViewById(R.id.item_group_name_tv);
        textview.setText(treeNode.title);
        if (!treeNode.selected) {
            return;
        }
        if (treeNode.expanded) {
        } else {
        }
    }

    @Override
    public void onGroup(int groupPosition, boolean isScroll) {
        // An expanded group is closed; a collapsed group opens only if it has children, so an
        // empty group stays closed.
        boolean isClickFlag = isExpansion(groupPosition); //当前组是否是展开状态
        TreeNode groupNode = list.get(groupPosition);
        if (isClickFlag) {
            onGroupClose(groupPosition, isScroll);
        } else {
            if (groupNode.children.size() == 0) {
                return;
            }
            onGroupOpen(groupPosition);
        }
    }

    @Override
    public void onViewClick(View v, int parentPosition, int position) {
        if (v.getId() == R.id.item_group_rl) {
            // itemInfo is the same object as the group node, so the expanded flag read after
            // onGroup already holds the new state.
            ItemInfo itemInfo = list.get(parentPosition);
            onGroup(parentPosition, false);
            if (itemInfo.expanded) {
                // Only an opening click forwards the minor items and scrolls the header into view;
                // a closing click does neither here.
                medicalDetailsAllAdapter.onMinorOpen(this, itemInfo.minorItems);
                setScrollToPosition(parentPosition);
            }
        }
    }

    private void onGroupClose(int groupPosition, boolean isScroll) {
        TreeNode groupNode = list.get(groupPosition);
        // The group's children are expected to sit directly after it: with the group at index 2
        // and 3 children, count is 6 and the loop checks indices 5, 4 and 3. Removing from the end
        // keeps the lower indices still to be checked valid, and only nodes whose position equals
        // the group's position are removed.
        int count = groupNode.children.size() + groupPosition + 1;
        for (int i = count - 1; i > groupPosition; i--) {
            TreeNode node = (TreeNode) list.get(i);
            if (node.position == groupNode.position) {
                list.remove(i);
            }
        }
        groupNode.expanded = false;
        // Closing refreshes the whole list, and it scrolls only when the caller asks.
        notifyDataSetChanged();
        if (isScroll) {
            setScrollToPosition(groupPosition);
        }
    }

    private void onGroupOpen(int groupPosition) {
        TreeNode groupNode = list.get(groupPosition);
        // The children are inserted right after the group, in their stored order.
        list.addAll(groupPosition + 1, groupNode.children);
        groupNode.expanded = true;
    }

    /**
     * Must be called before any click that expands a group header, because onViewClick forwards
     * the minor items to this adapter.
     */
    public void setAdapter(MedicalDetailsAllAdapter adapter) {
        this.medicalDetailsAllAdapter = adapter;
    }

    /**
     * Smooth-scrolls the RecyclerView that was given to the constructor.
     */
    public void setScrollToPosition(int position) {
        recyclerView.smoothScrollToPosition(position);
    }


}
