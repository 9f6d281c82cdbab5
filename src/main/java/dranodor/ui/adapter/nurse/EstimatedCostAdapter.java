/*
 * Binds estimated-cost entries into rows that hold an icon chosen by the entry's title, the title
 * itself, an optional body line, and a price or a fixed placeholder text.
 */
package dranodor.ui.adapter.nurse;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import dranodor.AppRes;
import dranodor.net.res.nurse.ChargesBean;
import modulebase.ui.adapter.BaseRecyclerAdapter;

public class EstimatedCostAdapter extends BaseRecyclerAdapter<ChargesBean> {

    private Context context;

    public EstimatedCostAdapter(Context context) {
        super(context, AppRes.Layout.mdoc_item_estimated_cost);
        this.context = context;
    }

    @Override
    public void bindView(ViewHolder holder, ChargesBean data, int position) {

        // Matches the exact title string: each of the four known titles maps to its own icon,
        // reservation_service1 through reservation_service4 in the order listed.
        switch (data.serveTitle) {
            case "医疗项目费":
                holder.setImageResource(AppRes.Id.estimated_const_iv, AppRes.DimenRes.reservation_service1);
                break;
            case "工时费":
                holder.setImageResource(AppRes.Id.estimated_const_iv, AppRes.DimenRes.reservation_service2);
                break;
            case "交通费":
                holder.setImageResource(AppRes.Id.estimated_const_iv, AppRes.DimenRes.reservation_service3);
                break;
            case "医疗耗材费":
                holder.setImageResource(AppRes.Id.estimated_const_iv, AppRes.DimenRes.reservation_service4);
                break;
            // Any other title clears the icon here.
            default:
                holder.setImageResource(AppRes.Id.estimated_const_iv, 0);
                break;
        }
        holder.setText(AppRes.Id.project_name_tv, data.serveTitle);

        // Both branches set visibility, so a row recycled from an item that had a body is hidden
        // again for an item without one; an empty or null body counts as none.
        if (!TextUtils.isEmpty(data.serveBody)){
            holder.setText(AppRes.Id.project_content_tv, data.serveBody);
            holder.setVisibility(AppRes.Id.project_content_tv, View.VISIBLE);
        }else {
            holder.setVisibility(AppRes.Id.project_content_tv,View.GONE);
        }

        // Emptiness is tested on the raw servePrice field, while the shown amount comes from
        // getServePrice(); an empty or null price shows the fixed placeholder instead of a yen
        // amount.
        holder.setText(AppRes.Id.money_tv, TextUtils.isEmpty(data.servePrice)?"暂无":"￥" + data.getServePrice());

    }

}
