/*
 * Shows an unpaid prescription bill received as the "bean" extra. A list header carries the bill's
 * insuName, total amount and admission date, and below it is one row per unpaid detail item.
 * Tapping a row copies the bill's department and doctor onto the matching UnpaidDetailInfo and
 * opens it in PrescriptionProjectActivity. The pay button opens a payment-option popup, and its
 * callback starts RecipePayActivity with the whole bill. Between onCreate and onDestroy the
 * activity listens on EventBus and hides the button bar when a targeted CodeInfo with code 1
 * arrives.
 */
package mroom.ui.activity.prescription;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.library.baseui.utils.text.ColorTextUtils;

import java.util.ArrayList;
import java.util.List;

import modulebase.ui.action.MBaseNormalBar;
import modulebase.ui.view.popup.OptionPayPopup;
import modulebase.utils.other.ActivityNavigator;

import mroom.R;
import mroom.net.res.prescription.InvoiceDetailInfo;
import mroom.net.res.prescription.InvoiceUnpaidInfo;
import mroom.net.res.prescription.UnpaidDetailInfo;
import mroom.net.res.prescription.UnpaidDrug;
import mroom.ui.activity.pay.RecipePayActivity;
import mroom.ui.adapter.prescription.InvoiceDetailAdapter;
import mroom.ui.event.CodeInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 处方详情待支付
 */

public class PrescriptionDetailsAwaitActivity extends MBaseNormalBar implements AdapterView.OnItemClickListener {
    TextView prescriptionExamineTv;
    TextView prescriptionHosTv;
    TextView prescriptionHomeTv;
    TextView prescriptionPayTv;
    ListView lv;
    private OptionPayPopup popupOptionPay;

    /**
     * Set once in onCreate from the "bean" extra and read by addHead, setData, onItemClick and the
     * pay callback, so it must be assigned before addHead runs.
     */
    private InvoiceUnpaidInfo data;
    private InvoiceDetailAdapter adapter;

    /**
     * The inflated header becomes list position 0, which is why onItemClick skips position 0 and
     * subtracts one from every other position.
     */
    private void addHead() {
        View view = LayoutInflater.from(this).inflate(R.layout.item_prescription_details_head, null);
        view.findViewById(R.id.order_code_iv).setVisibility(View.GONE);
        view.findViewById(R.id.order_code_tv).setVisibility(View.GONE);
        view.findViewById(R.id.order_bill_ll).setVisibility(View.GONE);

        TextView stateTv = (TextView) view.findViewById(R.id.order_state_tv);
        TextView projectNameTv = (TextView) view.findViewById(R.id.order_project_name_tv);
        TextView projectPriceTv = (TextView) view.findViewById(R.id.order_project_price_tv);
        TextView priceManTv = (TextView) view.findViewById(R.id.order_price_man_tv);
        TextView timeTv = (TextView) view.findViewById(R.id.order_time_tv);
        TextView remarkTv = (TextView) view.findViewById(R.id.order_remark_tv);

        projectNameTv.setText(data.insuName);
        projectPriceTv.setText(ColorTextUtils.formatPrice((Object) data.amtSum));
        timeTv.setText(data.admDate);
        priceManTv.setText("");
        remarkTv.setText("");
        // The state, remark and price-man rows are hidden as well, so the header only shows the
        // name, the formatted total and the date.
        stateTv.setVisibility(View.GONE);
        view.findViewById(R.id.order_remark_ll).setVisibility(View.GONE);
        view.findViewById(R.id.order_price_man_ll).setVisibility(View.GONE);
        lv.addHeaderView(view);
    }

    private void onOptionPay() {
        if (popupOptionPay == null) {
            popupOptionPay = new OptionPayPopup(this);
            popupOptionPay.setOnPopupBackListener(this);
        }
        popupOptionPay.showLocation(Gravity.BOTTOM);
    }

