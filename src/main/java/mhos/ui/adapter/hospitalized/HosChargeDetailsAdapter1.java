/*
 * Renders CostList entries as summary rows or itemised charge rows, all from one layout whose
 * sections are shown or hidden per entry. setViewData does each bind from the adapter's list, and
 * row 0 also reads the text stored by setTodayCharge. Group rows show a label and amount, while
 * other rows show name, subtotal and unit price times quantity. Each row's spacer and divider
 * depend on whether it, or the row before it, is a group.
 */
package mhos.ui.adapter.hospitalized;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.list.library.adapter.AbstractRecyclerAdapter;
import com.list.library.adapter.BaseRecyclerViewAdapter;
import com.library.baseui.utils.text.ColorTextUtils;

import mhos.R;
import mhos.net.res.hospitalized.CostList;

public class HosChargeDetailsAdapter1 extends AbstractRecyclerAdapter<CostList,
        HosChargeDetailsAdapter1.ChargeHolder> {

    /**
     * Raw amount for the day, formatted with ColorTextUtils.formatPrice only while row 0 is bound;
     * it stays unset until setTodayCharge is called.
     */
    private String todayCharge;

    @Override
    protected void onCreateData(ChargeHolder holder, int i) {
        setViewData(holder, i);
    }

    @Override
    protected ChargeHolder onCreateHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.hos_item_hospitalized_charge_details, viewGroup, false);
        return new ChargeHolder(view);
    }

    /**
     * Looks up every sub-view once per inflated item, so rebinding a recycled holder only sets
     * text and visibility.
     */
    class ChargeHolder extends BaseRecyclerViewAdapter<ChargeHolder>.BaseHolder {

        View projectLineView;
        View projectSpaceView;
        LinearLayout todayChargeLayout;
        RelativeLayout projectChargeLayout;
        TextView todayChargeHint;
        TextView todayChargeValue;
        TextView projectNameView;
        TextView projectChargeValue;
        TextView projectCountView;
        TextView emptyView;
        LinearLayout listView;

        public ChargeHolder(View itemView) {
            super(itemView);
            projectLineView = itemView.findViewById(R.id.project_line_view);
            projectSpaceView = itemView.findViewById(R.id.project_space_view);
            todayChargeLayout = (LinearLayout) itemView.findViewById(R.id.today_charge_ll);
            todayChargeHint = (TextView) itemView.findViewById(R.id.today_charge_hint_tv);
            todayChargeValue = (TextView) itemView.findViewById(R.id.today_charge_value_tv);
            projectChargeLayout = (RelativeLayout) itemView.findViewById(R.id.project_charge_ll);
            projectNameView = (TextView) itemView.findViewById(R.id.project_name_tv);
            projectChargeValue = (TextView) itemView.findViewById(R.id.project_charge_value_tv);
            projectCountView = (TextView) itemView.findViewById(R.id.project_count_tv);
            listView = (LinearLayout) itemView.findViewById(R.id.list_view);
            emptyView = (TextView) itemView.findViewById(R.id.item_empty_tv);
        }
    }

    private void setViewData(ChargeHolder viewHolder, int position) {
        CostList costList = list.get(position);
        // Both states are written on every bind because holders are recycled and would otherwise
        // keep the previous entry's visibility.
        if (costList.isEmptyContent) {
            viewHolder.listView.setVisibility(View.GONE);
            viewHolder.emptyView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.listView.setVisibility(View.VISIBLE);
            viewHolder.emptyView.setVisibility(View.GONE);
        }
        // Row 0 first gets the day-total label and value; the isGroup branch below then writes its
        // own label and amount into the same views, and the non-group branch hides that layout.
        if (position == 0) {
            viewHolder.todayChargeHint.setText("当日费用合计");
            String todayHtml = ColorTextUtils.formatPrice((Object) todayCharge);
            viewHolder.todayChargeValue.setText(todayHtml);
            viewHolder.todayChargeLayout.setVisibility(View.VISIBLE);
            viewHolder.projectChargeLayout.setVisibility(View.GONE);
            viewHolder.projectLineView.setVisibility(View.GONE);
        }

        if (costList.isGroup) {
            viewHolder.todayChargeHint.setText(costList.chargeName);
            viewHolder.todayChargeValue.setText(ColorTextUtils.formatPrice(costList.amount));
            viewHolder.todayChargeLayout.setVisibility(View.VISIBLE);
            viewHolder.projectChargeLayout.setVisibility(View.GONE);
            viewHolder.projectLineView.setVisibility(View.GONE);
        } else {
            viewHolder.projectNameView.setText(costList.costName);
            viewHolder.projectChargeValue.setText(ColorTextUtils.formatPrice(costList.costSubtotal));
            String unit = costList.costUnit;
            // A non-empty unit is wrapped in parentheses and a null or empty one adds nothing, so
            // quantity 2 with unit "box" ends the line in "x2(box)" after the formatted unit
            // price.
            if (!TextUtils.isEmpty(unit)) unit = "(" + unit + ")";
            else unit = "";
            String priceHtml = ColorTextUtils.formatPrice(costList.costUnitPrice);
            viewHolder.projectCountView.setText(priceHtml + "x" + costList.costQuantity + unit);
            viewHolder.todayChargeLayout.setVisibility(View.GONE);
            viewHolder.projectChargeLayout.setVisibility(View.VISIBLE);
        }
        // The spacer separates groups: for rows [group, item, item, group, item] it shows only at
        // position 3, never above the first row.
        boolean isSpace = position != 0 && costList.isGroup;
        viewHolder.projectSpaceView.setVisibility(isSpace ? View.VISIBLE : View.GONE);
        // The divider is hidden directly beneath a group row, and the position > 0 check keeps
        // position 0 from reading index -1; in the example above only positions 1 and 4 lose it.
        boolean isLine = position > 0 && list.get(position - 1).isGroup;
        viewHolder.projectLineView.setVisibility(isLine ? View.GONE : View.VISIBLE);
    }

    /**
     * Only stores the value; the caller has to refresh the adapter for row 0 to pick it up.
     */
    public void setTodayCharge(String todayCharge) {
        this.todayCharge = todayCharge;
    }
}
