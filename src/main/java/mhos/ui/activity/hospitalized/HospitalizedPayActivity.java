/*
 * Lets the user choose a prepayment amount for a hospital stay and hands it on to the payment
 * screen. onCreate binds the views, reads the HospitalizedInfo extra "bean" and renders the
 * patient header through setPatMsg. After that, the radio group, the custom amount text and the
 * pay button all drive the shared price field, and isPriceCustom decides whether typed text
 * counts. Every path that changes price also refreshes payPriceTv. On pay, a non-zero price is
 * written into the stay object's totalFee, and that object is passed to HosPayActivity.
 */
package mhos.ui.activity.hospitalized;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.library.baseui.activity.BaseCompatActivity;
import com.library.baseui.utils.text.ColorTextUtils;
import com.library.baseui.util.number.NumberParser;

import mhos.R;
import mhos.ui.activity.pay.HosPayActivity;
import mhos.ui.model.HospitalizedInfo;

import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.ToastUtil;
import modulebase.ui.action.MBaseNormalBar;
import modulebase.ui.manager.KeyboardHeightObserver;

public class HospitalizedPayActivity extends MBaseNormalBar implements RadioGroup.OnCheckedChangeListener {

    TextView payPriceTv, patNameTv,patCompatIdTv, patDeptTv, patBedNoTv, patIntimeTv, patOuttimeTv, inhosTpyeTv;
    RadioGroup payRg;
    RelativeLayout priceCustomRl;
    EditText priceEt;
    ScrollView scrollView;
    LinearLayout patContentLl;
    private HospitalizedInfo payHospitalData;

    /**
     * Current amount to pay. It starts at 1000.0, which setPatMsg shows before any radio change,
     * and is overwritten by each radio change or accepted custom edit.
     */
    private double price = 1000.0;
    /**
     * True only while the custom radio button is checked, so text typed in priceEt cannot alter a
     * preset amount.
     */
    private boolean isPriceCustom;

    /**
     * Reacts only to the keyboard opening by scrolling the form to its bottom; closing the
     * keyboard leaves the scroll position as it is.
     */
    class ScrollToBottomListener implements KeyboardHeightObserver.OnKeyboardChangeListener {
        @Override
        public void onKeyboardChange(boolean isOpen, int height) {
            if (!isOpen) return;
            scrollView.fullScroll(View.FOCUS_DOWN);
        }
    }

