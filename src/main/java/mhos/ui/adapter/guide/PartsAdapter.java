/*
 * Renders each PartsRes as a single text row showing its partName. Items come from the base list
 * adapter, and row views are reused through a tag holder.
 */
package mhos.ui.adapter.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.list.library.adapter.BaseListAdapter;

import mhos.R;
import mhos.net.res.guide.PartsRes;

public class PartsAdapter extends BaseListAdapter<PartsRes> {

    @Override
    protected View createView(int i, View view, ViewGroup viewGroup) {
        PartHolder holder = null;
        if (view == null) {
            holder = new PartHolder();
            // The holder is filled once at inflation; recycled views get it back from their tag,
            // so only the text changes on rebind.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hos_item_guide_part, null);
            holder.text = (TextView) view.findViewById(R.id.part_tv);
            view.setTag(holder);
        } else {
            holder = (PartHolder) view.getTag();
        }
        PartsRes res = this.items.get(i);
        holder.text.setText(res.partName);
        return view;
    }

    class PartHolder {
        TextView text;
    }
}
