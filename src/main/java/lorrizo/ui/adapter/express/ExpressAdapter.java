/*
 * Renders ExpressRes shipping orders as list rows and passes taps on each row's service,
 * confirm-receipt and logistics views to an OnOperateListener as an operation code plus position.
 * The shippingStatus value picks the row content: WAIT shows a waiting hint and hides the carrier
 * and number; SHIPPING shows carrier, tracking number and the button bar; the completed status
 * shows carrier and number with a received hint. The hint and button bar start hidden and are
 * applied once at the end of binding. removeById drops an order by id and redraws.
 */
package lorrizo.ui.adapter.express;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resources.ResourceIds;

import com.library.baseui.utils.text.ColorTextUtils;
import com.library.baseui.util.number.NumberParser;

import com.list.library.adapter.BaseListAdapter;

import modulebase.utils.other.ToastUtil;

import lorrizo.net.res.express.ExpressRes;

public class ExpressAdapter extends BaseListAdapter<ExpressRes> {

    /**
     * 设置事件回掉
     */
    public void setOnOperateListener(OnOperateListener listener) {
        this.listener = listener;
    }

    public interface OnOperateListener {
        // opt: 1 service, 2 confirm receipt, 3 logistics query
        void onOperate(int opt, int pos);
    }

    /**
     * Read by notifyItemPartClick on every tap of a row button.
     */
    private OnOperateListener listener;


    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        ExpressHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.LayoutIds.item_express, null);
            holder = new ExpressHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ExpressHolder) convertView.getTag();
        }

        ExpressRes item = items.get(position);
        String invoiceNo = item.invoiceNo;
        // The invoice line is hidden when there is no invoice number, and shown again for rows
        // that have one.
        if (TextUtils.isEmpty(invoiceNo)) {
            holder.invoiceTv.setVisibility(View.GONE);
        } else {
            holder.invoiceTv.setText("发票号：" + invoiceNo);
            holder.invoiceTv.setVisibility(View.VISIBLE);
        }

        holder.illTv.setText("病案号：" + item.medicalRecordNo);
        // The medical record number is written into the view, but the view is hidden on every
        // bind.
        holder.illTv.setVisibility(View.GONE);
        holder.patNameTv.setText("就诊人：" + item.compatName);
        holder.takeNameTv.setText("收货人：" + item.shippingName + "    " + item.shippingMobile);
        holder.takeAddrTv.setText("收货地址：" + item.areaName + item.shippingAddress);

        String shippingStatus = item.shippingStatus;


        // These visibilities are gathered in locals and applied once near the end, so each status
        // branch can override the hidden default. A status that matches no branch leaves both the
        // hint and the button bar hidden.
        int hintVisibility = View.GONE;
        int btnVisibility = View.GONE;

        if ("WAIT".equals(shippingStatus)) {
            holder.hintTv.setText("药房正在发药，请耐心等待");
            hintVisibility = View.VISIBLE;
            holder.expressNameTv.setVisibility(View.GONE);
            holder.expressNumberRl.setVisibility(View.GONE);

        }
        String logisticsNo = item.logisticsNo;
        // A null logisticsNo becomes empty so the number label never reads "null".
        if (logisticsNo == null) {
            logisticsNo = "";
        }
        if ("SHIPPING".equals(shippingStatus)) {

            // A non-empty company gets four spaces added as a gap, so "X" becomes "X    " followed
            // by the status text. An empty company leaves only the status text.
            String company = item.getLogisticsCompany();
            if (TextUtils.isEmpty(company)) {
                company = "";
            } else {
                company += "    ";
            }
            holder.expressNameTv.setText(company + "配送中");
            holder.expressNumberTv.setText("单号：" + logisticsNo);
            // All three buttons get listeners here, and this is the only branch that makes the
            // button bar visible.
            holder.logisticsTv.setOnClickListener(new PartClickListener(position));
            holder.serviceTv.setOnClickListener(new PartClickListener(position));
            holder.completeTv.setOnClickListener(new PartClickListener(position));

            holder.expressNameTv.setVisibility(View.VISIBLE);
            holder.expressNumberRl.setVisibility(View.VISIBLE);
            hintVisibility = View.GONE;
            btnVisibility = View.VISIBLE;
        }

        // Only the logistics view gets a listener in this branch, and btnVisibility stays hidden,
        // so the button bar does not show.
        if ("COMPLATE".equals(shippingStatus)) {

            String company = item.getLogisticsCompany();
            if (TextUtils.isEmpty(company)) {
                company = "";
            } else {
                company += "    ";
            }
            holder.expressNameTv.setText(company);
            holder.expressNumberTv.setText("单号：" + logisticsNo);
            holder.expressNumberRl.setVisibility(View.VISIBLE);
            holder.hintTv.setText("已确认收货");
            holder.logisticsTv.setOnClickListener(new PartClickListener(position));

            holder.expressNameTv.setVisibility(View.VISIBLE);
            holder.expressNumberRl.setVisibility(View.VISIBLE);
            hintVisibility = View.VISIBLE;
        }
        String pickupCode = item.pickupCode;
        // The pickup code row shows only when a code exists.
        if (TextUtils.isEmpty(pickupCode)) {
            holder.psdRl.setVisibility(View.GONE);
        } else {
            holder.psdTv.setText("取药密码：" + pickupCode);
            holder.psdRl.setVisibility(View.VISIBLE);
        }

        // the fee is stored in cents
        double price = NumberParser.parseDouble(item.expressFee);
        // For example, an expressFee of "1250" parses to 1250.0, and 1250.0 / 100.0 = 12.5 is what
        // gets formatted.
        holder.priceTv.setText("运费：" + ColorTextUtils.formatDecimal(price/100.0));



        holder.btnLl.setVisibility(btnVisibility);
        holder.hintTv.setVisibility(hintVisibility);
        // The divider shows only under the last row. With getCount() of 4, only position 3 shows
        // it.
        holder.lineView.setVisibility(position == getCount() - 1 ? View.VISIBLE : View.GONE);

        return convertView;
    }

    @Override
    protected void notifyItemPartClick(final int position, int ViewId) {

        if (ViewId == ResourceIds.ViewIds.express_serice_tv) {
            listener.onOperate(1, position);
        } else if (ViewId == ResourceIds.ViewIds.express_complete_tv) {
            listener.onOperate(2, position);
        } else if (ViewId == ResourceIds.ViewIds.express_logistics_tv) {
            String logisticsNo = items.get(position).logisticsNo;
            // Orders with no tracking number get a toast instead of a callback, so the listener
            // only gets code 3 when logisticsNo is non-empty.
            if (TextUtils.isEmpty(logisticsNo)) {
                ToastUtil.show("该配送方式暂不支持物流查询");
                return;
            }
            listener.onOperate(3, position);
        }
    }


    class ExpressHolder {

        TextView invoiceTv;
        TextView illTv;
        TextView patNameTv;
        TextView takeNameTv;
        TextView takeAddrTv;
        TextView expressNameTv;
        TextView expressNumberTv;
        TextView logisticsTv;
        TextView serviceTv;
        TextView completeTv;
        TextView hintTv;
        TextView psdTv;
        TextView priceTv;
        View lineView;
        View psdRl;
        LinearLayout btnLl;
        RelativeLayout expressNumberRl;

        ExpressHolder(View view) {

            invoiceTv = (TextView) view.findViewById(ResourceIds.ViewIds.drug_number_tv);
            illTv = (TextView) view.findViewById(ResourceIds.ViewIds.pat_ill_tv);
            patNameTv = (TextView) view.findViewById(ResourceIds.ViewIds.pat_name_tv);
            takeNameTv = (TextView) view.findViewById(ResourceIds.ViewIds.take_name_tv);
            takeAddrTv = (TextView) view.findViewById(ResourceIds.ViewIds.take_addr_tv);
            expressNameTv = (TextView) view.findViewById(ResourceIds.ViewIds.express_name_tv);
            expressNumberRl = (RelativeLayout) view.findViewById(ResourceIds.ViewIds.express_number_rl);
            expressNumberTv = (TextView) view.findViewById(ResourceIds.ViewIds.express_number_tv);
            logisticsTv = (TextView) view.findViewById(ResourceIds.ViewIds.express_logistics_tv);
            btnLl = (LinearLayout) view.findViewById(ResourceIds.ViewIds.express_btn_ll);
            serviceTv = (TextView) view.findViewById(ResourceIds.ViewIds.express_serice_tv);
            completeTv = (TextView) view.findViewById(ResourceIds.ViewIds.express_complete_tv);
            hintTv = (TextView) view.findViewById(ResourceIds.ViewIds.express_hint_tv);
            lineView = view.findViewById(ResourceIds.ViewIds.line_view);
            psdRl = view.findViewById(ResourceIds.ViewIds.drug_psd_rl);
            psdTv = (TextView) view.findViewById(ResourceIds.ViewIds.drug_psd_tv);
            priceTv = (TextView) view.findViewById(ResourceIds.ViewIds.drug_express_price_tv);

        }
    }

    /**
     * Removes the first order whose id equals the argument, so every item checked needs a non-null
     * id. The list is redrawn even if nothing was removed.
     */
    public void removeById(String id) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).id.equals(id)) {
                items.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }
}
