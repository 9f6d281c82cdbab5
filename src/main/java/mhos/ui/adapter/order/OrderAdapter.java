/*
 * Renders registration orders as rows and keeps each row's state label and action buttons in step
 * with the order's numeric state. createView maps the state to a label and to an action type, and
 * the type then decides which button in the action bar is shown and wired to this row. Button
 * clicks come back through notifyItemPartClick, which turns the clicked view id into an action
 * code for OrderActionListener. markCancelled, applyBookingResult and tickCountdowns change items
 * in place and then refresh, and each tickCountdowns call advances the payment countdown of
 * state-11 orders.
 */
package mhos.ui.adapter.order;

import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.library.baseui.utils.text.ColorTextUtils;
import com.list.library.adapter.BaseListAdapter;

import mhos.R;
import mhos.net.res.registered.GhBespeakList;

public class OrderAdapter extends BaseListAdapter<GhBespeakList> {

    /**
     * Action codes passed as type: 1 cancel, 2 again, 3 pay, 4 take, matching the buttons checked
     * in notifyItemPartClick.
     */
    public interface OrderActionListener {
        void onOrderAction(int type, GhBespeakList res);
    }

    private OrderActionListener listener;

    @Override
    protected View createView(int i, View view, ViewGroup viewGroup) {
        OrderHolder holder;
        if (null == view) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pat_order, null);
            holder = new OrderHolder(view);
            view.setTag(holder);
        } else {
            holder = (OrderHolder) view.getTag();
        }
        GhBespeakList order = this.items.get(i);

        holder.timeTv.setText(order.getAMPM());

        String docname = order.docname;
        // An empty or null doctor name falls back to the general-clinic label, and a null
        // department becomes empty, so the text never contains "null".
        if (TextUtils.isEmpty(docname)) docname = "普通号";
        String deptname = order.deptname;
        if (deptname == null) deptname = "";
        holder.msgTv.setText(deptname + "    " + docname);

        holder.hospitalTv.setText(order.getHospitalname());

        holder.patientTv.setText(order.patname);

        holder.priceTv.setText(formatPrice(order.treatfee));

        String state = "";
        // Starts at 3, so states whose case leaves it unchanged (4, 2, 3, 5 and an expired 11)
        // show the again button.
        int type = 3;
        // Cleared on every bind because a recycled row may still carry a countdown or notice; only
        // state 11, state 7 and type 4 show it again.
        holder.payTimeTv.setVisibility(View.GONE);
        // Each state picks a label and a type: 1 gives type 1, a running 11 gives type 2, 16 gives
        // 4, 6 gives 5 and 7 gives 6, while 12, 13, 14, 15 and unknown states give 0.
        switch (order.getState()) {
            case 11:
                int time = order.getTime();
                // A countdown at 0 is labelled cancelled and the model moves to state 15. This
                // bind keeps type 3, but the next bind goes through case 15 with type 0 and hides
                // the bar.
                if (time == 0) {
                    state = "已取消";
                    order.setState(15);
                } else {
                    // Seconds split into minutes and seconds, e.g. 125 gives 2 and 5, shown as
                    // 2:05. A negative time clamps both parts to 0, e.g. -5 gives 0:00.
                    int minute = time / 60;
                    int second = time % 60;
                    minute = minute < 0 ? 0 : minute;
                    second = second < 0 ? 0 : second;
                    String timeText = minute + ":" + second;
                    if (second < 10) {
                        timeText = minute + ":0" + second;
                    }
                    // The three colours pair with the three text pieces, so only the time is
                    // highlighted.
                    Spanned spanned = ColorTextUtils.getColorText(
                            new String[]{"#333333", "#FCCC35", "#333333"},
                            new String[]{"请在", timeText, "内完成支付"});
                    holder.payTimeTv.setText(spanned);
                    holder.payTimeTv.setVisibility(View.VISIBLE);
                    state = "待支付";
                    type = 2;
                }
                break;
            case 12:
                state = "挂号成功";
                type = 0;
                break;
            case 16:
                state = "挂号失败";
                type = 4;
                break;
            case 15:
                state = "已取消";
                type = 0;
                break;
            case 4:
                state = "已逾期";
                break;
            case 2:
                state = "已退号";
                break;
            case 6:
                state = "待就诊";
                type = 5;
                break;
            case 3:
                state = "已就诊";
                break;
            case 13:
                state = "已就诊";
                type = 0;
                break;
            case 14:
                state = "未就诊";
                type = 0;
                break;
            case 5:
                state = "停诊";
                break;
            case 7:
                state = "已挂号";
                type = 6;
                holder.payTimeTv.setText("请凭预约记录到相关科室就诊");
                holder.payTimeTv.setVisibility(View.VISIBLE);
                break;
            case 1:
                state = "已预约";
                type = 1;
                break;
            // Unknown states get an empty label and no action bar.
            default:
                type = 0;
                break;
        }
        holder.stateTv.setText(state);

        // type selects which action button the order row shows
        switch (type) {
            // Non-zero cases set every button's visibility because the row may be recycled from
            // another type; case 0 only hides the whole bar, which hides its buttons too.
            case 1:
                holder.cancelTv.setVisibility(View.VISIBLE);
                holder.cancelTv.setOnClickListener(new PartClickListener(i));
                holder.payTv.setVisibility(View.GONE);
                holder.againTv.setVisibility(View.GONE);
                holder.takeTv.setVisibility(View.GONE);
                holder.typeLayout.setVisibility(View.VISIBLE);
                holder.getTv.setVisibility(View.GONE);
                break;
            case 2:
                holder.cancelTv.setVisibility(View.GONE);
                holder.payTv.setVisibility(View.VISIBLE);
                holder.payTv.setOnClickListener(new PartClickListener(i));
                holder.againTv.setVisibility(View.GONE);
                holder.typeLayout.setVisibility(View.VISIBLE);
                holder.takeTv.setVisibility(View.GONE);
                holder.getTv.setVisibility(View.GONE);
                break;
            case 3:
                holder.cancelTv.setVisibility(View.GONE);
                holder.payTv.setVisibility(View.GONE);
                holder.againTv.setVisibility(View.VISIBLE);
                holder.againTv.setOnClickListener(new PartClickListener(i));
                holder.typeLayout.setVisibility(View.VISIBLE);
                holder.takeTv.setVisibility(View.GONE);
                holder.getTv.setVisibility(View.GONE);
                break;
            case 4:
                // The failure notice replaces any text left in payTimeTv. Pay is INVISIBLE rather
                // than GONE, so it still takes up its space in the bar.
                holder.payTimeTv.setText("挂号失败，系统将自动退款");
                holder.cancelTv.setVisibility(View.GONE);
                holder.payTv.setVisibility(View.INVISIBLE);
                holder.againTv.setVisibility(View.GONE);
                holder.typeLayout.setVisibility(View.VISIBLE);
                holder.payTimeTv.setVisibility(View.VISIBLE);
                holder.takeTv.setVisibility(View.GONE);
                holder.getTv.setVisibility(View.GONE);
                break;
            case 5:
                holder.cancelTv.setVisibility(View.GONE);
                holder.payTv.setVisibility(View.GONE);
                holder.againTv.setVisibility(View.GONE);
                holder.typeLayout.setVisibility(View.VISIBLE);
                holder.takeTv.setVisibility(View.VISIBLE);
                holder.takeTv.setOnClickListener(new PartClickListener(i));
                holder.getTv.setVisibility(View.GONE);
                break;
            case 6:
                holder.cancelTv.setVisibility(View.GONE);
                holder.payTv.setVisibility(View.GONE);
                holder.againTv.setVisibility(View.GONE);
                holder.typeLayout.setVisibility(View.VISIBLE);
                holder.takeTv.setVisibility(View.GONE);
                // getTv stays INVISIBLE, keeping its place in the bar with no click wired to it.
                holder.getTv.setVisibility(View.INVISIBLE);
                break;
            case 0:
                holder.typeLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        return view;
    }

    /**
     * Finds the first order whose orderid equals orderId and sets orderState to "-1" and state 2,
     * which renders as the returned label with the again button. orderId must not be null; with no
     * match, only the refresh happens.
     */
    public void markCancelled(String orderId) {
        for (int i = 0; i < items.size(); i++) {
            GhBespeakList item = items.get(i);
            if (orderId.equals(item.orderid)) {
                item.orderState = "-1";
                item.setState(2);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * On success the order is matched by id. On failure it is matched by orderid, then its orderid
     * is cleared and its id replaced by newOrderId. Either way it ends with orderState "1" and
     * state 12, rendered as registered with no action bar. The first match stops the loop, and
     * orderId must not be null.
     */
    public void applyBookingResult(String orderId, String newOrderId, boolean isSuccess) {
        for (int i = 0; i < items.size(); i++) {
            GhBespeakList item = items.get(i);
            if (orderId.equals(item.id) && isSuccess) {
                item.orderState = "1";
                item.setState(12);
                break;
            }
            if (orderId.equals(item.orderid) && !isSuccess) {
                item.orderid = "";
                item.id = newOrderId;
                item.orderState = "1";
                item.setState(12);
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void notifyItemPartClick(int i, int i1) {
        // i1 is the clicked view's id and picks the action code; any other id does nothing. The
        // listener is used without a null check, so setListener must be called before rows can be
        // clicked.
        GhBespeakList res = this.items.get(i);
        if (i1 == R.id.order_type_cancel_tv) {
            listener.onOrderAction(1, res);
        } else if (i1 == R.id.order_type_again_tv) {
            listener.onOrderAction(2, res);
        } else if (i1 == R.id.order_type_pay_tv) {
            listener.onOrderAction(3, res);
        } else if (i1 == R.id.order_type_take_tv) {
            listener.onOrderAction(4, res);
        }
    }

    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }

    /**
     * Counts state-11 items whose time is still non-zero after setTimeSubtract. Example: with two
     * pending orders, one of which reaches 0 on this tick, it returns 1, and a return of 0 means
     * no row is still counting down. Expired items stay in state 11 here and move to 15 when
     * createView next binds them.
     */
    public int tickCountdowns() {
        int count = 0;
        int i;
        for (i = 0; i < items.size(); i++) {
            GhBespeakList item = items.get(i);
            if (item.getState() == 11) {
                count++;
                item.setTimeSubtract();
                if (item.getTime() == 0) {
                    count--;
                }
            }
        }
        notifyDataSetChanged();
        return count;
    }

    /**
     * Looks up every view of the order row once, so recycled rows reuse them from the tag.
     */
    class OrderHolder {

        TextView timeTv, stateTv, msgTv, hospitalTv, patientTv, priceTv, cancelTv,
                takeTv, getTv, againTv, payTimeTv, payTv;
        RelativeLayout typeLayout;

        OrderHolder(View view) {
            this.timeTv = (TextView) view.findViewById(R.id.order_time_tv);
            this.stateTv = (TextView) view.findViewById(R.id.order_state_tv);
            this.msgTv = (TextView) view.findViewById(R.id.order_msg_tv);
            this.hospitalTv = (TextView) view.findViewById(R.id.order_hos_tv);
            this.patientTv = (TextView) view.findViewById(R.id.order_pat_tv);
            this.typeLayout = (RelativeLayout) view.findViewById(R.id.order_type_rl);
            this.payTimeTv = (TextView) view.findViewById(R.id.order_pay_time_tv);
            this.cancelTv = (TextView) view.findViewById(R.id.order_type_cancel_tv);
            this.getTv = (TextView) view.findViewById(R.id.order_type_get_tv);
            this.payTv = (TextView) view.findViewById(R.id.order_type_pay_tv);
            this.takeTv = (TextView) view.findViewById(R.id.order_type_take_tv);
            this.againTv = (TextView) view.findViewById(R.id.order_type_again_tv);
            this.priceTv = (TextView) view.findViewById(R.id.order_price_tv);
        }
    }

    /**
     * A null price shows as ¥0.0; any other string gets the prefix unchanged, e.g. "12.5" gives
     * ¥12.5.
     */
    public String formatPrice(String price) {
        if (price == null) price = "0.0";
        return "¥" + price;
    }
}
