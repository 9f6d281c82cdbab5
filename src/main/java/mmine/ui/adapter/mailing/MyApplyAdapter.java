/*
 * Binds a user's copy-request entries into list rows: apply date, status label, hospital, patient
 * name, total fee and any refusal reason. bindView first looks up five row views into adapter
 * fields, and formatStatus then uses those fields to show or hide the cancel, pay and reapply
 * buttons, the layout around them and the fee line. That order matters, because the fields always
 * belong to the row currently being bound. All three buttons report to one OnApplyClickListener.
 */
package mmine.ui.adapter.mailing;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.library.baseui.util.date.DateUtil;

import mmine.net.res.mailing.MyapplyListRes;

import modulebase.utils.other.MoneyFormatter;
import modulebase.ui.adapter.BaseRecyclerAdapter;

public class MyApplyAdapter extends BaseRecyclerAdapter<MyapplyListRes> {

    /**
     * These five views are looked up again on each bindView call, so they only refer to the row
     * being bound at that moment.
     */
    private RelativeLayout typeLayout;
    private TextView payView;
    private TextView cancelView;
    private TextView againView;
    private TextView moneyView;

    public MyApplyAdapter(Context context) {
        super(context, mmine.R.layout.item_my_apply);
    }

    /**
     * Maps a status code to a label and sets the button visibility for it; for example WAITPAY
     * shows cancel, pay, the button layout and the fee, while CANCEL hides all five. Unknown codes
     * get an empty label and only the fee. A null status throws, because a switch on a String
     * dereferences it.
     */
    private String formatStatus(String status) {
        switch (status) {
            case "APPLYING":
                cancelView.setVisibility(View.VISIBLE);
                againView.setVisibility(View.GONE);
                payView.setVisibility(View.GONE);
                typeLayout.setVisibility(View.VISIBLE);
                moneyView.setVisibility(View.GONE);
                return "待审核";
            case "WAITPAY":
                cancelView.setVisibility(View.VISIBLE);
                againView.setVisibility(View.GONE);
                payView.setVisibility(View.VISIBLE);
                typeLayout.setVisibility(View.VISIBLE);
                moneyView.setVisibility(View.VISIBLE);
                return "待支付";
            case "PAID":
                cancelView.setVisibility(View.GONE);
                againView.setVisibility(View.GONE);
                payView.setVisibility(View.GONE);
                typeLayout.setVisibility(View.GONE);
                moneyView.setVisibility(View.VISIBLE);
                return "支付完成";
            case "REFUSE":
                cancelView.setVisibility(View.GONE);
                againView.setVisibility(View.VISIBLE);
                payView.setVisibility(View.GONE);
                typeLayout.setVisibility(View.VISIBLE);
                moneyView.setVisibility(View.GONE);
                return "审核失败";
            case "CANCEL":
                cancelView.setVisibility(View.GONE);
                againView.setVisibility(View.GONE);
                payView.setVisibility(View.GONE);
                typeLayout.setVisibility(View.GONE);
                moneyView.setVisibility(View.GONE);
                return "已取消";
            case "SHIPPING":
                cancelView.setVisibility(View.GONE);
                againView.setVisibility(View.GONE);
                payView.setVisibility(View.GONE);
                typeLayout.setVisibility(View.GONE);
                moneyView.setVisibility(View.VISIBLE);
                return "已邮寄";
            case "COMPLATE":
                cancelView.setVisibility(View.GONE);
                againView.setVisibility(View.GONE);
                payView.setVisibility(View.GONE);
                typeLayout.setVisibility(View.GONE);
                moneyView.setVisibility(View.VISIBLE);
                return "已完成";
            default:
                cancelView.setVisibility(View.GONE);
                againView.setVisibility(View.GONE);
                payView.setVisibility(View.GONE);
                typeLayout.setVisibility(View.GONE);
                moneyView.setVisibility(View.VISIBLE);
                return "";
        }

    }

    /**
     * Must be set before any button is tapped, since the click handlers call it without a null
     * check.
     */
    public OnApplyClickListener listener;

    public void setListener(OnApplyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindView(BaseRecyclerAdapter.ViewHolder holder, MyapplyListRes res, final int position) {
        againView = (TextView) holder.getView(mmine.R.id.order_type_again_tv);
        cancelView = (TextView) holder.getView(mmine.R.id.order_cancel_apply_tv);
        payView = (TextView) holder.getView(mmine.R.id.order_type_pay_tv);
        typeLayout = (RelativeLayout) holder.getView(mmine.R.id.order_type_rl);
        moneyView = (TextView) holder.getView(mmine.R.id.order_money_tv);

        holder.setText(mmine.R.id.order_date_tv, "申请时间：" + DateUtil.formatDate(res.getApplyTime(), DateUtil.DATE_FORMAT));
        holder.setText(mmine.R.id.order_state_tv, formatStatus(res.getApplyStatus()));
        holder.setText(mmine.R.id.order_hosname_tv, res.getHosName());
        holder.setText(mmine.R.id.order_pat_name_tv, "患者姓名：" + res.getCommpatName());

        try {
            // The fee is the copy fee plus the express fee, passed to MoneyFormatter. Any
            // exception is only logged, so the fee line keeps whatever text the view already had.
            holder.setText(mmine.R.id.order_money_tv, "费用：￥" + MoneyFormatter.format(Long.valueOf(res.getCopyFee() + res.getExpressFee())));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The fail line is shown only for a non-empty refusal reason; otherwise it is hidden, so a
        // recycled row does not keep an earlier reason.
        if (!TextUtils.isEmpty(res.getRefuseReason()) && res.getRefuseReason().length() != 0) {
            holder.setText(mmine.R.id.order_fail_tv, "失败原因：" + res.getRefuseReason());
            holder.getView(mmine.R.id.order_fail_tv).setVisibility(View.VISIBLE);
        } else {
            holder.getView(mmine.R.id.order_fail_tv).setVisibility(View.GONE);
        }

        // The cancel, pay and reapply buttons all send the same callback, so the receiver tells
        // them apart by the view passed in.
        againView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClickApply(view, position);
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClickApply(view, position);
            }
        });

        payView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClickApply(view, position);
            }
        });

    }

    public interface OnApplyClickListener {
        void onClickApply(View view, int position);
    }
}
