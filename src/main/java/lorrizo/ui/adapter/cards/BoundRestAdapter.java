/*
 * Renders a list of YyghHzxx records, each row showing its reserved phone number, its card number
 * and a bind label, and passes taps on that label to a BindListener. The patid held in boundPatId
 * decides for each row whether the label reads as already bound and whether a tap is ignored. That
 * field is read only while rows are built and when a tap arrives, so setting it has no visible
 * effect until the list is redrawn.
 */
package lorrizo.ui.adapter.cards;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.resources.ResourceIds;

import com.list.library.adapter.BaseListAdapter;

import lorrizo.net.res.hos.YyghHzxx;

public class BoundRestAdapter extends BaseListAdapter<YyghHzxx> {

    private BindListener listener;
    /**
     * Starts empty, and setBoundPatId turns null into empty, so the equals calls in this class
     * never run on a null receiver.
     */
    private String boundPatId = "";
    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        BoundHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.LayoutIds.item_card_bound_rest, null);
            holder = new BoundHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BoundHolder) convertView.getTag();
        }

        YyghHzxx hzxx = items.get(position);
        String mobileno = hzxx.mobileno;
        // An empty or null mobileno is replaced by a placeholder, so the label never ends in
        // "null" or nothing.
        mobileno = TextUtils.isEmpty(mobileno) ? "暂无" : mobileno;

        holder.phoneTv.setText("院内预留号码：" + mobileno);
        holder.numberTv.setText("就诊卡号：" + hzxx.patid);
        String boundStr = boundPatId.equals(hzxx.patid) ? "已绑定" : "点击绑定";

        holder.boundTv.setText(boundStr);
        // A new PartClickListener is attached on every bind, so a recycled view reports the
        // position it shows now rather than the one it was first built for.
        holder.boundTv.setOnClickListener(new PartClickListener(position));


        return convertView;
    }

    @Override
    protected void notifyItemPartClick(int position, int ViewId) {
        YyghHzxx hzxx = items.get(position);
        // A tap on the row that is already bound does nothing; only rows with another patid reach
        // the listener.
        if (boundPatId.equals(hzxx.patid)) {
            return;
        }
        listener.onBind(hzxx);
    }

    public void setBoundPatId(String patid) {
        boundPatId = patid == null ? "" : patid;
    }


    class BoundHolder {
        private TextView numberTv, phoneTv,boundTv;

        public BoundHolder(View view) {
            numberTv = (TextView) view.findViewById(ResourceIds.ViewIds.card_number_tv);
            phoneTv = (TextView) view.findViewById(ResourceIds.ViewIds.card_phone_tv);
            boundTv = (TextView) view.findViewById(ResourceIds.ViewIds.card_bound_tv);
        }
    }


    public void setListener(BindListener listener) {
        this.listener = listener;
    }

    public interface BindListener {
        void onBind(YyghHzxx data);
    }
}
