/*
 * Binds fee entries into cost rows of title and price, and shows or removes the body line on every
 * row by a flag fixed when the adapter is built.
 */
package dranodor.ui.adapter.nurse;

import android.content.Context;
import android.view.View;

import dranodor.AppRes;
import dranodor.net.res.nurse.ChargesBean;
import modulebase.ui.adapter.BaseRecyclerAdapter;

public class CostsAdapter extends BaseRecyclerAdapter<ChargesBean> {

    /**
     * Set only by the two-argument constructor; it stays false with the one-argument form, so the
     * body line shows.
     */
    private boolean hidden;

    public CostsAdapter(Context context) {
        super(context, AppRes.Layout.mdoc_item_order_details_costs);
    }

    public CostsAdapter(Context context, boolean hidden) {
        super(context, AppRes.Layout.mdoc_item_order_details_costs);
        this.hidden = hidden;
    }

    @Override
    public void bindView(ViewHolder holder, ChargesBean data, int position) {

        holder.setText(AppRes.Id.costs_project_title_tv, data.serveTitle);
        holder.setText(AppRes.Id.project_fee_tv, "￥" + data.getServePrice());
        // GONE rather than INVISIBLE, so a hidden body line takes no space; its text is still set.
        holder.setVisibility(AppRes.Id.costs_project_name_tv, hidden ? View.GONE : View.VISIBLE);
        holder.setText(AppRes.Id.costs_project_name_tv, data.serveBody);
    }
}
