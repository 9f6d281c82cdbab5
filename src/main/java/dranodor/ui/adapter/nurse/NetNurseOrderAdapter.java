/*
 * Renders nurse home-service orders, showing or hiding each row's sections and buttons according
 * to the order's appointmentStatus, and forwards button taps to an OrderClickListener with an
 * action code. onCreateData first binds the fields shared by all rows and resets the views that
 * some statuses change. It then maps the status string to an index from 0 to 7 and sets visibility
 * per index, building nested CostsAdapter or ConsumablesAdapter lists when fees are shown. Buttons
 * get an ItemClickListener carrying the row position and a code. onViewClick hands the actionType
 * and the row's record to orderListener when the tapped view is one of the three action buttons.
 */
package dranodor.ui.adapter.nurse;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.baseui.util.date.DateUtil;
import com.library.baseui.utils.text.ColorTextUtils;
import com.list.library.adapter.AbstractRecyclerAdapter;
import com.list.library.adapter.BaseRecyclerViewAdapter;

import modulebase.util.common.GenderUtil;
import modulebase.ui.view.NoScrollViewListView;
import modulebase.ui.view.button.CommonButton;

import dranodor.AppRes;
import dranodor.net.res.nurse.NetOrdersDetailsRes;

public class NetNurseOrderAdapter extends AbstractRecyclerAdapter<NetOrdersDetailsRes, NetNurseOrderAdapter.NetNurseOrderHolder> {

    /**
     * Display mode given at construction. 0 limits the list to one row through getChildCount; any
     * other value keeps the base count.
     */
    public int type;

    /**
     * Set from the parent in onCreateHolder and used to build the nested adapters, so a holder
     * must be created before it is bound.
     */
    private Context context;

    /**
     * Replaced with a new instance on every WAIT_PAY bind, so it only refers to the most recently
     * bound row's cost list. Each row's ListView keeps the adapter it was given.
     */
    private CostsAdapter costsAdapter;

    private ConsumablesAdapter consumablesAdapter;

    /**
     * Scratch holder for the colored info text, overwritten by each bind that builds one.
     */
    private Spanned spanned;

    /**
     * Receives action codes from onViewClick. It must be set through setOnOrderListener before any
     * action button is tapped, because onViewClick calls it without a null check.
     */
    public OrderClickListener orderListener;

    public NetNurseOrderAdapter(int type) {
        this.type = type;
    }

