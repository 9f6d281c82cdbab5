/*
 * Lists HospitalRes entries by name. Each row shows either the stored card record or a bind
 * prompt, chosen by whether compatRecord is empty. setCompatRecord writes a card number into the
 * hospital whose yyid matches and redraws, which switches that row from the prompt to the number.
 */
package lorrizo.ui.adapter.cards;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.resources.ResourceIds;

import com.list.library.adapter.BaseListAdapter;

import lorrizo.net.res.hos.HospitalRes;

public class HospitalAdapter extends BaseListAdapter<HospitalRes> {
    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        HospitalHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.LayoutIds.item_card_bound, null);
            holder = new HospitalHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HospitalHolder) convertView.getTag();
        }

        HospitalRes res = items.get(position);
        holder.nameTv.setText(res.yymc);

        // The card text and the bind prompt are toggled in opposite ways from the same emptiness
        // test, so each row shows exactly one of them.
        holder.cardIdTv.setVisibility(TextUtils.isEmpty(res.compatRecord) ? View.GONE : View.VISIBLE);
        holder.cardIdTv.setText(res.compatRecord);
        holder.boundTv.setVisibility(TextUtils.isEmpty(res.compatRecord) ? View.VISIBLE : View.GONE);

        // The divider is hidden only on the first row, so lines fall between rows and not above
        // the list.
        holder.lineView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        return convertView;
    }


    /**
     * An empty number returns early with no redraw. Each item's yyid is the receiver of equals, so
     * it must not be null. Only the first matching hospital is updated.
     */
    public void setCompatRecord(String number, String hospital) {

        if (TextUtils.isEmpty(number)) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            HospitalRes res = items.get(i);
            if (res.yyid.equals(hospital)) {
                res.compatRecord = number;
                break;
            }
        }
        notifyDataSetChanged();
    }

    class HospitalHolder {
        View lineView;
        TextView nameTv, cardIdTv, boundTv;

        HospitalHolder(View view) {
            lineView = view.findViewById(ResourceIds.ViewIds.line_view);
            nameTv = (TextView) view.findViewById(ResourceIds.ViewIds.hos_name_tv);
            cardIdTv = (TextView) view.findViewById(ResourceIds.ViewIds.hos_card_id_tv);
            boundTv = (TextView) view.findViewById(ResourceIds.ViewIds.hos_card_bound_tv);
        }
    }
}