    //给用户显示 的病人信息
    private void setPatMsg() {
        patNameTv.setText(payHospitalData.patName);
        patCompatIdTv.setText("住院号：" + payHospitalData.inhosNo);

        // An empty or null inhosType hides the details block and returns early, after setting
        // payPriceTv.
        if (TextUtils.isEmpty(payHospitalData.inhosType)) {
            inhosTpyeTv.setText("暂无入院信息");
            inhosTpyeTv.setTextColor(Color.parseColor("#FB3559"));
            inhosTpyeTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.hos_bg_red));
            patContentLl.setVisibility(View.GONE);
            payPriceTv.setText(ColorTextUtils.formatPrice(price));
            return;
        }else {
            // Status "1" picks the discharged label and "0" the in-hospital label. Any other
            // non-empty value keeps the label as laid out, but the details block is still filled
            // below.
            if (payHospitalData.inhosType.equals("1")) {
                inhosTpyeTv.setText("已出院");
                inhosTpyeTv.setTextColor(Color.parseColor("#1DBEBE"));
                inhosTpyeTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.hos_bg_green));
            }
            if (payHospitalData.inhosType.equals("0")) {
                inhosTpyeTv.setText("在院");
                inhosTpyeTv.setTextColor(Color.parseColor("#F6AD3C"));
                inhosTpyeTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.hos_bg_yellow));
            }
        }

        patDeptTv.setText(payHospitalData.deptName);
        patBedNoTv.setText("床号：" + payHospitalData.bedNo);
        patIntimeTv.setText("入院时间：" + payHospitalData.inTime);

        payPriceTv.setText(ColorTextUtils.formatPrice(price));
    }

    /**
     * Each preset button sets a fixed price and hides the custom box. The custom button instead
     * re-reads priceEt, so an earlier value comes back: type "2500", pick 3000, then pick custom
     * again, and price is 2500.0. Empty or unparseable text gives 0.0.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.pay_1000_rb) {
            price = 1000.0;
            isPriceCustom = false;
            priceCustomRl.setVisibility(View.GONE);
        }
        if (checkedId == R.id.pay_3000_rb) {
            price = 3000.0;
            isPriceCustom = false;
            priceCustomRl.setVisibility(View.GONE);
        }
        if (checkedId == R.id.pay_5000_rb) {
            price = 5000.0;
            isPriceCustom = false;
            priceCustomRl.setVisibility(View.GONE);
        }
        if (checkedId == R.id.pay_custom_rb) {
            isPriceCustom = true;
            priceCustomRl.setVisibility(View.VISIBLE);
            price = NumberParser.parseDouble(priceEt.getText().toString(), 0.0);
            scrollView.fullScroll(View.FOCUS_DOWN);

        }
        payPriceTv.setText(ColorTextUtils.formatPrice(price));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hos_activity_pay);
        setBarColor();
        setBarBack();
        setBarTvText(1, "缴纳预缴金");

        payPriceTv = (TextView) findViewById(R.id.pay_price_tv);
        payRg = (RadioGroup) findViewById(R.id.pay_rg);
        priceCustomRl = (RelativeLayout) findViewById(R.id.price_custom_rl);
        priceEt = (EditText) findViewById(R.id.price_et);
        findViewById(R.id.pay_tv).setOnClickListener(this);
        scrollView = (ScrollView) findViewById(R.id.scrollview);
        //以下是 病人信息
        patNameTv = (TextView) findViewById(R.id.pat_name_tv);
        patCompatIdTv = (TextView) findViewById(R.id.pat_compatId_tv);
        patDeptTv = (TextView) findViewById(R.id.pat_dept_tv);
        patBedNoTv = (TextView) findViewById(R.id.pat_bed_no_tv);
        patIntimeTv = (TextView) findViewById(R.id.pat_intime_tv);
        patOuttimeTv = (TextView) findViewById(R.id.pat_outtime_tv);
        inhosTpyeTv = (TextView) findViewById(R.id.inhos_tpye_tv);
        patContentLl = (LinearLayout) findViewById(R.id.pat_content_ll);

        // setPatMsg dereferences this object, so it must be read before that call; at payment the
        // same instance is mutated and passed on.
        payHospitalData = (HospitalizedInfo) getObjectExtra("bean");
        setPatMsg();

        payRg.setOnCheckedChangeListener(this);
        priceEt.addTextChangedListener(new BaseCompatActivity.DefaultCompileListener());

        KeyboardHeightObserver heightObserver = new KeyboardHeightObserver();
        heightObserver.attach(this);
        heightObserver.setOnKeyboardChangeListener(new ScrollToBottomListener());
    }

    @Override
    protected void onTextChanged(CharSequence s, int start, int before, int count) {
        // While a preset is checked, edits are dropped here. In custom mode each edit is parsed,
        // with 0.0 for empty or non-numeric text.
        if (!isPriceCustom) return;
        price = NumberParser.parseDouble(s.toString(), 0.0);
        payPriceTv.setText(ColorTextUtils.formatPrice(price));
    }

    @Override
    protected void onClick(int id) {
        if (id == R.id.pay_tv) {
            // 0.0 comes from an empty or unparseable custom amount, so this toast stops a payment
            // of nothing.
            if (price==0){
                ToastUtil.show("请输入预缴金");
                return;
            }
            // The chosen amount travels inside the stay object itself, which becomes the argument
            // for HosPayActivity.
            payHospitalData.totalFee=price;
            ActivityNavigator.startActivity(HosPayActivity.class, payHospitalData);
        }
    }
}
