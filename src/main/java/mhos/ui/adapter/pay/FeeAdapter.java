/*
 * Shows billing records as a flat list in which each department-and-date group is a header row
 * followed by its charge rows, and lets the user choose one group to pay. setGroups builds the
 * flat list, and createView draws headers and charges in different styles. notifyItemPartClick
 * either opens a charge's details or selects a group and passes its total to ProjectPayPage. The
 * selection is stored as the chosen header's groupIndex in selectedGroupIndex, which hasSelected
 * and getSelectedGroup read.
 */
package mhos.ui.adapter.pay;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.library.baseui.utils.text.ColorTextUtils;
import com.list.library.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

import mhos.R;
import mhos.net.res.paydata.ProjectPayInfoRes;
import mhos.net.res.paydata.ProjectPayRes;
import mhos.ui.activity.examine.ExamineProjectDetailsActivity;
import mhos.ui.pay.ProjectPayPage;

import modulebase.utils.other.ActivityNavigator;

public class FeeAdapter extends BaseListAdapter<ProjectPayInfoRes> {

    private ProjectPayPage payPage;
    /**
     * -100 means nothing is selected. setGroups takes group indexes from list positions, so they
     * are zero or more and cannot clash with it.
     */
    private int selectedGroupIndex = -100;

    private String admissionNo;

    public FeeAdapter(ProjectPayPage payPage, String admissionNo) {
        this.payPage = payPage;
        this.admissionNo = admissionNo;
    }

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hos_item_project_pay, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ProjectPayInfoRes item = items.get(position);

