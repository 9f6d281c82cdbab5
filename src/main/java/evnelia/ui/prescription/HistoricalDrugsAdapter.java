/*
 * Binds one drug row of a historical prescription: name, spec, unit price and count. The type from
 * the constructor decides the usage line: "1" shows it, and any other value makes it INVISIBLE, so
 * it still keeps its layout space.
 */
package evnelia.ui.prescription;

import android.content.Context;
import android.view.View;

import evnelia.R;
import evnelia.net.res.prescriptions.DrugsRes;
import modulebase.ui.adapter.BaseRecyclerAdapter;

public class HistoricalDrugsAdapter extends BaseRecyclerAdapter<DrugsRes> {

    private String type;

    public HistoricalDrugsAdapter(Context context, String type){
        super(context, R.layout.item_historical_prescriptions_drugs);
        this.type = type;
    }

    @Override
    public void bindView(ViewHolder holder, DrugsRes res, int pos) {
        String ypyl = res.yfyl;
        // A null dosage becomes empty so the label never shows "null".
        ypyl = ypyl == null?"":ypyl;
        if("1".equals(type)) {
            holder.setText(R.id.usage_tv, "用法用量：" + ypyl);
            holder.getView(R.id.usage_tv).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.usage_tv).setVisibility(View.INVISIBLE);
        }

        holder.setText(R.id.drugs_name_tv, res.ypmc);
        holder.setText(R.id.drugs_specifications_tv, res.ypgg);
        holder.setText(R.id.drugs_price_tv, "￥" + res.ypdj);
        holder.setText(R.id.conut_tv, "x" + res.ypsl);
    }
}
