/*
 * Fills each admission-record row from an Hzzyxx entry: admission and discharge times, admission
 * type, ward area and the text from getWardname. Rows follow the convert-view pattern: a
 * RecordHolder is attached as the view's tag on first inflation and read back when a row is
 * recycled.
 */
package mhos.ui.adapter.hospitalized;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.list.library.adapter.BaseListAdapter;

import mhos.R;
import mhos.net.res.hospitalized.Hzzyxx;

/**
 * 入院记录适配器
 */
public class HospitalRecordAdapter extends BaseListAdapter<Hzzyxx> {

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        RecordHolder viewHolder;
        // A recycled view already carries its holder in the tag, so findViewById runs only when a
        // new row is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.hos_record_item, null);
            viewHolder = new RecordHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RecordHolder) convertView.getTag();
        }
        Hzzyxx hzzyxx = items.get(position);
        viewHolder.inTimeView.setText(hzzyxx.begintime);
        // A null or empty endtime is shown as the placeholder "-  -", so the discharge column is
        // never blank.
        String outHosTime = TextUtils.isEmpty(hzzyxx.endtime) ? "-  -":hzzyxx.endtime;
        viewHolder.outTimeView.setText(outHosTime);
        viewHolder.hosTypeView.setText(hzzyxx.getHosTypeString());
        viewHolder.patDeptView.setText(hzzyxx.inpatientarea);
        viewHolder.bedNumberView.setText(hzzyxx.getWardname());
        return convertView;
    }

    class RecordHolder {
        TextView inTimeView;
        TextView outTimeView;
        TextView hosTypeView;
        TextView patDeptView;
        TextView bedNumberView;
        RecordHolder(View view) {
            inTimeView = (TextView) view.findViewById(R.id.in_hostime_tv);
            outTimeView = (TextView) view.findViewById(R.id.out_hostime_tv);
            hosTypeView = (TextView) view.findViewById(R.id.hos_type_tv);
            patDeptView = (TextView) view.findViewById(R.id.pat_dept_tv);
            bedNumberView = (TextView) view.findViewById(R.id.bed_number_tv);
        }
    }
}
