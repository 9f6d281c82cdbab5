/*
 * Fills one bill-item row per position: a recycled row is reused, else the item layout is
 * inflated, then the item's category description and its fee, formatted by
 * ColorTextUtils.formatPrice, are written in.
 */
package mroom.ui.adapter.prescription;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.library.baseui.utils.text.ColorTextUtils;
import com.list.library.adapter.BaseListAdapter;

import mroom.R;
import mroom.net.res.prescription.InvoiceDetailInfo;

/**
 * The items of a bill: name and amount.
 */
public class InvoiceDetailAdapter extends BaseListAdapter<InvoiceDetailInfo> {

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        // Each text view is rewritten below, so a reused row keeps nothing from an earlier
        // position.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mroom_item_invoice_detail, null);
        }
        InvoiceDetailInfo info = items.get(position);
        ((TextView) convertView.findViewById(R.id.item_name_tv)).setText(info.itemCateDesc);
        ((TextView) convertView.findViewById(R.id.item_price_tv)).setText(ColorTextUtils.formatPrice(info.fee));
        return convertView;
    }
}
