/*
 * Lists payment records, one row per PayDetaile, with the amount passed through
 * ColorTextUtils.formatPrice and the payment time shown as given. A PayRecordHolder stored in the
 * view's tag lets recycled rows skip the view lookups.
 */
package mhos.ui.adapter.hospitalized;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.library.baseui.utils.text.ColorTextUtils;
import com.list.library.adapter.BaseListAdapter;

import mhos.R;
import mhos.net.res.hospitalized.PayDetaile;

public class PayRecordAdapter extends BaseListAdapter<PayDetaile> {

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        PayRecordHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.hos_item_hospitalized_pay_records, null);
            viewHolder = new PayRecordHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PayRecordHolder) convertView.getTag();
        }
        // Both text views are set on every call, so a reused row never shows values left from an
        // earlier position.
        PayDetaile payDetaile = items.get(position);
        viewHolder.payPriceView.setText(ColorTextUtils.formatPrice(payDetaile.payAmount));
        viewHolder.payTimeView.setText(payDetaile.payedTime);
        return convertView;
    }

    class PayRecordHolder {
        TextView payPriceView;
        TextView payTimeView;

        PayRecordHolder(View view) {
            payPriceView = (TextView) view.findViewById(R.id.pay_price_tv);
            payTimeView = (TextView) view.findViewById(R.id.pay_time_tv);
        }
    }
}
