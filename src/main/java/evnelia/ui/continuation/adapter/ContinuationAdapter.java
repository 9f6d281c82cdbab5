/*
 * Renders one list row per ContinuationsRes and forwards taps to a single
 * OnContinuationClickListener as a position and type pair. createView reuses or inflates the row
 * and lets bindStatus hide every action button before it reveals the ones allowed by the reply
 * status. It then normalises the reply type to choose between the in-hospital and external
 * sections, and finally reattaches click handlers through bindClickListeners. Because rows are
 * recycled, these steps set visibility in both directions. markComplete changes a matching item in
 * place and redraws the list.
 */
package evnelia.ui.continuation.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.library.baseui.util.date.DateUtil;
import com.list.library.adapter.BaseListAdapter;

import evnelia.R;
import evnelia.net.res.continuation.ContinuationsRes;

import modulebase.util.common.GenderUtil;
import modulebase.utils.other.StringUtils;
import modulebase.ui.view.button.CommonButton;
import modulebase.ui.view.images.ImagesLayout;

public class ContinuationAdapter extends BaseListAdapter<ContinuationsRes> {
    /**
     * Used for colour lookups and cast to Activity for the image grid, so the adapter must be
     * built with an Activity context.
     */
    private Context context;
    /**
     * Receives every tap. It must be set through setOnItemPartClickListener before any row is
     * clicked, because the handlers call it without a null check.
     */
    public OnContinuationClickListener listener;
    /**
     * Rebuilt on each external-row bind and handed to the image grid, so it only holds the urls of
     * the row bound last.
     */
    private List<String> attachmentUrls;

    public ContinuationAdapter(Context context) {
        this.context = context;
    }

