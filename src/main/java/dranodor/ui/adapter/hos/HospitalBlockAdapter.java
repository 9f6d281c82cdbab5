/*
 * Shows hospital block records as a list of names, one row per item. Rows are inflated with the
 * context passed to the constructor rather than the parent's. Recycled rows carry a
 * BlockViewHolder in their tag, so the name view is looked up once per inflated row.
 */
package dranodor.ui.adapter.hos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.list.library.adapter.BaseListAdapter;

import dranodor.net.res.hos.HospitalBlockRes;

public class HospitalBlockAdapter extends BaseListAdapter<HospitalBlockRes> {

    /**
     * Used only for inflating rows and held for the adapter's lifetime.
     */
    private Context context;

    public HospitalBlockAdapter(Context context){
        this.context = context;
    }

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        BlockViewHolder holder = null;
        if(convertView == null){
            LayoutInflater inflater =  LayoutInflater.from(context);
            convertView = inflater.inflate(dranodor.AppRes.Layout.mdoc_item_hos_block, null);
            holder = new BlockViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (BlockViewHolder) convertView.getTag();
        }
        HospitalBlockRes block = items.get(position);
        // Set on every bind, because a recycled row still shows the name of its previous item.
        holder.nameTv.setText(block.name);
        return convertView;
    }

    /**
     * Finds the name view in its constructor, so the lookup runs only when a row is first
     * inflated.
     */
    class BlockViewHolder {
        TextView nameTv;
        public BlockViewHolder(View convertView) {
            nameTv = convertView.findViewById(dranodor.AppRes.Id.block_name_tv);
        }
    }
}
