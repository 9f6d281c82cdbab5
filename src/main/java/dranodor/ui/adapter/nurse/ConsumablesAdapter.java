/*
 * Binds consumable records into rows that show the name, a label joining specification and unit,
 * and a price-times-quantity line; a limited mode caps how many rows the adapter reports.
 */
package dranodor.ui.adapter.nurse;

import android.content.Context;
import android.text.TextUtils;

import dranodor.AppRes;
import dranodor.net.res.nurse.ConsumableRes;
import modulebase.ui.adapter.BaseRecyclerAdapter;

public class ConsumablesAdapter extends BaseRecyclerAdapter<ConsumableRes> {

    private final int limit = 2;

    /**
     * False by default, so every item is counted until setLimited(true) is called.
     */
    private boolean limited;

    public ConsumablesAdapter(Context context) {
        super(context, AppRes.Layout.mdoc_item_order_details_consumables);
    }

    @Override
    public void bindView(ViewHolder holder, ConsumableRes data, int position) {
        holder.setText(AppRes.Id.consumables_name_tv, data.consumableName);

        // With specification "10ml" and unit "box" the label is "10ml  box", with two spaces; an
        // empty or null specification leaves just the unit.
        String unit = data.consumableSpecification;
        if (!TextUtils.isEmpty(unit)) {
            unit += "  " + data.consumableUnit;
        } else {
            unit = data.consumableUnit;
        }

        holder.setText(AppRes.Id.consumables_unit_tv, unit);
        holder.setText(AppRes.Id.consumables_num_tv, "￥" + data.getConsumablePrice() + "X" + data.consumableNum);
    }


    /**
     * The cap is applied only when getCount is next called.
     */
    public void setLimited(boolean limited) {
        this.limited = limited;
    }

    // While limited, at most two items are shown
    @Override
    public int getCount() {
        // With 5 items and limited set, the count is 2; with 1 item it stays 1.
        if (limited && super.getCount() > limit) {
            return limit;
        }
        return super.getCount();
    }
}
