/*
 * Renders payment records in a list view, with each row showing the doctor's avatar and name, the
 * trade time, the income project, the pay type and the amount. Rows reuse their views through a
 * holder stored in the view tag, and all values come from the row's PayRecordRes, with no state
 * kept between rows.
 */
package mmine.ui.adapter.pay;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.baseui.util.number.NumberParser;
import com.library.baseui.utils.text.ColorTextUtils;
import com.library.baseui.util.date.DateUtil;
import com.list.library.adapter.BaseListAdapter;

import mmine.R;
import mmine.net.res.pay.PayRecordRes;

import modulebase.util.image.ImageLoader;
import modulebase.util.common.GenderUtil;

public class PayRecordAdapter extends BaseListAdapter<PayRecordRes> {


    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        PayRecordHolder holder = null;
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_record, null);
            holder = new PayRecordHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PayRecordHolder) convertView.getTag();
        }
        PayRecordRes res = items.get(position);
        // bind data
        int defaultImage = GenderUtil.getDefaultAvatar(res.docAvatar);
        ImageLoader.loadImage(parent.getContext(), res.docAvatar, defaultImage, holder.docAvatarView);
        holder.docNameView.setText(res.docName);
        holder.payTimeView.setText(DateUtil.formatDate(res.tradeTime, DateUtil.PATTERN_DISPLAY_TIME));
        holder.payTypeView.setText(res.getIncomeProject());
        // The status view shows getPayType, while the pay type view above shows getIncomeProject.
        holder.statusView.setText(res.getPayType());
        // tradeAmount is a string in hundredths of the unit. Parsing falls back to the 0 passed
        // in, and dividing by 100 turns "1250" into 12.5 before formatPrice.
        double money = NumberParser.parseDouble(res.tradeAmount, 0d)/100;
        String payStr = ColorTextUtils.formatPrice(money);
        holder.payView.setText(payStr);
        return convertView;
    }

    class PayRecordHolder {
        private ImageView docAvatarView;
        private TextView docNameView;
        private TextView payTimeView;
        private TextView payTypeView;
        private TextView statusView;
        private TextView payView;

        PayRecordHolder(View view) {
            docAvatarView = (ImageView) view.findViewById(R.id.doc_iv);
            docNameView = (TextView) view.findViewById(R.id.doc_name_tv);
            payTimeView = (TextView) view.findViewById(R.id.pay_time_tv);
            payTypeView = (TextView) view.findViewById(R.id.pay_type_tv);
            statusView = (TextView) view.findViewById(R.id.pat_status_tv);
            payView = (TextView) view.findViewById(R.id.pay_tv);
        }
    }
}
