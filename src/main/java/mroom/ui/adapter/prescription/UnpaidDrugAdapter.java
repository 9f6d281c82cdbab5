/*
 * Fills one drug row per position, as the bill-item rows are filled: a recycled row is reused,
 * else the drug layout is inflated, and all four text views are rewritten, so nothing stale
 * remains.
 */
package mroom.ui.adapter.prescription;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.library.baseui.utils.text.ColorTextUtils;
import com.list.library.adapter.BaseListAdapter;

import mroom.R;
import mroom.net.res.prescription.UnpaidDrug;

/**
 * The drugs of one item: name, quantity with unit, unit price and amount.
 */
public class UnpaidDrugAdapter extends BaseListAdapter<UnpaidDrug> {

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mroom_item_drug, null);
        }
        // The quantity text joins "x", the number and the unit with no space, e.g. number 2 and
        // unit 盒 give "x2盒"; unit price and amount both go through formatPrice.
        UnpaidDrug drug = items.get(position);
        ((TextView) convertView.findViewById(R.id.drug_name_tv)).setText(drug.itemName);
        ((TextView) convertView.findViewById(R.id.drug_number_tv)).setText("x" + drug.itemNumber + drug.itemUnit);
        ((TextView) convertView.findViewById(R.id.drug_price_tv)).setText(ColorTextUtils.formatPrice(drug.itemUnitPrice));
        ((TextView) convertView.findViewById(R.id.drug_amount_tv)).setText(ColorTextUtils.formatPrice(drug.itemAmount));
        return convertView;
    }
}
