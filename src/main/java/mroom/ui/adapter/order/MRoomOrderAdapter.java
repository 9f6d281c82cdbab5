package mroom.ui.adapter.order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.library.baseui.utils.text.ColorTextUtils;
import com.list.library.adapter.AbstractRecyclerAdapter;
import com.list.library.adapter.BaseRecyclerViewAdapter;

import mroom.R;
import mroom.net.res.order.GhBespeakList;

/**
 * The patient's online orders, each with the actions of its state: 0 pay (not yet) and cancel,
 * 4 pay and phone, 5 video and phone, others phone only.
 */
public class MRoomOrderAdapter extends AbstractRecyclerAdapter<GhBespeakList, MRoomOrderAdapter.OrderHolder> {
    private OrderListener orderListener;

    public void setOnOrderListener(OrderListener orderListener) {
        this.orderListener = orderListener;
    }

    /**
     * Replaces the shown order of the same orderid with this one.
     */
    public void setOrderUpdate(GhBespeakList order) {
        if (order == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getOrderid().equals(order.getOrderid())) {
                list.set(i, order);
                notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    protected OrderHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mroom_item_order, parent, false);
        return new OrderHolder(view);
    }

    @Override
    protected void onCreateData(OrderHolder holder, int position) {
        GhBespeakList order = list.get(position);
        holder.deptTv.setText(order.GetKsmc() + "   " + order.getYsmc());
        holder.timeTv.setText(order.getTime() + "  " + order.getYyxh() + "号");
        holder.patTv.setText("就诊人：" + order.getPatInfo());
        holder.payTv.setText("支付 " + ColorTextUtils.formatPrice(order.getGhf()));
        holder.payTv.setVisibility(View.GONE);
        holder.cancelTv.setVisibility(View.GONE);
        holder.phoneTv.setVisibility(View.GONE);
        holder.videoTv.setVisibility(View.GONE);
        String state;
        switch (order.getOrderSateType()) {
            case 0:
                state = "待支付";
                holder.payTv.setVisibility(View.VISIBLE);
                holder.cancelTv.setVisibility(View.VISIBLE);
                break;
            case 4:
                state = "待支付";
                holder.payTv.setVisibility(View.VISIBLE);
                holder.phoneTv.setVisibility(View.VISIBLE);
                break;
            case 5:
                state = "待就诊";
                holder.videoTv.setVisibility(View.VISIBLE);
                holder.phoneTv.setVisibility(View.VISIBLE);
                break;
            case -1:
            case 3:
                state = "已取消";
                holder.phoneTv.setVisibility(View.VISIBLE);
                break;
            case 1:
                state = "已完成";
                holder.phoneTv.setVisibility(View.VISIBLE);
                break;
            case 2:
                state = "已逾期";
                holder.phoneTv.setVisibility(View.VISIBLE);
                break;
            default:
                state = "状态错误";
                break;
        }
        holder.stateTv.setText(state);
        holder.itemView.setOnClickListener(new ActionClick(order));
        holder.payTv.setOnClickListener(new ActionClick(order));
        holder.cancelTv.setOnClickListener(new ActionClick(order));
        holder.phoneTv.setOnClickListener(new ActionClick(order));
        holder.videoTv.setOnClickListener(new ActionClick(order));
    }

    class ActionClick implements View.OnClickListener {
        private final GhBespeakList order;

        ActionClick(GhBespeakList order) {
            this.order = order;
        }

        @Override
        public void onClick(View v) {
            if (orderListener == null) {
                return;
            }
            int id = v.getId();
            if (id == R.id.order_pay_tv) {
                // only a number due today can be paid
                orderListener.onPay("4".equals(order.ddzt), order);
            } else if (id == R.id.order_cancel_tv) {
                orderListener.onCancel(order);
            } else if (id == R.id.order_phone_tv) {
                orderListener.onPhone(order);
            } else if (id == R.id.order_video_tv) {
                orderListener.onVideo(false, order);
            } else {
                orderListener.onItemClick(order);
            }
        }
    }

    class OrderHolder extends BaseRecyclerViewAdapter<OrderHolder>.BaseHolder {
        TextView deptTv, timeTv, patTv, stateTv, payTv, cancelTv, phoneTv, videoTv;

        OrderHolder(View itemView) {
            super(itemView);
            deptTv = itemView.findViewById(R.id.order_dept_tv);
            timeTv = itemView.findViewById(R.id.order_time_tv);
            patTv = itemView.findViewById(R.id.order_pat_tv);
            stateTv = itemView.findViewById(R.id.order_state_tv);
            payTv = itemView.findViewById(R.id.order_pay_tv);
            cancelTv = itemView.findViewById(R.id.order_cancel_tv);
            phoneTv = itemView.findViewById(R.id.order_phone_tv);
            videoTv = itemView.findViewById(R.id.order_video_tv);
        }
    }

    public interface OrderListener {
        void onItemClick(GhBespeakList data);

        void onPay(boolean isPay, GhBespeakList data);

        void onPhone(GhBespeakList data);

        void onCancel(GhBespeakList data);

        void onVideo(boolean isTxy, GhBespeakList data);
    }
}
