/*
 * List adapter for the map picker's point-of-interest rows, showing each name and address with a
 * divider above every row except the first. Rows reuse convert views and cache their child views
 * in an AddrHolder tag, so findViewById runs only when a row view is inflated.
 */
package map.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.list.library.adapter.BaseListAdapter;

import map.R;
import map.ui.bean.AddrItem;

public class AddrOptionAdapter extends BaseListAdapter<AddrItem> {

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        AddrHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mmap_item_address_option, null);
            holder = new AddrHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AddrHolder) convertView.getTag();
        }
        AddrItem item = items.get(position);
        holder.nameTv.setText(item.name);
        holder.addrTv.setText(item.address);
        // The divider is hidden at position 0, so the list does not begin with a line.
        holder.lineView.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
        return convertView;
    }

    /**
     * Keeps the row's child views so recycled rows skip the lookups.
     */
    class AddrHolder {

        private TextView nameTv;
        private TextView addrTv;
        private View lineView;

        AddrHolder(View view) {
            this.nameTv = (TextView) view.findViewById(R.id.name_tv);
            this.addrTv = (TextView) view.findViewById(R.id.addr_tv);
            this.lineView = view.findViewById(R.id.line_view);
        }
    }
}
