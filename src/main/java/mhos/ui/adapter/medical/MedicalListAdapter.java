/*
 * Binds each medical report record to a recycled row that shows its report date and diagnosis. The
 * holder is stored in the row's tag on inflation and read back whenever the row is reused.
 */
package mhos.ui.adapter.medical;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.list.library.adapter.BaseListAdapter;

import mhos.R;
import mhos.net.res.medical.MedicalRes;

public class MedicalListAdapter extends BaseListAdapter<MedicalRes> {

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        MedicalItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hos_item_medical, null);
            holder = new MedicalItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MedicalItemHolder) convertView.getTag();
        }

        MedicalRes res = items.get(position);
        String checkdate = res.checkdate;
        // A long timestamp is cut to its first 10 characters, so a 19-character value keeps only
        // its leading 10; empty values and values of 10 characters or fewer skip the cut.
        if (!TextUtils.isEmpty(checkdate) && checkdate.length() > 10) {
            checkdate = checkdate.substring(0, 10);
        }
        holder.timeText.setText("报告日期："+checkdate);
        holder.resultText.setText(res.diagnosis);
        return convertView;
    }

    /**
     * Holds the row's three text views, looked up once per inflated row.
     */
    class MedicalItemHolder {
        private TextView timeText;
        private TextView detailsText;
        private TextView resultText;

        MedicalItemHolder(View view) {
            timeText = (TextView) view.findViewById(R.id.medical_time_tv);
            detailsText = (TextView) view.findViewById(R.id.medical_details_tv);
            resultText = (TextView) view.findViewById(R.id.medical_res_tv);
        }
    }

}
