/*
 * Lists patients by name in a plain list view, reusing row views through the holder kept in each
 * view's tag. The final row is drawn in a highlight colour, while all others use a dark text
 * colour.
 */
package mmine.ui.adapter.illpat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.list.library.adapter.BaseListAdapter;

import mmine.R;

import modulebase.net.res.pat.IllPatRes;

public class IllPatAdapter extends BaseListAdapter<IllPatRes> {


    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        IllPatHolder dayHolder = null;
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_option_time, null);
            dayHolder = new IllPatHolder(convertView);
            convertView.setTag(dayHolder);
        } else {
            dayHolder = (IllPatHolder) convertView.getTag();
        }
        IllPatRes res = items.get(position);
        dayHolder.nameView.setText(res.commpatName);
        // the last item is highlighted
        int colorValue = position + 1 == items.size() ? 0xFF3FBBEC : 0xFF333333;
        dayHolder.nameView.setTextColor(colorValue);
        return convertView;
    }

    class IllPatHolder {
        TextView nameView;

        IllPatHolder(View view) {
            nameView = (TextView)view.findViewById(R.id.time_tv);
        }
    }

}
