/*
 * List adapter for text-search suggestion rows, showing each item's name and address. Rows are
 * inflated with the context given at construction and reuse convert views, keeping their child
 * views in an OptionHolder tag so lookups run once per inflated view.
 */
package map.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.list.library.adapter.BaseListAdapter;

import map.R;
import map.ui.bean.AddrItem;

public class AddrOptionItemAdapter extends BaseListAdapter<AddrItem> {

    /**
     * Context used to inflate row layouts, held for the adapter's lifetime.
     */
    private Context context;

    public AddrOptionItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        OptionHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mmap_item_option_addr, null);
            holder = new OptionHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (OptionHolder) convertView.getTag();
        }
        // The position indexes the items the base adapter holds, which the search screen replaces
        // on each suggestion result.
        AddrItem item = items.get(position);
        holder.nameTv.setText(item.name);
        holder.addrTv.setText(item.address);
        return convertView;
    }

    class OptionHolder {

        private TextView nameTv;
        private TextView addrTv;

        OptionHolder(View convertView) {
            this.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
            this.addrTv = (TextView) convertView.findViewById(R.id.addr_tv);
        }
    }

}
