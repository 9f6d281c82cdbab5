/*
 * Binds test-report results into rows of the same checks item layout that the check-report list
 * uses, with one row per result. A row is inflated once with a ReportHolder stored as its tag, and
 * recycled rows reuse that holder. Each row shows the inspected item name, the inspection date and
 * one hospital name shared by all rows. setData replaces the items and the hospital name in one
 * call.
 */
package mhos.ui.adapter.check;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.list.library.adapter.BaseListAdapter;

import java.util.List;

import mhos.R;
import mhos.net.res.check.TestReportResult;

public class TestReportAdapter extends BaseListAdapter<TestReportResult>{

    /**
     * The hospital name that every row reads when it is bound. It is public, but setData is the
     * method that sets it together with the items.
     */
    public String hospital; //医院名字
    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        ReportHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hos_item_checks, null);
            holder = new ReportHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ReportHolder) convertView.getTag();
        }
        // Values are re-bound on every call, so recycled rows never keep text from an earlier
        // result.
        TestReportResult testReportResult = this.items.get(position);
        holder.reportNameText.setText(testReportResult.inspectitemname);
        holder.hospitalText.setText(hospital);
        holder.patientNameText.setText(testReportResult.name);
        // The patient name is bound and then always hidden.
        holder.patientNameText.setVisibility(View.GONE);
        holder.dateText.setText(testReportResult.inspectdate);
        return convertView;
    }


    class ReportHolder{
        TextView reportNameText;
        TextView hospitalText;
        TextView patientNameText;
        TextView dateText;
        View spaceView;
        ReportHolder(View convertView){
            reportNameText = convertView.findViewById(R.id.report_namen_tv);
            hospitalText = convertView.findViewById(R.id.report_hos_tv);
            patientNameText = convertView.findViewById(R.id.pat_name_tv);
            dateText = convertView.findViewById(R.id.report_data_tv);
            spaceView = convertView.findViewById(R.id.space_view);
        }
    }

    public void setData(List<TestReportResult> items, String hospitalName){
        // The items go to the base adapter first, and the shared name is stored right after.
        super.setItems(items);
        hospital = hospitalName;
    }
}
