/*
 * Binds a list of OrderVideo entries to rows showing each patient's name, outpatient number and
 * state, inflating mroom_item_waiting for each holder. getSelfVideo scans the base adapter's list
 * for the entry whose patId equals the id given at construction.
 */
package mroom.ui.adapter.registered;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.list.library.adapter.AbstractRecyclerAdapter;
import com.list.library.adapter.BaseRecyclerViewAdapter;

import mroom.R;
import mroom.net.res.order.OrderVideo;

/**
 * The waiting queue of a doctor: name, number and state of each patient; the patient's own entry
 * is found by patId.
 */
public class OrdersWaitingAdapter extends AbstractRecyclerAdapter<OrderVideo, OrdersWaitingAdapter.WaitHolder> {
    private final Activity activity;
    /**
     * Compared with equals against each entry's patId; when this is null, getSelfVideo returns
     * null without checking any entry.
     */
    private final String patId;

    public OrdersWaitingAdapter(Activity activity, String patId) {
        this.activity = activity;
        this.patId = patId;
    }

    /**
     * The entry of this screen's patient, or null.
     */
    public OrderVideo getSelfVideo() {
        // Scans in list order, so when two entries share the patId the first one is returned; an
        // empty list gives null.
        for (OrderVideo video : list) {
            if (patId != null && patId.equals(video.patId)) {
                return video;
            }
        }
        return null;
    }

    @Override
    protected WaitHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.mroom_item_waiting, parent, false);
        return new WaitHolder(view);
    }

    @Override
    protected void onCreateData(WaitHolder holder, int position) {
        OrderVideo video = list.get(position);
        holder.nameTv.setText(video.compatName);
        holder.noTv.setText(video.outpatientNo);
        // The state text comes from getState(), while the name comes from compatName rather than
        // another name field.
        holder.stateTv.setText(video.getState());
    }

    class WaitHolder extends BaseRecyclerViewAdapter<WaitHolder>.BaseHolder {
        /**
         * The views are looked up once per holder, so each rebind only sets the three texts.
         */
        TextView nameTv, noTv, stateTv;

        WaitHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.wait_name_tv);
            noTv = itemView.findViewById(R.id.wait_no_tv);
            stateTv = itemView.findViewById(R.id.wait_state_tv);
        }
    }
}