        // Header rows show the department name and date. The option image is drawn as selected
        // only when this header's groupIndex equals the current selection.
        if (item.isGroup) {

            // Group
            holder.nameText.setText(item.deptname);
            holder.valueText.setText(item.groupTime);

            holder.nameText.setTextColor(0xFF333333);
            holder.valueText.setTextColor(0xFF333333);


            holder.spaceView.setVisibility(View.VISIBLE);
            holder.lineView.setVisibility(View.VISIBLE);
            // The group divider appears on every header except the one at the very top of the
            // list.
            holder.lineGroupView.setVisibility(position != 0 ? View.VISIBLE : View.GONE);

            int optRes;
            optRes = selectedGroupIndex == item.groupIndex ?
                    R.drawable.pay_option_true : R.drawable.pay_option_false;

            holder.optionImage.setImageResource(optRes);
            holder.optionImage.setVisibility(View.VISIBLE);
            holder.optionImage.setOnClickListener(new PartClickListener(position));

        } else {

            // Charge rows show the project type and an orange price. The option image is made
            // INVISIBLE rather than GONE, so it still takes up its space in the row.
            holder.nameText.setText(item.projecttype);
            holder.valueText.setText(ColorTextUtils.formatPrice((Object) item.totalcost));

            holder.nameText.setTextColor(0xFF666666);
            holder.valueText.setTextColor(0xFFf07818);

            holder.spaceView.setVisibility(View.GONE);
            holder.lineView.setVisibility(View.GONE);
            holder.lineGroupView.setVisibility(View.GONE);
            holder.optionImage.setVisibility(View.INVISIBLE);
            holder.projectLayout.setOnClickListener(new PartClickListener(position));

        }
        return convertView;
    }

    @Override
    protected void notifyItemPartClick(int position, int id) {
        ProjectPayInfoRes item = items.get(position);

        // Branches on the id of the view whose PartClickListener fired: project_ll opens the
        // charge detail screen, and project_option_iv selects the group.
        if (id == R.id.project_ll) {

            // Header rows do not open a detail screen.
            if (item.isGroup) {
                return;
            }

            ActivityNavigator.startActivity(
                    ExamineProjectDetailsActivity.class
                    , item, admissionNo);


        } else if (id == R.id.project_option_iv) {

            // Stores the header's groupIndex, sets the pay amount to the header's totalcost
            // (copied from its first charge in setGroups), and redraws so that only this header
            // shows the selected image.
            selectedGroupIndex = item.groupIndex;
            payPage.setPayPrice(item.totalcost);
            notifyDataSetChanged();

        }

    }

    public boolean hasSelected() {
        return selectedGroupIndex != -100;
    }


    public ProjectPayInfoRes getSelectedGroup() {
        ProjectPayInfoRes item;
        // Looks for the header whose groupIndex matches the selection. The isGroup test is needed
        // because every charge in a group has the same groupIndex. Returns null when nothing is
        // selected or no header matches.
        for (int i = 0; i < items.size(); i++) {
            item = items.get(i);
            if (selectedGroupIndex == item.groupIndex
                    && item.isGroup) {
                return item;
            }
        }
        return null;
    }


    public void setGroups(List<ProjectPayRes> newItems) {
        ProjectPayInfoRes group;
        List<ProjectPayInfoRes> infoResList;
        ProjectPayRes infoRes;
        ProjectPayInfoRes item;
        String date;
        List<ProjectPayInfoRes> newList = new ArrayList<>();

        // Each ProjectPayRes with a non-empty list becomes one header followed by its charges. A
        // null or empty list is skipped and gets no header.
        for (int i = 0; i < newItems.size(); i++) {
            infoRes = newItems.get(i);
            infoResList = infoRes.list;
            if (infoResList == null || infoResList.size() == 0) {
                continue;
            }
            int count = infoResList.size();

            group = new ProjectPayInfoRes();
            group.isGroup = true;
            date = infoRes.costdate;
            if (date == null) {
                date = "";
            }
            // Keeps only the first 10 characters of the date; a null date becomes an empty string.
            if (date.length() > 10) {
                date = date.substring(0, 10);
            }
            group.groupTime = date;
            group.deptname = infoRes.deptname;
            // groupIndex is the header's own position in the flat list. For example, a first group
            // with 3 charges gets index 0 and its charges take positions 1 to 3, so the next
            // header gets 4.
            group.groupIndex = newList.size();
            group.itemSize = count;

            int succCount = 0;

            for (int j = 0; j < count; j++) {
                item = infoResList.get(j);
                if ("1".equals(item.coststate)) {
                    succCount++;
                }

                // The header takes its identifying fields and totalcost from the first charge
                // only.
                if (j == 0) {
                    group.identificationnumber = item.identificationnumber;
                    group.medicalprescription = item.medicalprescription;
                    group.patientcode = item.patientcode;
                    group.totalcost = item.totalcost;
                }

                // Each charge is tagged with its group's index and with its position j inside the
                // group.
                item.groupIndex = group.groupIndex;
                item.itemIndex = j;

            }

            // The header gets coststate "1" only when every charge in the group has coststate "1";
            // otherwise it is left unset.
            if (count == succCount) {
                group.coststate = "1";
            }

            newList.add(group);
            newList.addAll(infoResList);
        }
        // Replaces the whole item list, so the selection index may now point at a different group.
        super.setItems(newList);
    }


    class ViewHolder {

        View lineGroupView;
        View spaceView;

        RelativeLayout projectLayout;
        ImageView optionImage;
        TextView nameText;
        TextView valueText;
        View lineView;
        View lineItemView;

        ViewHolder(View view) {
            lineGroupView = view.findViewById(R.id.line_group_view);//分组线
            spaceView = view.findViewById(R.id.space_view);//分组之间空白部分

            projectLayout = (RelativeLayout) view.findViewById(R.id.project_ll);//组内信息布局
            optionImage = (ImageView) view.findViewById(R.id.project_option_iv);//分组选择
            nameText = (TextView) view.findViewById(R.id.project_name_tv);//组内名称
            valueText = (TextView) view.findViewById(R.id.project_value_tv);
            lineView = view.findViewById(R.id.line_view);
            lineItemView = view.findViewById(R.id.line_item_view);
        }
    }
}
