/*
 * Popup that lists estimated charges with a total and a fixed colored note saying payment follows
 * once staff fix the visit time.
 */
package dranodor.ui.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Spanned;
import android.widget.ListView;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.List;

import dranodor.AppRes;
import dranodor.net.res.nurse.ChargesBean;
import dranodor.ui.adapter.nurse.EstimatedCostAdapter;
import modulebase.ui.popup.base.PopupCallbacks;

import com.library.baseui.utils.text.ColorTextUtils;

/**
 * 页面描述：预估费用
 */

public class EstimatedCostPopup extends PopupCallbacks {

    private ListView costListView;
    private EstimatedCostAdapter costAdapter;
    private TextView totalTv, tipTv;

    public EstimatedCostPopup(Activity context) {
        super(context);
    }

    private void bindViews() {
        totalTv = (TextView) findView(AppRes.Id.money_tv);
        tipTv = (TextView) findView(AppRes.Id.estimated_cost_tv);
        costListView = (ListView) findView(AppRes.Id.estimated_cost_lv);
        costAdapter = new EstimatedCostAdapter(activity);
        costListView.setAdapter(costAdapter);
    }

    @Override
    protected void initViews() {
        setContentView(AppRes.Layout.mdoc_popup_estimated_cost);
        bindViews();
    }

    @SuppressLint("SetTextI18n")
    public void setCharges(List<ChargesBean> charges, BigDecimal totalMoney) {
        String[] colors = {"#666666", "#4A90E2", "#666666"};
        String[] texts = {"费用将在医护人员为您", "确定上门服务时间后", "支付"};
        Spanned ss = ColorTextUtils.getColorText(colors, texts);
        tipTv.setText(ss);
        costAdapter.addAll(charges);
        totalTv.setText("￥" + totalMoney);

    }
}
