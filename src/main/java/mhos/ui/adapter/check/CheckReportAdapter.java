/*
 * Binds check-report results into rows of the shared checks item layout, with one row per result.
 * A row is inflated once and tagged with a ReportHolder that caches its views, and recycled rows
 * read that tag back instead of looking the views up again. Each row shows the item name and check
 * date from its result. The hospital name is the same for every row: setData stores it next to the
 * items, so the list and the name are replaced together.
 */
package mhos.ui.adapter.check;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.list.library.adapter.BaseListAdapter;

import java.util.List;

import mhos.R;
import mhos.net.res.check.CheckReportResult;

public class CheckReportAdapter extends BaseListAdapter<CheckReportResult>{

    /**
     * One hospital name shown on every row. It stays null until setData runs, and TextView shows
     * null as empty text.
     */
    private String hospitalName;
    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        ReportHolder holder ;
        if (convertView == null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hos_item_checks, null);
            holder = new ReportHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ReportHolder) convertView.getTag();
        }
        CheckReportResult item = this.items.get(position);
        // Each item's own values are re-bound on every call, so a recycled row never keeps text
        // from the result it showed before.
        holder.reportNameText.setText(item.assayitemname); //检测项
        holder.hospitalText.setText(hospitalName);
        holder.patientNameText.setText(item.name);
        // The patient name is bound and then always hidden, so a row shows only the item name, the
        // hospital and the date.
        holder.patientNameText.setVisibility(View.GONE);
        holder.dateText.setText(item.checkdate);
        return convertView;
    }


    public void setData(List<CheckReportResult> items, String hospitalName){
        super.setItems(items);
        this.hospitalName = hospitalName;
    }

    class ReportHolder{

        TextView reportNameText; //检测项目
        TextView hospitalText;
        TextView patientNameText;
        TextView dateText; //检测时间
        View spaceView;
        ReportHolder(View convertView) {
            reportNameText = convertView.findViewById(R.id.report_namen_tv);
            hospitalText = convertView.findViewById(R.id.report_hos_tv);
            patientNameText = convertView.findViewById(R.id.pat_name_tv);
            dateText = convertView.findViewById(R.id.report_data_tv);
            spaceView = convertView.findViewById(R.id.space_view);
        }
    }
}
