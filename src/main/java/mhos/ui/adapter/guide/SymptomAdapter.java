/*
 * Renders each SymptomRes as one text row showing symName. It uses the same part row layout as
 * PartsAdapter and a tag holder to reuse views.
 */
package mhos.ui.adapter.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.list.library.adapter.BaseListAdapter;

import mhos.R;
import mhos.net.res.guide.SymptomRes;

public class SymptomAdapter extends BaseListAdapter<SymptomRes> {

    @Override
    protected View createView(int i, View view, ViewGroup viewGroup) {
        SymptomHolder holder = null;
        if (view == null) {
            holder = new SymptomHolder();
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hos_item_guide_part, null);
            holder.text = (TextView) view.findViewById(R.id.part_tv);
            view.setTag(holder);
        } else {
            holder = (SymptomHolder) view.getTag();
        }
        // Reads the row's item directly from items, so i must be a valid index into that list.
        SymptomRes res = this.items.get(i);
        holder.text.setText(res.symName);
        return view;
    }

    class SymptomHolder {
        TextView text;
    }

}
