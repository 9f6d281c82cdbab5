/*
 * Fills one schedule row per position, reusing a recycled row or inflating the scheme layout, with
 * the time, the booking fee as a price and a state text chosen from the schedule state and
 * remaining numbers.
 */
package mroom.ui.adapter.registered;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.library.baseui.utils.text.ColorTextUtils;
import com.list.library.adapter.BaseListAdapter;

import mroom.R;
import mroom.net.res.registered.WsScheme;

/**
 * Schedule rows: the time, the fee and whether numbers are left.
 */
public class DocNumberStateAdapter extends BaseListAdapter<WsScheme> {

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mroom_item_scheme, null);
        }
        WsScheme scheme = items.get(position);
        ((TextView) convertView.findViewById(R.id.scheme_time_tv)).setText(scheme.getTime());
        ((TextView) convertView.findViewById(R.id.scheme_fee_tv)).setText(ColorTextUtils.formatPrice(scheme.getBookFee()));
        String state;
        // Checked first, so a stopped schedule shows 停诊 even with numbers left; a null state also
        // counts as stopped, because "0".equals(null) is false.
        if (!"0".equals(scheme.getSchstate())) {
            state = "停诊";
        } else if (scheme.numremain == null || "0".equals(scheme.numremain)) {
            state = "已满";
        } else {
            // Otherwise the remaining count follows 余, e.g. numremain "5" gives "余5".
            state = "余" + scheme.numremain;
        }
        ((TextView) convertView.findViewById(R.id.scheme_state_tv)).setText(state);
        return convertView;
    }
}
