/*
 * Collects a patient, an optional illness name, a required description and attached images, then
 * submits them either as a consultation with one doctor (types 1 and 6) or as a department
 * consultation (type 2), as chosen by the "arg0" extra. onCreate reads the extras, then
 * initShowView fills the screen for the chosen type. The patient starts as the user's own record
 * and is replaced by EventBus events or card selection. option() validates through getIssueData,
 * adds the doctor or department id and any fee, sends the request and shows a dialog. OnBack for
 * code 126 posts a refresh event, opens a detail page or a payment page, and finishes.
 */
package dranodor.ui.activity.consult;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.library.baseui.activity.BaseCompatActivity;
import com.library.baseui.util.number.NumberParser;

import java.util.ArrayList;

import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.ToastUtil;
import modulebase.net.res.pat.IllPatRes;
import modulebase.ui.event.ActivityBackEvent;
import modulebase.ui.event.BackClassEvent;
import modulebase.ui.event.PatSelectEvent;
import modulebase.net.upload.FileUploadRequest;

import dranodor.R;
import dranodor.net.consult.ConsultIssueLoader;
import dranodor.net.req.consult.ConsultIssueReq;
import dranodor.net.res.consult1.ConsultInfo;
import dranodor.net.res.consult1.DeptsConsultRes;
import dranodor.ui.action.MDocConsultQuickBar;
import dranodor.ui.popup.PricePopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MDocConsultQuickActivity extends MDocConsultQuickBar {

    /**
     * Bound in initsView, which must run before initShowView and setPat because both write to
     * these views.
     */
    private TextView consultTipsTv, consultTagTv, consultPatTv, consultPriceTv;
    private LinearLayout consultPatLl, consultIllLl;
    private EditText consultIllEt, consultMsgEt;
    private View consultLineView;
    private RelativeLayout consultPriceRl;

    /**
     * Takes the amount picked in the reward popup and strips "元" so price holds a bare number. For
     * example, "20元" is stored as "20" and shown again as "20元".
     */
    class PriceSelectCallback implements PricePopup.PriceSelectListener {
        @Override
        public void onPriceSelected(String price) {
            MDocConsultQuickActivity.this.price = price.replace("元", "");
            consultPriceTv.setText(MDocConsultQuickActivity.this.price + "元");
        }
    }

    private PricePopup popupDeptPrice;
    /**
     * price is a decimal string such as "15.0". option() parses it again when it checks the reward
     * and sets the fee.
     */
    private String deptName, deptId, price, docId, type, priceType;
    private ConsultIssueLoader addDeptsConsultManager;
    private IllPatRes pat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mdoc_consult_quick);
        setBarColor();
        setBarBack();
        setBarTvText(2, "立即提问");
        initPhotoView();
        initsView();
        type = getStringExtra("arg0");
        String priceStr = getStringExtra("arg1");
        // "priceType&price in cents"
        if (!TextUtils.isEmpty(priceStr) && priceStr.contains("&")) {
            String[] price = priceStr.split("&");
            priceType = price[0];
            this.price = String.valueOf(NumberParser.parseDouble(price[1]) / 100.0);
        }
        // Must run after the price parsing, because department mode reads priceType and price.
        initShowView();
        consultMsgEt.addTextChangedListener(new BaseCompatActivity.DefaultCompileListener());
        addDeptsConsultManager = new ConsultIssueLoader(this);
        // setPat reads fields of the record directly, so a patient record is expected here.
        setPat(application.getUserPat().patRecord);
        // Paired with the unregister in onDestroy, so the subscriber methods stop getting events
        // once the screen is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initShowView() {
        // A missing or non-numeric type parses to 0 and matches no case, which leaves the layout's
        // default texts and price row.
        switch (NumberParser.parseInt(type, 0)) {
            case 1:
            case 6:
                setBarTvText(1, "图文咨询");
                consultTipsTv.setText("请务必保证填写资料的真实、详细.\n医生会在48小时内回复您，否则将为您退款。");
                // In doctor mode arg1 carries the doctor id, so the price parsing in onCreate has
                // an effect only when that value contains "&".
                docId = getStringExtra("arg1");
                String docName = getStringExtra("arg2");
                consultTagTv.setText(docName);
                findViewById(R.id.consult_price_rl).setVisibility(View.GONE);
                break;
            case 2:
                setBarTvText(1, "科室咨询");
                consultTipsTv.setText("请务必保证填写资料的真实、详细；该科室的医生会根据您的情况安排适合的医生回答。");
                deptName = getStringExtra("arg2");
                deptId = getStringExtra("arg3");
                consultTagTv.setText(deptName);
                // priceType "1" hides the price row. "2" hides it but still writes the fixed fee
                // into the price text. "3" keeps it visible so a tap opens the reward popup. Any
                // other value leaves the row as laid out.
                if ("1".equals(priceType))
                    findViewById(R.id.consult_price_rl).setVisibility(View.GONE);
                if ("2".equals(priceType)) {
                    findViewById(R.id.consult_price_rl).setVisibility(View.GONE);
                    consultPriceTv.setText(price + "元");
                }
                if ("3".equals(priceType))
                    findViewById(R.id.consult_price_rl).setOnClickListener(this);
                break;
        }
    }

    private void setPat(IllPatRes pat) {
        this.pat = pat;
        consultPatTv.setText(pat.commpatName + "  " + pat.getPatGender() + "   " + pat.getPatAge() + "岁");
    }

    public void initsView() {
        consultTipsTv = (TextView) findViewById(R.id.consult_tips_tv);
        consultTagTv = (TextView) findViewById(R.id.consult_tag_tv);
        consultPatLl = (LinearLayout) findViewById(R.id.consult_pat_ll);
        consultPatTv = (TextView) findViewById(R.id.consult_pat_tv);
        consultLineView = findViewById(R.id.consult_line_view);
        consultIllLl = (LinearLayout) findViewById(R.id.consult_ill_ll);
        consultIllEt = (EditText) findViewById(R.id.consult_ill_et);
        consultPriceRl = (RelativeLayout) findViewById(R.id.consult_price_rl);
        consultPriceTv = (TextView) findViewById(R.id.consult_price_tv);
        consultMsgEt = (EditText) findViewById(R.id.consult_msg_et);
        consultPatLl.setOnClickListener(this);
        consultIllLl.setOnClickListener(this);
        consultPriceRl.setOnClickListener(this);
        // The screen shares its layout with the video consultation screen, so the consul_video_ll
        // section is hidden here.
        findViewById(R.id.consul_video_ll).setVisibility(View.GONE);
    }


    @Override
    protected void onResume() {
        super.onResume();
        onCheckIdentityCard();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(ActivityBackEvent event) {
        // Each event names its target classes, and events meant for other screens are ignored.
        if (!event.isTarget(getClass().getName())) return;
        setPat(application.getUserPat().patRecord);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(PatSelectEvent event) {
        if (!event.isTarget(getClass().getName())) return;
        // The chosen patient is added as a card before it becomes the current patient.
        addCard(event.pat);
        setPat(event.pat);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.consult_pat_ll) {
            setInputMethod(false, consultMsgEt);
            onPatReq();
        } else if (i == R.id.consult_ill_ll) {
        } else if (i == R.id.consult_price_rl) {
            // The popup is built on the first tap and then reused. Its listener is attached only
            // when it is built.
            if (null == popupDeptPrice) {
                popupDeptPrice = new PricePopup(this);
                popupDeptPrice.setOnPriceSelectListener(new PriceSelectCallback());
            }
            popupDeptPrice.showLocation(Gravity.BOTTOM);
        }
    }

    @Override
    protected void optionCard(IllPatRes pat) {
        setPat(pat);
    }

    @Override
    protected void uploadingRestRes(FileUploadRequest req) {
        req.resetConsultInfoImage();
    }

    @Override
    protected void onTextChanged(CharSequence s, int start, int before, int count) {
        // The toast fires only when count is exactly 500.
        if (count == 500) ToastUtil.show("输入内容500以内");
    }

    @Override
    protected void option() {
        // getIssueData shows its own toast and returns null when input is missing, so nothing is
        // sent.
        ConsultIssueReq issueReq = getIssueData();
        if (null == issueReq) return;
        switch (NumberParser.parseInt(type, 0)) {
            case 1:
            case 6:
                issueReq.docId = docId;
                addDeptsConsultManager.submitOneToOnePicConsult(issueReq);
                break;
            case 2:
                issueReq.deptId = deptId;
                addDeptsConsultManager.submitPicConsult(issueReq);
                double priceD = NumberParser.parseDouble(price);
                // With priceType "3", price comes from the popup or from the parsed extra.
                if ("3".equals(priceType) && priceD < 0) {
                    ToastUtil.show("请选择悬赏金额");
                    return;
                }
                // Only the fixed ("2") and reward ("3") price types attach a fee. Type "1" sends
                // none.
                if ("2".equals(priceType) || "3".equals(priceType))
                    addDeptsConsultManager.setPayFee(price);
                break;
        }
        // request() sends whatever the submit call above set up. The dialog shown next is
        // dismissed in OnBack.
        addDeptsConsultManager.request();
        dialogShow();
    }

    private ConsultIssueReq getIssueData() {
        ConsultIssueReq issueReq = new ConsultIssueReq();
        if (null == pat) {
            ToastUtil.show("请选择就诊人");
            return null;
        } else {
            issueReq.consulterName = pat.commpatName;
            issueReq.consulterMobile = pat.commpatMobile;
            issueReq.consulterIdcard = pat.commpatIdcard;
        }
        String ill = consultIllEt.getText().toString();
        // The illness name is optional, and an empty field leaves it unset in the request.
        if (!TextUtils.isEmpty(ill)) issueReq.illnessName = ill;
        String msg = consultMsgEt.getText().toString();
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.show("请填写疾病信息");
            return null;
        } else {
            issueReq.consultContent = msg;
        }
        ArrayList<String> ids = getIds();
        // The attachment ids come from the photo view set up by initPhotoView. A null list leaves
        // the field unset.
        if (null != ids) issueReq.attaIdList = ids;
        return issueReq;
    }

    @Override
    public void OnBack(int w, Object t, String error, String backData) {
        // The dialog is dismissed for every result code, before the code is checked.
        dialogDismiss();
        switch (w) {
            case 126:
                DeptsConsultRes res = (DeptsConsultRes) t;
                ConsultInfo consultInfo = res.consultInfo;
                int price = consultInfo.payFee;
                int waitSeconds = res.payWaitSeconds;
                BackClassEvent backClassEvent = new BackClassEvent();
                backClassEvent.setTargets("MDocQueryConsultMePager");
                backClassEvent.type = 8;
                EventBus.getDefault().post(backClassEvent);
                // A payFee of zero skips payment and opens the detail page with a flag taken from
                // type: "1" gives "3", "6" and "2" give "5", and anything else gives "". For
                // example, type "2" passes "5".
                if (price == 0) {
                    Class pagerCls = application.getActivityClass("BriroLinDetailsActivity");
                    String payS = type.equals("1") ? "3" : "";
                    payS = type.equals("6") ? "5" : payS;
                    payS = type.equals("2") ? "5" : payS;
                    ActivityNavigator.startActivity(pagerCls, consultInfo.id, payS);
                } else {
                    Class pagerCls = application.getActivityClass("PayConsultActivity");
                    // The payment page gets the type, consult id, fee and wait seconds as strings,
                    // for example {"2", id, "1500", "900"}.
                    ActivityNavigator.startActivity(pagerCls, new String[]{type, consultInfo.id, price + "", waitSeconds + ""});
                }
                // Finishing stops the back button from returning to the already submitted form.
                finish();
                break;
        }
        // The base handler runs for every code, including 126.
        super.OnBack(w, t, error, backData);
    }
}