    /**
     * Maps each UnpaidDetailInfo into an InvoiceDetailInfo for the adapter, copying the name and
     * amount and recording the source index. With a null or empty detail list it only ends the
     * loading state, and the list shows just the header.
     */
    private void setData() {
        List<UnpaidDetailInfo> details = data.unpaidDetailInfos;
        if (details == null || details.size() == 0) {
            loadingSucceed();
            return;
        }
        List<InvoiceDetailInfo> items = new ArrayList<>();
        UnpaidDetailInfo detail;
        InvoiceDetailInfo info;
        for (int i = 0, j = details.size(); i < j; i++) {
            detail = details.get(i);
            info = new InvoiceDetailInfo();
            info.itemCateDesc = detail.itemName;
            info.fee = detail.itemAmount;
            // The index links a row back to data.unpaidDetailInfos: for three details the rows get
            // 0, 1 and 2, and onItemClick reads the list at that index.
            info.index = i;
            items.add(info);
        }
        adapter.setItems(items);
        loadingSucceed();
    }

    /**
     * All three status labels are hidden, while prescriptionPayTv is left as the layout defines
     * it.
     */
    private void setState() {
        prescriptionExamineTv.setVisibility(View.GONE);
        prescriptionHosTv.setVisibility(View.GONE);
        prescriptionHomeTv.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prescription_details, true);
        setBarTvText(1, "处方检查");
        setBarBack();
        setBarColor();

        prescriptionExamineTv = (TextView) findViewById(R.id.prescription_examine_tv);
        prescriptionHosTv = (TextView) findViewById(R.id.prescription_hos_tv);
        prescriptionHomeTv = (TextView) findViewById(R.id.prescription_home_tv);
        prescriptionPayTv = (TextView) findViewById(R.id.prescription_pay_tv);
        lv = (ListView) findViewById(R.id.lv);

        // Clicks reach onClick(int) through the base class with this view's id.
        findViewById(R.id.prescription_pay_tv).setOnClickListener(this);
        data = (InvoiceUnpaidInfo) getObjectExtra("bean");
        addHead();

        setState();

        adapter = new InvoiceDetailAdapter();
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);

        // Runs after the adapter is created, because setData calls adapter.setItems.
        setData();

        // Registered last and unregistered in onDestroy, so onBack only receives events while the
        // activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onClick(int id) {
        if (id == R.id.prescription_pay_tv) {
            onOptionPay();
        }
    }

    /**
     * Ignores CodeInfo events aimed at other class names. Code 1 hides the btns_ll bar and any
     * other code does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(CodeInfo info) {
        if (!info.isTarget(getClass().getName())) {
            return;
        }
        switch (info.code) {
            case 1:
                findViewById(R.id.btns_ll).setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onPopupBack(int code, int position, Object values) {
        ActivityNavigator.startActivity(RecipePayActivity.class, data);
    }

    /**
     * The position includes the header row, so the adapter item is position − 1. For example,
     * tapping the second detail row gives position 2 and adapter item 1, whose index 1 selects
     * data.unpaidDetailInfos.get(1).
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            return;
        }
        // Positions past the last adapter item are ignored.
        if (position > adapter.getCount()) {
            return;
        }
        InvoiceDetailInfo item = (InvoiceDetailInfo) adapter.getItem(position - 1);
        int projectPosition = item.index;
        if (projectPosition < 0) {
            return;
        }
        UnpaidDetailInfo detailInfo = data.unpaidDetailInfos.get(projectPosition);
        // The bill's admLoc and admDoctor are written onto the shared detail object itself, and
        // the next screen reads them from there.
        detailInfo.deptName = data.admLoc;
        detailInfo.docName = data.admDoctor;
        List<UnpaidDrug> drugs = detailInfo.list;
        // projectName is taken from the first drug's itemName and is left unchanged when the drug
        // list is null or empty.
        if (drugs != null && drugs.size() > 0) {
            detailInfo.projectName = drugs.get(0).itemName;
        }
        ActivityNavigator.startActivity(PrescriptionProjectActivity.class, detailInfo);
    }
}
