/*
 * Lists single charges (Cost). Each row shows the charge name, its amount as a price, and the
 * formatted unit price followed by quantity and unit, with a divider above every row except the
 * first.
 */
package mhos.ui.adapter.pay;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.library.baseui.utils.text.ColorTextUtils;
import com.list.library.adapter.BaseListAdapter;

import mhos.R;
import mhos.net.res.paydata.Cost;

public class ProjectDetailAdapter extends BaseListAdapter<Cost> {

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hos_item_project_charge, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Cost item = items.get(position);

        holder.name.setText(item.costname);
        holder.value.setText(ColorTextUtils.formatPrice((Object) item.amount));
        // The formatted unit price, itemnumber and unit are joined with no separator between them.
        holder.count.setText(ColorTextUtils.formatPrice((Object) item.price) + "" + item.itemnumber + item.unit);

        // The first row hides its line so the list does not begin with a divider; the other rows
        // show it because recycled rows need it reset.
        int lineVisibility = position == 0 ? View.GONE : View.VISIBLE;
        holder.line.setVisibility(lineVisibility);

        return convertView;
    }

    class ViewHolder {

        View line;
        TextView name;
        TextView value;
        TextView count;

        ViewHolder(View contentView) {
            line = (View) contentView.findViewById(R.id.line_view);
            name = (TextView) contentView.findViewById(R.id.project_name_tv);
            value = (TextView) contentView.findViewById(R.id.project_charge_value_tv);
            count = (TextView) contentView.findViewById(R.id.project_count_tv);
        }
    }
}
