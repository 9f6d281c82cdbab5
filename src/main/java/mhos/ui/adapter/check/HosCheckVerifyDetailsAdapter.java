/*
 * Shows the detail lines of one check result in a RecyclerView, with one row per
 * CheckDetailResult. onCreateHolder inflates the row, and VerifyDetailHolder caches its views.
 * onCreateData forwards to setViewData, which reads the item from the base class's list by
 * position. Each row shows a running number, the item name, the reference range, the unit and the
 * result. The result's colour and arrow suffix depend on the item's result state.
 */
package mhos.ui.adapter.check;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.list.library.adapter.AbstractRecyclerAdapter;
import com.list.library.adapter.BaseRecyclerViewAdapter;

import mhos.R;
import mhos.net.res.check.CheckDetailResult;

public class HosCheckVerifyDetailsAdapter extends AbstractRecyclerAdapter<CheckDetailResult, HosCheckVerifyDetailsAdapter.VerifyDetailHolder> {
    @Override
    protected void onCreateData(VerifyDetailHolder holder, int position) {
        setViewData(holder,position);
    }

    @Override
    protected VerifyDetailHolder onCreateHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.hos_item_check_verify_detail,parent, false);
        return new VerifyDetailHolder(inflate);
    }

    class VerifyDetailHolder extends BaseRecyclerViewAdapter<VerifyDetailHolder>.BaseHolder {
        TextView numberText;
        TextView projectText;
        TextView unitText;
        TextView resultText;
        TextView rangeText;
        View dividerView;
        public VerifyDetailHolder(View itemView) {
            super(itemView);
            numberText = (TextView) itemView.findViewById(R.id.no_tv);
            projectText =  (TextView) itemView.findViewById(R.id.project_tv);
            unitText =  (TextView) itemView.findViewById(R.id.expUnit_tv);
            resultText =  (TextView) itemView.findViewById(R.id.result_tv);
            rangeText =  (TextView) itemView.findViewById(R.id.consult_tv);
            dividerView = itemView.findViewById(R.id.line_view);
        }
    }

    private void setViewData(VerifyDetailHolder holder ,int position){
        CheckDetailResult item = list.get(position);
        // Row numbers are one-based, because + runs left to right: position 0 gives 0+1 = 1, and
        // then + "" turns it into "1".
        holder.numberText.setText(position+1+"");
        holder.projectText.setText(item.assayitemname);
        holder.rangeText.setText(item.refrange);
        holder.unitText.setText(item.unit);
        String resultstate = item.getResultstate();
        String result = item.result;
        int color = 0xFF333333;
        // If the state is "↑", " ↑" is added and the text turns red. If it is "↓", " ↓" is added
        // and the text turns teal. Any other state keeps the plain result in dark grey. A state
        // can match only one of the two checks, so at most one arrow is added. Example: result
        // "5.6" with state "↑" shows "5.6 ↑" in red.
        if (resultstate.equals("↑")){
            result = result+" ↑";
            color = 0xFFF15A4A;
        }else {
            color = 0xFF333333;
        }
        if (resultstate.equals("↓")){
            result = result+" ↓";
            color = 0xFF2AB6B3;
        }

        // The colour is set on every bind, so a recycled row that showed a flagged value goes back
        // to dark grey.
        holder.resultText.setTextColor(color);
        holder.resultText.setText(result);
        // The first row hides its divider line, and every later row shows it.
        holder.dividerView.setVisibility(position==0?View.GONE:View.VISIBLE);
    }
}