    /**
     * Caches a row's views once per inflated layout, so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView dataText; //接诊日期
        TextView outerCourtText; // 外院开方
        TextView depNameText; //科室
        TextView stateText; //接诊状态
        TextView docNameText; //接诊医生
        TextView patientNameText; //处方 就诊人
        TextView sexText; //处方 性别
        TextView ageText; //处方 年龄
        TextView idCardText; //处方 身份证号
        TextView diseaseText; //处方 疾病名称
        LinearLayout cancelLayout; //驳回方面
        TextView cancelText; //处方 驳回原因
        RelativeLayout hospitalLayout;
        ImagesLayout imagesLayout;
        LinearLayout outerLayout; // 外院layout
        TextView remarksText;
        LinearLayout remarksLayout;



        //按钮
        CommonButton detailsButton; //查看详情
        CommonButton logisticsButton; //物流信息
        CommonButton paymentButton; //线下支付
        CommonButton hospitalMedicineButton; //取药凭证
        CommonButton againButton; //再次续方
        CommonButton goHomeButton; //配送到家
        CommonButton onlinePaymentButton; //线上支付
        CommonButton confirmButton; //确认收取药品
        LinearLayout itemLayout;

        ViewHolder(View view) {
            dataText = (TextView) view.findViewById(R.id.tvData);
            outerCourtText = (TextView) view.findViewById(R.id.tv_outer_court);
            depNameText = (TextView) view.findViewById(R.id.tvDepName);
            stateText = (TextView) view.findViewById(R.id.tvState);

            docNameText = (TextView) view.findViewById(R.id.tvDocName);
            patientNameText = (TextView) view.findViewById(R.id.tvName);
            sexText = (TextView) view.findViewById(R.id.tvSex);
            ageText = (TextView) view.findViewById(R.id.tvAge);
            idCardText = (TextView) view.findViewById(R.id.tvIdCard);
            diseaseText = (TextView) view.findViewById(R.id.tvdisease);
            cancelLayout = (LinearLayout) view.findViewById(R.id.ll_cancel);
            cancelText = (TextView) view.findViewById(R.id.tv_cancel);

            hospitalLayout = (RelativeLayout) view.findViewById(R.id.our_hospital_rl);
            imagesLayout = (ImagesLayout) view.findViewById(R.id.lmages_view);
            remarksText = (TextView) view.findViewById(R.id.tvRemarks);
            remarksLayout = (LinearLayout) view.findViewById(R.id.ll_remarks);
            outerLayout = (LinearLayout) view.findViewById(R.id.llOuterourt);
            detailsButton = (CommonButton) view.findViewById(R.id.cbDetails);
            logisticsButton = (CommonButton) view.findViewById(R.id.cbLogistics);
            paymentButton = (CommonButton) view.findViewById(R.id.cbPaymentHospital);
            hospitalMedicineButton = (CommonButton) view.findViewById(R.id.cbHospitalMedicine);
            againButton = (CommonButton) view.findViewById(R.id.cbagain);
            goHomeButton = (CommonButton) view.findViewById(R.id.cbGoHome);
            onlinePaymentButton = (CommonButton) view.findViewById(R.id.cbOnlineayment);
            confirmButton = (CommonButton) view.findViewById(R.id.cbConfirm);
            itemLayout = (LinearLayout) view.findViewById(R.id.item_continuation_ll);

        }
    }

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means a fresh row: inflate it and store its holder as the tag.
        // Otherwise the recycled row's holder is reused, and it still shows the previous item's
        // values until they are overwritten below.
        if (convertView == null) {
            // Inflated with a null root, so the layout's own layout_* attributes are not resolved
            // against the parent.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_continuation_main, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The status text comes from continuationState, then bindStatus colours it and picks the
        // buttons from getReplyStatus.
        ContinuationsRes item = getItem(position);
        //续方状态
        holder.stateText.setText(item.continuationState());
        //根据不同状态，设置界面
        bindStatus(holder, item);


        //申请类型  内部--INSIDE  外部--EXTERNAL
        String replyType = item.getReplyType();
        String replyStatus = item.getReplyStatus(); //申请状态
        //外部申请不在申请中时按内部显示
        if ("EXTERNAL".equals(replyType) && !"APPLYING".equals(replyStatus)) {
            replyType = "INSIDE";
        }

        //申请类型  内部--INSIDE
        if ("INSIDE".equals(replyType)) {
            // Date and department views are turned back on here because an earlier external bind
            // of this recycled row may have hidden them.
            holder.hospitalLayout.setVisibility(View.VISIBLE);
            holder.outerLayout.setVisibility(View.GONE);
            holder.outerCourtText.setVisibility(View.GONE);
            //续方时间
            holder.dataText.setVisibility(View.VISIBLE);
            //续方科室
            holder.depNameText.setVisibility(View.VISIBLE);
            //申请日期
            String date = DateUtil.formatDate(item.getReplyTime(), DateUtil.DATE_FORMAT);
            holder.dataText.setText(date);
            //申请科室
            String depName = item.getHandlerDeptName();
            // Falls back to the earlier prescription's department when no handling department is
            // set, while a missing doctor falls back to the fixed placeholder instead.
            if (TextUtils.isEmpty(depName)) {
                //以前处方科室
                depName = item.getPreviousPrescriptionDept();
            }
            holder.depNameText.setText(depName);
            //申请医生
            String docName = item.getHandlerDocName();
            if (TextUtils.isEmpty(docName)) {
                docName = "暂无";
            }
            holder.docNameText.setText(docName);
            //就诊人信息
            holder.patientNameText.setText(item.getCommpatName());
            //就诊人性别
            holder.sexText.setText(GenderUtil.getGenderText(item.getPreviousPrescriptionPatgender()));
            //就诊人年龄
            String ageStr = "";
            int age = item.getPreviousPrescriptionPatage();
            // Only positive ages are shown: 35 becomes "35岁", while 0 or a negative value leaves
            // the field empty.
            if (age > 0) {
                ageStr = age + "岁";
            }
            holder.ageText.setText(ageStr);
            //就诊人身份证
            holder.idCardText.setText(item.getStringIdCardHide());
            //就诊人疾病
            if (!StringUtils.isEmpty(item.getPreviousPrescriptionDiagnosis())){
                // Visibility is set on both branches so a recycled row never keeps another
                // patient's diagnosis.
                holder.diseaseText.setText(item.getPreviousPrescriptionDiagnosis());
                holder.diseaseText.setVisibility(View.VISIBLE);
            }else {
                holder.diseaseText.setVisibility(View.GONE);
            }

            //处方状态  续方失败
            if (!StringUtils.isEmpty(item.getCancelReason())){
                holder.cancelText.setText(item.getCancelReason());
            } else {
                // Cleared rather than left alone so a recycled row does not show an earlier item's
                // rejection reason; bindStatus shows its layout only for CANCEL.
                holder.cancelText.setText("");
            }
        }

        //申请类型  外部--EXTERNAL
        if ("EXTERNAL".equals(replyType)) {
            // Reached only for EXTERNAL replies that are still APPLYING, after the normalisation
            // above.
            holder.hospitalLayout.setVisibility(View.GONE);
            holder.outerLayout.setVisibility(View.VISIBLE);
            holder.outerCourtText.setVisibility(View.VISIBLE);
            //续方时间
            holder.dataText.setVisibility(View.GONE);
            //续方科室
            holder.depNameText.setVisibility(View.GONE);

            // A null attaList refreshes the image grid with no images, as an empty list does.
            attachmentUrls = new ArrayList<>();
            // Collects each attachment's url in list order. The grid is then refreshed using the
            // context cast to Activity, which throws ClassCastException for any other Context.
            if (item.attaList != null) {
                for (int i = 0; i < item.attaList.size(); i++) {
                    String AttaFileUrl = item.attaList.get(i).getAttaFileUrl();
                    attachmentUrls.add(AttaFileUrl);
                }
            }
            //刷新图片
            holder.imagesLayout.setImages((Activity) context, attachmentUrls, true);

            //申请备注
            if (StringUtils.isEmpty(item.getRemark())) {
                // An empty remark is shown as the fixed placeholder instead of a blank line.
                holder.remarksText.setText("无");
            } else {
                holder.remarksText.setText(item.getRemark());
            }
        }

        // Handlers are reattached on every bind so each one captures this row's current position,
        // not the one the recycled view showed last.
        bindClickListeners(holder, position);
        return convertView;
    }

    /**
     * 根据不同的状态，设置按钮显示与隐藏
     *
     * @param holder holder
     * @param item   item
     */
    private void bindStatus(ViewHolder holder, ContinuationsRes item) {
        // Every action button and the rejection section are hidden first, so a recycled row only
        // shows what the current status enables. detailsButton is not reset here; each listed case
        // shows it.
        holder.hospitalMedicineButton.setVisibility(View.GONE);
        holder.againButton.setVisibility(View.GONE);
        holder.goHomeButton.setVisibility(View.GONE);
        holder.confirmButton.setVisibility(View.GONE);
        holder.logisticsButton.setVisibility(View.GONE);
        holder.cancelLayout.setVisibility(View.GONE);
        holder.paymentButton.setVisibility(View.GONE);
        holder.onlinePaymentButton.setVisibility(View.GONE);

        String status = item.getReplyStatus();
        // A switch on a String calls hashCode, so a null reply status throws NullPointerException.
        // A status that matches no case leaves the buttons as reset above and the state colour
        // unchanged.
        switch (status) {
            // COMPLATE has no statements and falls through, so it is shown exactly like
            // CONTINUATION, with the details and again buttons.
            case "COMPLATE":
                //续方完成
            case "CONTINUATION":
                holder.stateText.setTextColor(context.getResources().getColor(R.color.mbaseHomophony1));
                holder.detailsButton.setVisibility(View.VISIBLE);
                holder.againButton.setVisibility(View.VISIBLE);
                break;
            case "WAITTAKE":
                //待取药
                holder.stateText.setTextColor(context.getResources().getColor(R.color.mbaseHomophony1));
                //查看详情
                holder.detailsButton.setVisibility(View.VISIBLE);
                //取药凭证
                holder.hospitalMedicineButton.setVisibility(View.VISIBLE);
                //配送到家
                holder.goHomeButton.setVisibility(View.VISIBLE);
                break;
            case "SHIPPING":
                //配送中
                holder.stateText.setTextColor(context.getResources().getColor(R.color.mbaseHomophony1));
                holder.detailsButton.setVisibility(View.VISIBLE);
                holder.confirmButton.setVisibility(View.VISIBLE);
                holder.logisticsButton.setVisibility(View.GONE);
                // The logistics button appears only when a logistics company is known. The early
                // return skips nothing because no code follows the switch.
                if (StringUtils.isEmpty(item.getLogisticsCompany())) {
                    return;
                } else {
                    holder.logisticsButton.setVisibility(View.VISIBLE);
                }
                break;
            case "WAITPAY":
                //待缴费
                holder.stateText.setTextColor(Color.parseColor("#FFC149"));
                // Pending payment is the only status coloured with a literal hex value, and it
                // offers both online and offline payment.
                holder.detailsButton.setVisibility(View.VISIBLE);

                //线上支付
                holder.onlinePaymentButton.setVisibility(View.VISIBLE);
                //线下支付
                holder.paymentButton.setVisibility(View.VISIBLE);
                break;
            case "APPLYING":
                //申请中
                holder.stateText.setTextColor(context.getResources().getColor(R.color.mbaseHomophony1));
                holder.detailsButton.setVisibility(View.VISIBLE);
                break;
            case "CANCEL":
                //已驳回
                holder.stateText.setTextColor(context.getResources().getColor(R.color.color99));
                // Rejected items show the rejection section filled in createView, with details as
                // their only button.
                holder.cancelLayout.setVisibility(View.VISIBLE);
                holder.detailsButton.setVisibility(View.VISIBLE);
                holder.hospitalMedicineButton.setVisibility(View.GONE);
                holder.paymentButton.setVisibility(View.GONE);
                holder.againButton.setVisibility(View.GONE);
                holder.goHomeButton.setVisibility(View.GONE);
                holder.onlinePaymentButton.setVisibility(View.GONE);
                holder.confirmButton.setVisibility(View.GONE);
                holder.logisticsButton.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 绑定按钮控制
     *
     * @param holder   holder
     * @param position position
     */
    private void bindClickListeners(ViewHolder holder, final int position) {
        //查看详情
        holder.detailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type codes follow the OnContinuationClickListener contract; tapping the details
                // button and tapping the whole row both send 0.
                listener.setOnContinuationClickListener(position, 0);
            }
        });
        //查看详情
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.setOnContinuationClickListener(position, 0);
            }
        });
        //取药凭证
        holder.hospitalMedicineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.setOnContinuationClickListener(position, 1);
            }
        });
        // 线上缴费
        holder.onlinePaymentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.setOnContinuationClickListener(position, 2);
            }
        });
        // 配送到家
        holder.goHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.setOnContinuationClickListener(position, 3);
            }
        });
        //确认收取药品
        holder.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.setOnContinuationClickListener(position, 4);
            }
        });
        //物流信息
        holder.logisticsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.setOnContinuationClickListener(position, 5);
            }
        });

        //再次续方
        holder.againButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.setOnContinuationClickListener(position, 6);
            }
        });

        //医院线下支付
        holder.paymentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.setOnContinuationClickListener(position, 7);
            }
        });
    }


    /**
     * Single callback for every row action, identified by the item position and a numeric type
     * code from 0 to 7.
     */
    public interface OnContinuationClickListener {
        /**
         * 监听事件
         *
         * @param position position
         * @param type     type
         *                 0-查看详情
         *                 1-取药凭证
         *                 2-线上支付
         *                 3-配送到家
         *                 4-确认收取药品
         *                 5-物流信息
         *                 6-再次续方
         *                 7-线下支付
         */
        void setOnContinuationClickListener(int position, int type);
    }


    /**
     * Finds the first item whose id equals orderNum, sets its reply status to COMPLATE and redraws
     * the list, which then shows the completed buttons. orderNum must be non-null, and the list is
     * redrawn even when no id matches.
     */
    public void markComplete(String orderNum) {
        for (int i = 0; i < items.size(); i++) {
            ContinuationsRes continuation = items.get(i);
            if (orderNum.equals(continuation.getId())) {
                continuation.setReplyStatus("COMPLATE");
                break;
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Replaces any previous listener; setting null makes later taps throw NullPointerException.
     */
    public void setOnItemPartClickListener(OnContinuationClickListener listener) {
        this.listener = listener;
    }
}
