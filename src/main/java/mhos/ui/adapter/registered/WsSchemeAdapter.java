/*
 * Shows a flat list of schedule slots, each row with a time, a booking fee and a state badge. It
 * uses the same item layout as the child rows of the expandable schedule list. A bookable slot
 * (code "0") shows a white label on the active background with the fee visible. Every other slot
 * shows a grey label on the inactive background with the fee hidden.
 */
package mhos.ui.adapter.registered;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.list.library.adapter.BaseListAdapter;

import mhos.R;
import mhos.net.res.registered.WsScheme;

public class WsSchemeAdapter extends BaseListAdapter<WsScheme> {
    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        SchemeHolder holder ;
        if (convertView==null){
            holder = new SchemeHolder(convertView=
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.hos_item_doc_number,null));
            convertView.setTag(holder);
        }else{
            holder = (SchemeHolder) convertView.getTag();
        }

        WsScheme scheme = this.items.get(position);
        holder.timeText.setText(scheme.getTime());
        holder.priceText.setText(scheme.getBookFee()+"元");
        String schstate = scheme.getSchstate();
        // The default values describe a bookable slot, and the branch below switches to the
        // unbookable look. The colour, visibility and background are all set on every bind, so a
        // recycled row is fully reset.
        int stateColor=0xFFFFFFFF;
        int visibilityPrice=View.VISIBLE;

        // True for any code other than "0", null included. The name reads the other way round.
        boolean stateEnable = !"0".equals(schstate);

        if (stateEnable){
            stateColor = 0xFF999999;
            visibilityPrice = View.GONE;
        }
        holder.priceText.setVisibility(visibilityPrice);

        int stateBg = stateEnable ? R.drawable.hos_number_activate_false :
                R.drawable.hos_number_activate_true;

        holder.stateText.setText(stateText(schstate));
        holder.stateText.setTextColor(stateColor);

        holder.stateText.setBackgroundResource(stateBg);

        return convertView;
    }

    /**
     * Maps "0" to "3" to book, suspended, ended and full. Any other code, null included, gives a
     * blank placeholder of full-width spaces.
     */
    public String stateText(String type){
        String text="　　　";
        if ("0".equals(type)){
            text ="预约";
        }
        if ("1".equals(type)){
            text ="停诊";
        }
        if ("2".equals(type)){
            text ="已结束";
        }
        if ("3".equals(type)){
            text ="已满";
        }
        return text;
    }

    class SchemeHolder{
        TextView timeText;
        TextView priceText;
        TextView stateText;

        SchemeHolder(View convertView) {
            timeText = (TextView) convertView.findViewById(R.id.hos_number_time_tv);
            priceText = (TextView) convertView.findViewById(R.id.hos_number_price_tv);
            stateText = (TextView) convertView.findViewById(R.id.hos_number_state_tv);

        }
    }
}