    @Override
    public int getChildCount() {
        // Example: type 0 with 3 orders reports 1, so only the first order is shown. Type 0 with a
        // single order, or any other type, uses the base count.
        if (type == 0 && list.size() > 1) {
            return 1;
        } else {
            return super.getChildCount();
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreateData(NetNurseOrderHolder holder, int position) {
        NetOrdersDetailsRes netOrdersDetailsRes = list.get(position);
        holder.projectNameTv.setText(netOrdersDetailsRes.serveTitle);

        holder.orderStateTv.setText(netOrdersDetailsRes.orderState());
        holder.nurseNameTv.setText(netOrdersDetailsRes.docName);
        holder.nurseDeptTv.setText(netOrdersDetailsRes.deptName);
        holder.titleNameTv.setText(netOrdersDetailsRes.docTitle);

        // Only the row at the last adapter position shows the foot view. Every other row hides it,
        // so a recycled row that used to be last loses it again.
        if (position == getItemCount() - 1) {
            holder.footView.setVisibility(View.VISIBLE);
        } else {
            holder.footView.setVisibility(View.GONE);
        }

        // Holders are recycled, so these views go back to their defaults before each bind. GOING
        // recolors the start-time texts and relabels the end time, WAIT_SERVE may show the staff
        // message, and WAIT_PAY shows the service list. Without this reset a reused row would keep
        // those changes. The colors and label come from the holder's constructor.
        holder.medicalStaffTv.setVisibility(View.GONE);
        holder.orderSelectCb.setVisibility(View.VISIBLE);
        holder.orderUnselectCb.setVisibility(View.VISIBLE);
        holder.serviceProjectLl.setVisibility(View.GONE);
        holder.startTimeTextTv.setTextColor(holder.defStartTimeTextColor);
        holder.startTimeTv.setTextColor(holder.defStartTimeColor);
        holder.endTimeTextTv.setText(holder.defEndTimeText);

        holder.timeTv.setText(DateUtil.formatDate(netOrdersDetailsRes.serverTime, DateUtil.DATE_TIME_FORMAT));
        // Reads as the name, two spaces, the gender text from GenderUtil, two spaces, then the age
        // with the 岁 suffix; a 30-year-old ends with 30岁.
        holder.patInfoTv2.setText(netOrdersDetailsRes.compatName + "" + "  " + GenderUtil.getGenderText(netOrdersDetailsRes.compatGender) + "  " + netOrdersDetailsRes.compatAge + "岁");
        holder.serviceAddressTv.setText("服务地址：" + netOrdersDetailsRes.consigneeAddress); //默认显示服务地址
        holder.serviceAddressTv.setVisibility(View.VISIBLE);

        // A null hopeTime shows 无 instead of a formatted date.
        holder.expectedTimeTv.setText(netOrdersDetailsRes.hopeTime == null ? "无" : DateUtil.formatDate(netOrdersDetailsRes.hopeTime, DateUtil.DATE_TIME_FORMAT));
        // The creation date uses DateUtil's single-argument format rather than DATE_TIME_FORMAT,
        // followed by 申请.
        holder.applicationTimeTv.setText(DateUtil.formatDate(netOrdersDetailsRes.createTime) + "申请");
        holder.totalCostTv.setText("￥" + netOrdersDetailsRes.getServeFee()); // 总费用默认等于服务费用
        holder.startTimeTv.setText(DateUtil.formatDate(netOrdersDetailsRes.startTime, DateUtil.DATE_TIME_FORMAT)); //开始时间
        holder.endTimeTv.setText(DateUtil.formatDate(netOrdersDetailsRes.endTime, DateUtil.DATE_TIME_FORMAT)); // 结束时间

        // Patient info is visible by default. WAIT_PAY, GOING and the unpaid-consumables branch
        // hide it again.
        holder.patInfoLl2.setVisibility(View.VISIBLE);
        // A row with no status keeps only the common fields above. None of the status-specific
        // sections or buttons are set.
        if (TextUtils.isEmpty(netOrdersDetailsRes.appointmentStatus)) {
            return;
        }
        // 订单状态转为序号
        int status = -1;
        // A string not listed here leaves status at -1. That matches no case below, so such a row
        // is bound like one with an empty status.
        switch (netOrdersDetailsRes.appointmentStatus) {
            case "WAIT_ASSESS":
                status = 0;
                break;
            case "WAIT_PAY":
                status = 1;
                break;
            case "WAIT_SERVE":
                status = 2;
                break;
            case "GOING":
                status = 3;
                break;
            case "WAIT_COMMENT":
                status = 4;
                break;
            case "FINISH":
                status = 5;
                break;
            case "CANCEL":
                status = 6;
                break;
            case "REFUSE":
                status = 7;
                break;
        }
        // Each case sets visibility only for the views it names. Views it does not mention keep
        // what the reset above or an earlier bind of this holder left.
        switch (status) {
            case 0: //待接单
                // WAIT_ASSESS: fee, nurse, time and info sections are hidden, leaving the expected
                // time and the cancel button.
                holder.totalCostLl.setVisibility(View.GONE);
                holder.nurseLl.setVisibility(View.GONE);
                holder.orderInfoCb.setVisibility(View.GONE);
                holder.timeLl.setVisibility(View.GONE);
                holder.startTimeLl.setVisibility(View.GONE);
                holder.endTimeLl.setVisibility(View.GONE);
                holder.consumablesLl.setVisibility(View.GONE);

                holder.expectedTimeLl.setVisibility(View.VISIBLE);
                holder.orderUnselectCb.setVisibility(View.GONE);
                holder.orderSelectCb.setVisibility(View.GONE);
                holder.orderCancelCb.setVisibility(View.VISIBLE);
                // Code 0 marks the cancel button.
                holder.orderCancelCb.setOnClickListener(new BaseRecyclerViewAdapter.ItemClickListener(position, 0));
                break;
            case 1: //待支付
                // WAIT_PAY: shows nurse info, the payment notice, the service fee list and two
                // buttons, contact service with code 1 and pay with code 2. Patient info and
                // address are hidden.
                holder.nurseLl.setVisibility(View.VISIBLE);
                holder.orderInfoCb.setVisibility(View.VISIBLE);

                holder.totalCostLl.setVisibility(View.GONE);
                holder.timeLl.setVisibility(View.VISIBLE);
                holder.startTimeLl.setVisibility(View.GONE);
                holder.endTimeLl.setVisibility(View.GONE);
                holder.expectedTimeLl.setVisibility(View.GONE);
                holder.consumablesLl.setVisibility(View.GONE);
                holder.patInfoLl2.setVisibility(View.GONE);
                holder.serviceAddressTv.setVisibility(View.GONE);

                holder.orderUnselectCb.setVisibility(View.VISIBLE);
                holder.orderSelectCb.setVisibility(View.VISIBLE);
                holder.orderCancelCb.setVisibility(View.GONE);
                holder.serviceProjectLl.setVisibility(View.VISIBLE);

                // Grey, blue, grey segments ask the user to pay the service fee first and say that
                // consumable fees are settled after the service.
                spanned = ColorTextUtils.getColorText(new String[]{"#666666", "#0893FF", "#666666"}
                        , new String[]{"请您", "先支付服务费用", "医疗耗材费用将会在服务后结算"});//请您 先支付服务费用 医疗耗材费用将会在服务后结算

                holder.orderInfoCb.setText(spanned);
                holder.orderUnselectCb.setText("联系客服");
                holder.orderSelectCb.setText("支付费用");
                holder.orderUnselectCb.setOnClickListener(new BaseRecyclerViewAdapter.ItemClickListener(position, 1));
                holder.orderSelectCb.setOnClickListener(new BaseRecyclerViewAdapter.ItemClickListener(position, 2));

                // A fresh adapter is built on each bind and set on this row's list, so each row
                // shows its own charges.
                costsAdapter = new CostsAdapter(context, true);
                costsAdapter.setData(netOrdersDetailsRes.charges);
                holder.serviceProjectLv.setAdapter(costsAdapter);
                // The fee line uses getServeFee, the same value shown as the default total above.
                holder.serviceFeeCountTv.setText("￥" + netOrdersDetailsRes.getServeFee());
                break;
            case 2://待上门
                // WAIT_SERVE: only the contact-service button, with code 1, remains among the
                // action buttons.
                holder.expectedTimeLl.setVisibility(View.GONE);
                holder.totalCostLl.setVisibility(View.GONE);
                holder.startTimeLl.setVisibility(View.GONE);
                holder.endTimeLl.setVisibility(View.GONE);
                holder.consumablesLl.setVisibility(View.GONE);
                holder.timeLl.setVisibility(View.VISIBLE);

                holder.orderUnselectCb.setVisibility(View.VISIBLE);
                holder.orderSelectCb.setVisibility(View.GONE);
                holder.orderCancelCb.setVisibility(View.GONE);

                holder.orderUnselectCb.setText("联系客服");
                holder.orderUnselectCb.setOnClickListener(new BaseRecyclerViewAdapter.ItemClickListener(position, 1));
                holder.orderInfoCb.setVisibility(View.GONE);

                // Without entityName the patient info and address stay visible. With one, they are
                // replaced by the message that medical staff are on the way.
                if (TextUtils.isEmpty(netOrdersDetailsRes.entityName)) {
                    holder.patInfoLl2.setVisibility(View.VISIBLE);
                    holder.serviceAddressTv.setVisibility(View.VISIBLE);
                } else {
                    holder.medicalStaffTv.setVisibility(View.VISIBLE);
                    holder.medicalStaffTv.setText("医护人员正在前来路上...");
                    holder.patInfoLl2.setVisibility(View.GONE);
                    holder.serviceAddressTv.setVisibility(View.GONE);
                }
                break;
            case 3://服务中

                // GOING: shows the start and expected end times and highlights the start time in
                // blue. The reset at the top of onCreateData undoes the highlight on the next
                // bind.
                holder.timeLl.setVisibility(View.GONE);
                holder.totalCostLl.setVisibility(View.GONE);
                holder.endTimeLl.setVisibility(View.VISIBLE);
                holder.consumablesLl.setVisibility(View.GONE);
                holder.startTimeLl.setVisibility(View.VISIBLE);
                holder.orderInfoCb.setVisibility(View.GONE);
                holder.nurseLl.setVisibility(View.VISIBLE);

                holder.startTimeTextTv.setTextColor(Color.parseColor("#0893FF"));
                holder.startTimeTv.setTextColor(Color.parseColor("#0893FF"));

                // Relabels the end time as the expected completion time. The holder's saved
                // defEndTimeText restores the original label on the next bind.
                holder.endTimeTextTv.setText("预计完成时间：");

                holder.orderUnselectCb.setVisibility(View.VISIBLE);
                holder.orderSelectCb.setVisibility(View.GONE);
                holder.orderCancelCb.setVisibility(View.GONE);

                holder.orderUnselectCb.setText("联系客服");
                holder.orderUnselectCb.setOnClickListener(new BaseRecyclerViewAdapter.ItemClickListener(position, 1));

                holder.totalCostLl.setVisibility(View.GONE);

                holder.expectedTimeLl.setVisibility(View.GONE);
                holder.patInfoLl2.setVisibility(View.GONE);
                holder.serviceAddressTv.setVisibility(View.GONE);
                break;
            case 4://待评论
            case 5://已完成
                // WAIT_COMMENT and FINISH share this branch and differ only in the rating button.
                holder.timeLl.setVisibility(View.GONE);
                holder.totalCostLl.setVisibility(View.GONE);
                holder.serviceAddressTv.setVisibility(View.GONE);
                holder.expectedTimeLl.setVisibility(View.GONE);

                holder.startTimeLl.setVisibility(View.VISIBLE);
                holder.endTimeLl.setVisibility(View.VISIBLE);
                holder.orderUnselectCb.setVisibility(View.VISIBLE);
                holder.orderCancelCb.setVisibility(View.GONE);
                //耗材费未支付时显示支付
                if (netOrdersDetailsRes.consumablePayStatus != null && !netOrdersDetailsRes.consumablePayStatus) {
                    holder.orderSelectCb.setVisibility(View.VISIBLE);
                    holder.orderSelectCb.setText("支付费用");
                    holder.orderUnselectCb.setText("联系客服");
                    // Code 5 is the consumables payment, separate from code 2 for the service fee.
                    holder.orderSelectCb.setOnClickListener(new BaseRecyclerViewAdapter.ItemClickListener(position, 5));
                    holder.orderUnselectCb.setOnClickListener(new BaseRecyclerViewAdapter.ItemClickListener(position, 1));

                    spanned = ColorTextUtils.getColorText(new String[]{"#666666", "#0893FF"}, new String[]{"服务已完成，请您", "支付医疗耗材费用"});
                    holder.orderInfoCb.setText(spanned);
                    holder.orderInfoCb.setVisibility(View.VISIBLE);
                    holder.consumablesLl.setVisibility(View.VISIBLE);

                    holder.timeLl.setVisibility(View.GONE);
                    holder.totalCostLl.setVisibility(View.GONE);
                    holder.patInfoLl2.setVisibility(View.GONE);
                    // With a consumables list, a limited ConsumablesAdapter is built. Without one,
                    // the list adapter, fee text and ellipsis are cleared, so a recycled row does
                    // not show another order's items.
                    if (netOrdersDetailsRes.consumables != null) {
                        consumablesAdapter = new ConsumablesAdapter(context);
                        consumablesAdapter.setLimited(true);
                        consumablesAdapter.setData(netOrdersDetailsRes.consumables);
                        holder.consumablesLv.setAdapter(consumablesAdapter);
                        holder.consumablesFeeCountTv.setText("￥" + netOrdersDetailsRes.getConsumableFee());

                        // The ellipsis marker appears when the list holds more than 2 items: 3
                        // consumables show it, 2 do not.
                        if (consumablesAdapter.list.size() > 2) {
                            holder.ellipsisTv.setVisibility(View.VISIBLE);
                        } else {
                            holder.ellipsisTv.setVisibility(View.GONE);
                        }
                    } else {
                        holder.consumablesLv.setAdapter(null);
                        holder.consumablesFeeCountTv.setText("");
                        holder.ellipsisTv.setVisibility(View.GONE);
                    }
                } else {
                    // Paid or null consumable status: the info and consumables sections are
                    // hidden, and the left button becomes book again with code 3.
                    holder.consumablesLl.setVisibility(View.GONE);
                    holder.orderInfoCb.setVisibility(View.GONE);
                    holder.orderUnselectCb.setText("再次预约");
                    holder.orderUnselectCb.setOnClickListener(new ItemClickListener(position, 3));
                    //评论
                    if ("WAIT_COMMENT".equals(netOrdersDetailsRes.appointmentStatus)) {
                        holder.orderSelectCb.setVisibility(View.VISIBLE);
                        holder.orderSelectCb.setText("评价");
                        holder.orderSelectCb.setOnClickListener(new ItemClickListener(position, 4));
                    } else {
                        holder.orderSelectCb.setVisibility(View.GONE);
                    }
                }
                break;
            case 6:
            case 7:
                // CANCEL and REFUSE show no action buttons, and the expected time stays visible.
                holder.expectedTimeLl.setVisibility(View.VISIBLE);
                holder.orderUnselectCb.setVisibility(View.GONE);
                holder.orderSelectCb.setVisibility(View.GONE);

                holder.totalCostTv.setVisibility(View.GONE);
                holder.timeLl.setVisibility(View.GONE);
                holder.totalCostLl.setVisibility(View.GONE);
                holder.endTimeLl.setVisibility(View.GONE);
                holder.startTimeLl.setVisibility(View.GONE);
                holder.orderInfoCb.setVisibility(View.GONE);
                holder.consumablesLl.setVisibility(View.GONE);
                holder.orderCancelCb.setVisibility(View.GONE);
                break;

        }
    }

    @Override
    protected NetNurseOrderHolder onCreateHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Inflated with a null root, so the layout params declared on the item's root view are not
        // applied, and the view is not attached to the parent here.
        View view = LayoutInflater.from(context).inflate(AppRes.Layout.mdoc_item_net_order, null);
        return new NetNurseOrderHolder(view);
    }

    @Override
    public void onViewClick(View view, int position, int actionType) {
        // Taps on any other view are ignored. Codes set in onCreateData: 0 cancel, 1 contact
        // service, 2 pay service fee, 3 book again, 4 rate, 5 pay consumables.
        int id = view.getId();
        NetOrdersDetailsRes model = list.get(position);
        if (id == AppRes.Id.order_unselect_cb || id == AppRes.Id.order_select_cb || id == AppRes.Id.order_cancel_cb) {
            orderListener.setOnOrderClick(actionType, model);
        }
    }

    /**
     * Callback that receives the action code and the order record of the tapped row.
     */
    public interface OrderClickListener {
        void setOnOrderClick(int type, NetOrdersDetailsRes netOrdersDetailsRes);
    }

    public void setOnOrderListener(OrderClickListener listener) {
        orderListener = listener;
    }

    class NetNurseOrderHolder extends BaseRecyclerViewAdapter<NetNurseOrderAdapter.NetNurseOrderHolder>.BaseHolder {

        private TextView projectNameTv, orderStateTv, patInfoTv1, patInfoTv2, nurseNameTv, titleNameTv, nurseDeptTv, timeTv, serviceAddressTv, expectedTimeTv, applicationTimeTv, totalCostTv;

        private CommonButton orderUnselectCb, orderSelectCb, orderCancelCb, orderInfoCb;

        private LinearLayout patInfoLl2, nurseLl, consumablesLl, serviceProjectLl, timeLl, totalCostLl, startTimeLl, endTimeLl, expectedTimeLl;

        private NoScrollViewListView serviceProjectLv, consumablesLv;

        private TextView serviceFeeCountTv, consumablesFeeCountTv, startTimeTv, endTimeTextTv, startTimeTextTv, endTimeTv, ellipsisTv, medicalStaffTv;

        /**
         * Captured in the constructor from the freshly inflated layout. onCreateData uses them to
         * undo the GOING recoloring and relabeling.
         */
        private ColorStateList defStartTimeTextColor, defStartTimeColor;

        private CharSequence defEndTimeText;

        private View footView;

        public NetNurseOrderHolder(View view) {
            super(view);
            projectNameTv = (TextView) view.findViewById(AppRes.Id.project_name_tv);
            orderStateTv = (TextView) view.findViewById(AppRes.Id.order_state_tv);
            patInfoTv1 = (TextView) view.findViewById(AppRes.Id.pat_info_tv1);
            patInfoTv2 = (TextView) view.findViewById(AppRes.Id.pat_info_tv2);
            nurseNameTv = (TextView) view.findViewById(AppRes.Id.nurse_name_tv);
            titleNameTv = (TextView) view.findViewById(AppRes.Id.title_name_tv);
            nurseDeptTv = (TextView) view.findViewById(AppRes.Id.nurse_dept_tv);
            timeTv = (TextView) view.findViewById(AppRes.Id.time_tv);
            serviceAddressTv = (TextView) view.findViewById(AppRes.Id.service_address_tv);
            expectedTimeTv = (TextView) view.findViewById(AppRes.Id.expected_time_tv);
            expectedTimeLl = (LinearLayout) view.findViewById(AppRes.Id.expected_time_ll);
            applicationTimeTv = (TextView) view.findViewById(AppRes.Id.application_time_tv);

            orderUnselectCb = (CommonButton) view.findViewById(AppRes.Id.order_unselect_cb);
            orderSelectCb = (CommonButton) view.findViewById(AppRes.Id.order_select_cb);
            orderCancelCb = (CommonButton) view.findViewById(AppRes.Id.order_cancel_cb);
            orderInfoCb = (CommonButton) view.findViewById(AppRes.Id.order_info_cb);
            totalCostTv = (TextView) view.findViewById(AppRes.Id.total_cost_tv);

            patInfoLl2 = (LinearLayout) view.findViewById(AppRes.Id.pat_info_ll2);
            nurseLl = (LinearLayout) view.findViewById(AppRes.Id.nurse_ll);
            consumablesLl = (LinearLayout) view.findViewById(AppRes.Id.consumables_ll);
            serviceProjectLl = (LinearLayout) view.findViewById(AppRes.Id.service_project_ll);
            serviceProjectLv = (NoScrollViewListView) view.findViewById(AppRes.Id.service_project_lv);
            serviceFeeCountTv = (TextView) view.findViewById(AppRes.Id.service_fee_count_tv);
            consumablesFeeCountTv = (TextView) view.findViewById(AppRes.Id.consumables_fee_count_tv);
            consumablesLv = (NoScrollViewListView) view.findViewById(AppRes.Id.consumables_lv);
            timeLl = (LinearLayout) view.findViewById(AppRes.Id.time_ll);
            totalCostLl = (LinearLayout) view.findViewById(AppRes.Id.total_cost_ll);
            startTimeLl = (LinearLayout) view.findViewById(AppRes.Id.start_time_ll);
            startTimeTv = (TextView) view.findViewById(AppRes.Id.start_time_tv);
            startTimeTextTv = (TextView) view.findViewById(AppRes.Id.start_time_text_tv);
            endTimeTextTv = (TextView) view.findViewById(AppRes.Id.end_time_text_tv);
            endTimeLl = (LinearLayout) view.findViewById(AppRes.Id.end_time_ll);
            endTimeTv = (TextView) view.findViewById(AppRes.Id.end_time_tv);
            // Read right after lookup and before any bind changes them, so they hold the layout's
            // own values.
            defStartTimeTextColor = startTimeTextTv.getTextColors();
            defStartTimeColor = startTimeTv.getTextColors();
            defEndTimeText = endTimeTextTv.getText();

            ellipsisTv = (TextView) view.findViewById(AppRes.Id.ellipsis_tv);
            medicalStaffTv = (TextView) view.findViewById(AppRes.Id.medical_staff_tv);
            footView = view.findViewById(AppRes.Id.foot_view);
        }


    }
}
