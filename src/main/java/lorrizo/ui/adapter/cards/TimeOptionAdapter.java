/*
 * Shows each IllPatRes's commpatName as a single text row and gives the final row a different text
 * colour from the rest.
 */
package lorrizo.ui.adapter.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.resources.ResourceIds;

import com.list.library.adapter.BaseListAdapter;

import modulebase.net.res.pat.IllPatRes;

public class TimeOptionAdapter extends BaseListAdapter<IllPatRes> {

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {

        TimeHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.LayoutIds.item_option_time, null);
            holder = new TimeHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TimeHolder) convertView.getTag();
        }
        IllPatRes pat = items.get(position);
        holder.timeTv.setText(pat.commpatName);

        // the last item is highlighted
        int color = position + 1 == items.size() ? 0xff3fbbec : 0xff333333;
        // With 3 items, position 2 gives 2 + 1 == 3 and takes the first colour, while positions 0
        // and 1 take the second. The colour is set on every bind, so a recycled view that once
        // held the last row loses that colour.
        holder.timeTv.setTextColor(color);

        return convertView;
    }

    class TimeHolder {
        TextView timeTv;

        TimeHolder(View view) {
            timeTv = (TextView) view.findViewById(ResourceIds.ViewIds.time_tv);
        }
    }
}
