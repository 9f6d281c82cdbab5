/*
 * Lists ExpressAddrRes delivery addresses, each with contact details, address text and an edit
 * button that opens ExpressAddrCreateActivity with that address. A single selection is tracked by
 * index in selectedPosition. setSelectedPosition and selectDefault set it and redraw, and
 * getSelectedPosition reads it back. A mode of 1, passed to the constructor, hides the selection
 * mark on every row.
 */
package lorrizo.ui.adapter.express;

import android.annotation.SuppressLint;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources.ResourceIds;

import com.library.baseui.utils.text.ColorTextUtils;

import com.list.library.adapter.BaseListAdapter;

import modulebase.utils.other.ActivityNavigator;

import lorrizo.net.res.express.ExpressAddrRes;
import lorrizo.ui.activity.express.ExpressAddrCreateActivity;

public class ExpressAddrAdapter extends BaseListAdapter<ExpressAddrRes> {

    /**
     * -1 matches no row, so no mark appears selected until a position is set.
     */
    private int selectedPosition = -1;
    // 1 hides the selection mark
    private int mode;
    /**
     * Leaves mode at 0, so selection marks are shown.
     */
    public ExpressAddrAdapter() {

    }

    public ExpressAddrAdapter(int mode) {
        this.mode = mode;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected View createView(int position, View convertView, final ViewGroup parent) {

        AddrHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.LayoutIds.item_express_addr_option,null);
            holder = new AddrHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AddrHolder) convertView.getTag();
        }

        final ExpressAddrRes addr = items.get(position);

        holder.nameTv.setText("联系人：" + addr.name + "   " +addr.mobile);

        if (mode == 1) {
            holder.optionIv.setVisibility(View.GONE);
        } else {
            holder.optionIv.setVisibility(View.VISIBLE);
            // The selected state is set on every bind, so a recycled view never keeps a mark from
            // another row.
            holder.optionIv.setSelected(selectedPosition == position);
        }

        if (addr.isDefault) {
            // A default address gets a coloured prefix label before the area and address. The two
            // colours pair by index with the two text parts.
            Spanned spanned = ColorTextUtils.getColorText(new String[]{"#4A90E2","#666666"},new String[]{"默认",addr.areaName + " " + addr.address});
            holder.addrTv.setText(spanned);

        } else {
            holder.addrTv.setText(addr.areaName + " " + addr.address);
        }

        // A new listener is attached on each bind and captures this row's addr, so a recycled view
        // opens the address it shows now.
        holder.updateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startActivity(ExpressAddrCreateActivity.class, addr);
            }
        });

        return convertView;
    }


    class AddrHolder {
        ImageView optionIv;
        TextView nameTv, phoneTv, addrTv, updateTv;

        AddrHolder(View view) {
            optionIv = (ImageView) view.findViewById(ResourceIds.ViewIds.addr_option_iv);
            nameTv = (TextView) view.findViewById(ResourceIds.ViewIds.user_name_tv);
            phoneTv = (TextView) view.findViewById(ResourceIds.ViewIds.user_phone_tv);
            addrTv = (TextView) view.findViewById(ResourceIds.ViewIds.user_addr_tv);
            updateTv = (TextView) view.findViewById(ResourceIds.ViewIds.update_address_tv);

        }
    }

    /**
     * Any int is accepted. A position outside the list, such as -1, marks no row.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Appends at the end. selectedPosition is not touched, so an existing selection stays on the
     * same index.
     */
    public void addAddress(ExpressAddrRes address) {
        items.add(address);
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Selects the first address flagged as default. If none is flagged, the previous selection
     * stays, and the list is redrawn either way.
     */
    public void selectDefault() {

        for (int i = 0; i < items.size(); i++) {
            ExpressAddrRes data = items.get(i);
            if (data.isDefault) {
                selectedPosition = i;
                break;
            }
        }
        notifyDataSetChanged();
    }
}
