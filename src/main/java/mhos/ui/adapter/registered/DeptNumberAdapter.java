/*
 * Shows appointment numbers as single text lines built from each WsResNum, reusing rows through a
 * holder kept in the view's tag.
 */
package mhos.ui.adapter.registered;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.list.library.adapter.BaseListAdapter;

import mhos.R;
import mhos.net.res.registered.WsResNum;

public class DeptNumberAdapter extends BaseListAdapter<WsResNum> {

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        NumberViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hos_item_dept_number, null);
            viewHolder = new NumberViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (NumberViewHolder) convertView.getTag();
        }
        WsResNum wsResNum = items.get(position);
        // Number, date and time are joined with the 号 suffix and three-space gaps, so numno 12
        // yields "12号   " followed by getNumdate(), three spaces and numtime.
        String timeText = wsResNum.numno + "号   " + wsResNum.getNumdate() + "   " +
                wsResNum.numtime;
        viewHolder.timeView.setText(timeText);
        return convertView;
    }

    static class NumberViewHolder {
        TextView timeView;

        NumberViewHolder(View view) {
            timeView = (TextView) view.findViewById(R.id.time_tv);
        }
    }
}
