/*
 * List adapter that shows each HelpRes title in an item_help row, reusing recycled rows through a
 * tagged ViewHolder.
 */
package maccount.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.list.library.adapter.BaseListAdapter;

import maccount.R;
import maccount.net.res.help.HelpRes;

public class HelpListAdapter extends BaseListAdapter<HelpRes> {


    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and tagged only when none is recycled; otherwise the holder in the tag
        // is reused. This keeps the findViewById lookup to once per row.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_help, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HelpRes res=items.get(position);
        holder.titleTv.setText(res.title);

        return convertView;
    }

    class ViewHolder {

        TextView titleTv;                   //帮助标题

        ViewHolder(View view) {
            titleTv = (TextView) view.findViewById(R.id.help_name_tv);
        }
    }
}
