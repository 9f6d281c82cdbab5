/*
 * Shows completed payments as a flat list of OptionItem rows, where code chooses the row type: 1
 * for a group header, 2 for a project with its price, 3 for a sub-item with its price. setData
 * turns nested ProjectPayRes lists into these rows through buildItems. createView hides every
 * section of the shared layout and then shows only the one that matches the code.
 */
package mhos.ui.adapter.pay;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.library.baseui.utils.text.ColorTextUtils;
import com.library.baseui.view.line.DashLineView;
import com.list.library.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

import mhos.R;
import mhos.net.res.paydata.Cost;
import mhos.net.res.paydata.PayInfo;
import mhos.net.res.paydata.ProjectPayInfoRes;
import mhos.net.res.paydata.ProjectPayRes;
import mhos.ui.model.OptionItem;

public class PayInfoAdapter extends BaseListAdapter<OptionItem> {

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.hos_item_project_pay_complete_details, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        OptionItem item = items.get(position);

        // All sections are hidden first because rows are recycled. A code other than 1, 2 or 3
        // leaves the row with every section hidden.
        holder.groupLineView.setVisibility(View.GONE);
        holder.groupImaginaryView.setVisibility(View.GONE);
        holder.projectLineView.setVisibility(View.GONE);

        holder.groupNameText.setVisibility(View.GONE);
        holder.projectLayout.setVisibility(View.GONE);
        holder.itemLayout.setVisibility(View.GONE);

        switch (item.code) {
            case 1: {
                holder.groupNameText.setText(item.label);
                holder.groupNameText.setVisibility(View.VISIBLE);
                // The top line of a header is shown only when the header is not the first row.
                if (position > 0) {
                    holder.groupLineView.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 2: {
                holder.projectNameText.setText(item.value);
                // remark holds the amount, which is formatted here as a price.
                holder.projectPriceText.setText(ColorTextUtils.formatPrice((Object) item.remark));
                holder.projectLayout.setVisibility(View.VISIBLE);
                holder.projectLineView.setVisibility(View.VISIBLE);
                break;
            }
            case 3: {
                holder.itemNameText.setText(item.value);
                holder.itemPriceText.setText(ColorTextUtils.formatPrice((Object) item.remark));
                holder.itemLayout.setVisibility(View.VISIBLE);
                break;
            }
        }
        return convertView;
    }

    public void setData(List<ProjectPayRes> newItems) {
        List<OptionItem> items = new ArrayList<>();
        List<OptionItem> newList;

        // A null argument returns early and leaves the current items as they were.
        if (newItems == null) {
            return;
        }

        // The rows of each ProjectPayRes are added in order; a group that produces no rows adds
        // nothing.
        for (int i = 0; i < newItems.size(); i++) {
            ProjectPayRes payRes = newItems.get(i);
            newList = buildItems(payRes.list);
            if (newList.size() == 0) {
                continue;
            }
            items.addAll(newList);
        }

        super.setItems(items);
    }


    /**
     * Builds the rows for one group: one header taken from the first entry, then one project row
     * for each PayInfo that has at least one Cost. A null or empty list gives an empty result.
     */
    private List<OptionItem> buildItems(List<ProjectPayInfoRes> groupPayList) {
        List<OptionItem> list = new ArrayList<>();
        if (groupPayList == null || groupPayList.size() == 0) {
            return list;
        }
        OptionItem optionItem;
        ProjectPayInfoRes groupItem;
        for (int p = 0; p < groupPayList.size(); p++) {
            groupItem = groupPayList.get(p);

            // Only the first entry makes the header: its date is cut to 10 characters if it is
            // longer, then four spaces and the department name are added. The header is added even
            // when no project rows follow it.
            if (p == 0) {
                optionItem = new OptionItem();
                optionItem.code = 1;
                String costdate = groupItem.costdate;
                if (!TextUtils.isEmpty(costdate) && costdate.length() > 10) {
                    costdate = costdate.substring(0, 10);
                }
                optionItem.label = costdate + "    " + groupItem.deptname;
                list.add(optionItem);
            }
            List<PayInfo> payInfoList = groupItem.payInfoList;
            // An entry without payInfoList adds no project rows, but the header built from the
            // first entry stays.
            if (payInfoList == null) {
                continue;
            }
            for (int q = 0; q < payInfoList.size(); q++) {
                PayInfo payInfo = payInfoList.get(q);
                if (payInfo.list == null || payInfo.list.size() == 0) {
                    continue;
                }

                // Only the first Cost of each PayInfo is used: its content becomes the project
                // name and its amount becomes the price.
                Cost projectItem = payInfo.list.get(0);
                optionItem = new OptionItem();
                optionItem.code = 2;
                optionItem.value = projectItem.getContent();
                optionItem.remark = projectItem.amount;
                list.add(optionItem);
            }
        }
        return list;
    }

    class ViewHolder {

        View groupLineView;//内部分组线
        TextView groupNameText;//分组名称
        View groupImaginaryView;//虚线

        View projectLineView;//项目分割线
        RelativeLayout projectLayout;//项目布局
        TextView projectNameText;//项目名称
        TextView projectPriceText;//项目价格

        RelativeLayout itemLayout;//子项布局
        TextView itemNameText;
        TextView itemPriceText;


        ViewHolder(View view) {
            groupLineView = view.findViewById(R.id.group_line_view);
            groupNameText = (TextView) view.findViewById(R.id.group_name_tv);
            groupImaginaryView = (DashLineView) view.findViewById(R.id.group_imaginary_view);

            projectLineView = view.findViewById(R.id.project_line_view);
            projectLayout = (RelativeLayout) view.findViewById(R.id.project_rl);
            projectNameText = (TextView) view.findViewById(R.id.project_name_tv);
            projectPriceText = (TextView) view.findViewById(R.id.project_price_tv);

            itemLayout = (RelativeLayout) view.findViewById(R.id.item_rl);
            itemNameText = (TextView) view.findViewById(R.id.item_name_tv);
            itemPriceText = (TextView) view.findViewById(R.id.item_price_tv);
        }
    }
}
