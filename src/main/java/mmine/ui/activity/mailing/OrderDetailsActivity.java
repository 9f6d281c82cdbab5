/*
 * Shows one mailing application taken from the serialized "bean" extra and, when the payment view
 * is tapped, opens PayMailActivity with the application id, the displayed total and the type
 * string. onCreate binds the views first, then fills them in initData, then reads "arg0" into
 * type. That order matters because initData writes into the bound views. The payment click reads
 * both myapplyRes and the total view's text, so it depends on initData having run.
 */
package mmine.ui.activity.mailing;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import mmine.R;
import mmine.net.res.mailing.MyapplyListRes;

import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.MoneyFormatter;
import modulebase.ui.action.MBaseNormalBar;

/**
 * 类：订单详情
 */
public class OrderDetailsActivity extends MBaseNormalBar implements View.OnClickListener {

    private TextView mTvApplyType;
    private TextView mTvReceiptName;
    private TextView mTvContactumber;
    private TextView mTvReceivingAddress;
    private LinearLayout mLlMailing;
    private TextView mTvCopyFee;
    private TextView mTvExpressFee;
    private TextView mTvTotalFee;
    private TextView mTvPayment;
    /**
     * Filled only in initData from the "bean" extra; the payment click reads its id from here.
     */
    private MyapplyListRes myapplyRes;
    /**
     * Read from "arg0" after initData and only used on the payment click, where it is forwarded as
     * the third string to PayMailActivity; that screen's third argument chooses the page opened
     * after a successful payment.
     */
    private String type;

    /**
     * 数据传递
     */
    @SuppressLint("SetTextI18n")
    private void initData() {
        myapplyRes = (MyapplyListRes) getObjectExtra("bean");
        // A "TAKE" appointment hides the whole mailing block, so the consignee views are never
        // filled. Any other value, including null, shows them; the constant-first equals keeps a
        // null type from throwing.
        if ("TAKE".equals(myapplyRes.getAppointmentType())) {
            mLlMailing.setVisibility(View.GONE);
        } else {
            mTvReceiptName.setText(myapplyRes.getConsigneeName());
            mTvContactumber.setText(myapplyRes.getConsigneeMobile());
            mTvReceivingAddress.setText(myapplyRes.getConsigneeAddress());
        }
        mTvApplyType.setText(myapplyRes.getAppointmentTypeTest());
        // The three fee lines run in order inside one catch. If the express fee fails to parse,
        // the copy fee is already shown but the express and total views keep their earlier text.
        try {
            mTvCopyFee.setText("￥" + MoneyFormatter.format(Long.valueOf(myapplyRes.getCopyFee())));
            mTvExpressFee.setText("￥" + MoneyFormatter.format(Long.valueOf(myapplyRes.getExpressFee())));
            mTvTotalFee.setText("￥" + MoneyFormatter.format(Long.valueOf(myapplyRes.getCopyFee() + myapplyRes.getExpressFee())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 组件
     **/
    private void initViews() {
        mTvApplyType = (TextView) findViewById(R.id.tvApplyType);
        mTvReceiptName = (TextView) findViewById(R.id.tvReceiptName);
        mTvContactumber = (TextView) findViewById(R.id.tvContactumber);
        mTvReceivingAddress = (TextView) findViewById(R.id.tvReceivingAddress);
        mLlMailing = (LinearLayout) findViewById(R.id.llMailing);
        mTvCopyFee = (TextView) findViewById(R.id.tvCopyFee);
        mTvExpressFee = (TextView) findViewById(R.id.tvExpressFee);
        mTvTotalFee = (TextView) findViewById(R.id.tvTotalFee);
        mTvPayment = (TextView) findViewById(R.id.tvPayment);
        // The base class delivers the click to onClick(int) below.
        mTvPayment.setOnClickListener(this);
    }

    @Override
    protected void onClick(int id) {
        super.onClick(id);
        if (id == R.id.tvPayment) {
            // The second argument is the total exactly as displayed, currency sign included;
            // PayMailActivity shows that string as the amount.
            ActivityNavigator.startActivity(PayMailActivity.class, new String[]{myapplyRes.getId(),
                    mTvTotalFee.getText().toString(), type});
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        setBarBack();
        setBarTvText(1, "订单详情");
        // initViews must come before initData, or the setText calls would hit unbound views.
        initViews();
        initData();
        type = getStringExtra("arg0");
    }

}
