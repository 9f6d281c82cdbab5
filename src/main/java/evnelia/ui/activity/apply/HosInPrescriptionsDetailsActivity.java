/*
 * Shows one prescription's details and lets the patient ask for a renewal of it. onCreate reads
 * the prescription passed in as "bean", initViews builds the list and its header from that object,
 * and doRequest fetches the drug lines by prescription number and ID card. When the drugs arrive,
 * OnBack fills the adapter and appends a footer with the drug count, usage and total price. The
 * renewal button sends an AddContinuationReq built from the same prescription; on success it opens
 * the success screen and closes this one.
 */
package evnelia.ui.activity.apply;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.baseui.utils.text.ColorTextUtils;
import com.list.library.view.refresh.swipe.RefreshList;

import java.math.BigDecimal;
import java.util.List;

import evnelia.R;
import evnelia.net.continuation.AddContinuationRequest;
import evnelia.net.prescription.HistoricalDetailsTask;
import evnelia.net.req.continuation.AddContinuationReq;
import evnelia.net.res.continuation.ContinuationsRes;
import evnelia.net.res.prescriptions.DrugsRes;
import evnelia.net.res.prescriptions.PrescriptionsRes;
import evnelia.ui.prescription.HistoricalDrugsAdapter;

import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.StringUtils;
import modulebase.net.res.pat.IllPatRes;
import modulebase.ui.action.MBaseNormalBar;

/**
 * 历史处方详情
 */
public class HosInPrescriptionsDetailsActivity extends MBaseNormalBar {

    private RefreshList lv;
    private HistoricalDrugsAdapter drugsAdapter;
    /**
     * Prescription passed in by the caller. The header, the details query and the renewal request
     * all read it, and initHeadView writes the none text back into its empty doctor and disease
     * fields.
     */
    private PrescriptionsRes prescriptions;
    /**
     * Heading shown in the list header, so initViews must set it before initHeadView runs.
     */
    private String titleHint = "";
    /**
     * Created on first use and reused by every later reload.
     */
    private HistoricalDetailsTask detailsManager;
    private AddContinuationRequest continuationManager;

    @SuppressLint("SetTextI18n")
    private View initFootView() {
        // Built only from OnBack after setData, because the count, usage and total all come from
        // the loaded items. The freight row is always hidden on this screen.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_historical_prescription_details_foot, null);
        view.findViewById(R.id.total_money_freight_ll).setVisibility(View.GONE);
        TextView usageTv = view.findViewById(R.id.usage_tv);
        TextView drugsCountTv = view.findViewById(R.id.drugs_count_tv);
        TextView totalMoneyTv = view.findViewById(R.id.total_money_tv);
        Spanned drugsCount;//品种数
        // Type "0" is Chinese medicine. Its usage line comes from the first drug only, and the
        // count line shows the number of herbs plus the number of doses (ypts). Any other type
        // hides the usage line and shows only the drug count.
        if ("0".equals(prescriptions.yptype)) {//中药
            usageTv.setText("用法用量：" + ((DrugsRes) drugsAdapter.getItem(0)).yfyl);

            drugsCount = ColorTextUtils.getColorText(new String[]{"#666666", "#0893FF", "#666666", "#0893FF", "#666666"},
                    new String[]{"共", drugsAdapter.getCount() + "", "味药，", prescriptions.ypts, "帖"});
        } else {
            usageTv.setVisibility(View.GONE);
            drugsCount = ColorTextUtils.getColorText(new String[]{"#666666", "#0893FF", "#666666"},
                    new String[]{"共", drugsAdapter.getCount() + "", "种药品"});
        }
        drugsCountTv.setText(drugsCount);
        //总价
        BigDecimal total = BigDecimal.ZERO;
        // The total is each unit price ypdj times its quantity ypsl, with an empty quantity
        // counted as one. For example, 2.5 × 3 plus 1.005 × 1 gives 8.505, which shows as ￥8.51
        // after half-up rounding to two places.
        for (DrugsRes res : drugsAdapter.getItems()) {
            // A non-numeric quantity, or a missing or non-numeric price, throws here and the
            // footer is not built.
            int count = TextUtils.isEmpty(res.ypsl) ? 1 : Integer.valueOf(res.ypsl);
            total = total.add(BigDecimal.valueOf(Double.parseDouble(res.ypdj)).multiply(BigDecimal.valueOf(count)));
        }
        totalMoneyTv.setText("￥" + total.setScale(2, BigDecimal.ROUND_HALF_UP));//四舍五入
        return view;
    }

    @SuppressLint("SetTextI18n")
    private View initHeadView() {
        // Headings and patient fields come from the prescription passed in. No data from the
        // details request is needed, so this can run before loading.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_historical_prescription_details_head, null);

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(titleHint);
        TextView tvDepName = view.findViewById(R.id.tvDepName);//	开方日期和科室名称
        TextView tvDocName = view.findViewById(R.id.tvDocName);//	医生名称
        TextView tvName = view.findViewById(R.id.tvName);//	患者名字
        TextView tv_order_id = view.findViewById(R.id.tv_order_id);// 处方编号
        TextView tvSex = view.findViewById(R.id.tvSex);//	患者性别
        TextView tvAge = view.findViewById(R.id.tvAge);//	患者年龄
        TextView tvIdCard = view.findViewById(R.id.tvIdCard);// 患者证件号
        TextView tvdisease = view.findViewById(R.id.tvdisease);// 疾病名称
        ImageView drugsTypeIv = view.findViewById(R.id.drugs_type_iv);
        TextView drugsNameTv = view.findViewById(R.id.drugs_name_tv);

        // Date and department share one text view, separated by spaces.
        String dateDept = prescriptions.chufangdate + "    " + prescriptions.deptname;
        tvDepName.setText(dateDept);
        String docName = prescriptions.docname;
        String noneText = "暂无";
        // An empty doctor name is replaced by the none text in the prescription itself, so a later
        // renewal request sends that text rather than an empty value.
        if (TextUtils.isEmpty(docName)) {
            docName = noneText;
            prescriptions.docname = noneText;
        }
        tvDocName.setText(docName);
        tv_order_id.setText("处方编号:" + prescriptions.chufangdh);
        IllPatRes pat = prescriptions.pat;
        tvSex.setText(pat.getPatGender());
        tvAge.setText(pat.getPatAge() + "岁");
        tvName.setText(pat.commpatName);
        tvIdCard.setText(prescriptions.getIdCardNo());//身份证
        tvIdCard.setText(prescriptions.getIdCardNo());

        // An empty disease name hides its row, but the none text is likewise stored back for the
        // renewal request.
        String disname = prescriptions.disname;
        if (!StringUtils.isEmpty(disname)) {
            tvdisease.setText(disname);
            tvdisease.setVisibility(View.VISIBLE);
        } else {
            prescriptions.disname = noneText;
            tvdisease.setVisibility(View.GONE);
        }
        // Any type other than "0" or "1", including null, falls to the third tag and the "other"
        // label.
        if ("0".equals(prescriptions.yptype)) {//中药
            drugsTypeIv.setImageResource(R.drawable.continuation_drugs_tag1);
            drugsNameTv.setText("中药药品");
        } else if ("1".equals(prescriptions.yptype)) {//西药
            drugsTypeIv.setImageResource(R.drawable.continuation_drugs_tag2);
            drugsNameTv.setText("西药药品");
        } else {
            drugsTypeIv.setImageResource(R.drawable.continuation_drugs_tag3);
            drugsNameTv.setText("其他");
        }
        return view;
    }

    private void initViews() {
        // arg0 picks the bar title and heading. "0" and "1" use the history heading, and "3" uses
        // the application heading and hides the renewal button. Any other value leaves the heading
        // empty.
        String arg0 = getStringExtra("arg0");
        if ("0".equals(arg0)) {//历史处方
            setBarTvText(1, "历史处方");
            titleHint = "历史处方详情";
        }
        if ("1".equals(arg0)) {//申请处方
            setBarTvText(1, "申请续方");
            titleHint = "历史处方详情";
        }
        if ("3".equals(arg0)) {//申请处方
            setBarTvText(1, "申请续方");
            titleHint = "申请处方详情";
            findViewById(R.id.application_renewal_tv).setVisibility(View.GONE);
        }
        // The click listener is attached even when the button is hidden.
        findViewById(R.id.application_renewal_tv).setOnClickListener(this);
        lv = findViewById(R.id.lv);
        // The adapter gets the drug type up front, and its items stay empty until the details
        // request returns.
        drugsAdapter = new HistoricalDrugsAdapter(activity, prescriptions.yptype);
        lv.setAdapter(drugsAdapter);
        // The header is added here, before any data. The footer waits for OnBack.
        lv.addHeaderView(initHeadView());
    }

    private void onApply() {
        if (continuationManager == null) {
            continuationManager = new AddContinuationRequest(this);
        }
        AddContinuationReq req = new AddContinuationReq();
        IllPatRes pat = prescriptions.pat;
        req.commpatName = pat.commpatName;
        req.commpatMobile = pat.commpatMobile;
        req.commpatIdcard = pat.commpatIdcard;
        // The medical record lookup and hosId both use the same fixed hospital code.
        req.commpatMedicalRecord = pat.getCompatRecordNumber("057001");
        req.previousPrescriptionPatage = pat.getPatAge();
        req.previousPrescriptionPatgender = pat.commpatGender;
        req.previousPrescriptionPatname = pat.commpatName;
        req.commpatId = pat.id;
        // Doctor and diagnosis below may hold the none text that initHeadView set, because the
        // header is always built before the button can be tapped.
        req.previousPrescriptionNo = prescriptions.chufangdh;
        req.previousPrescriptionDate = prescriptions.chufangdate;
        req.previousPrescriptionPatidcard = prescriptions.pat.commpatIdcard;
        req.previousPrescriptionDoc = prescriptions.docname;
        req.previousPrescriptionDept = prescriptions.deptname;
        req.previousPrescriptionDiagnosis = prescriptions.disname;
        req.hosId = "057001";//医院代码
        // OnBack closes this dialog whatever code comes back.
        dialogShow();
        continuationManager.submitInside(req);
        continuationManager.request();

    }

    @Override
    public void OnBack(int what, Object object, String msg, String otherMsg) {
        switch (what) {
            // 127 carries the drug list from the details request. The footer is added only now
            // because it needs those items.
            case 127:
                List<DrugsRes> list = (List<DrugsRes>) object;
                drugsAdapter.setData(list);
                lv.addFooterView(initFootView());//加载处方
                //加载成功
                loadingSucceed();
                // msg is blanked on success before being passed on to super.
                msg = "";
                break;
            case 128:
                //加载失败
                loadingFailed();
                break;
            // 300 is the renewal reply. Its result goes to the success screen and this screen
            // closes.
            case 300:
                ActivityNavigator.startActivity(ApplySuccessActivity.class, (ContinuationsRes) object);
                finish();
                break;
            default:
                break;
        }
        // Dismissed for every code, which also covers the dialog opened by onApply.
        dialogDismiss();
        super.OnBack(what, object, msg, otherMsg);
    }

    @Override
    protected void doRequest() {
        // Each call queries again by prescription number and ID card, reusing the same task.
        super.doRequest();
        if (detailsManager == null) {
            detailsManager = new HistoricalDetailsTask(this);
        }
        detailsManager.setDetailQuery(prescriptions.chufangdh, prescriptions.idcard);
        detailsManager.request();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hos_in_prescription_details, true);
        setBarBack();
        setBarColor();
        // The prescription must be read before initViews and doRequest, because both dereference
        // it.
        prescriptions = (PrescriptionsRes) getObjectExtra("bean");
        initViews();
        doRequest();
    }

    @Override
    protected void onClick(int v) {
        super.onClick(v);
        if (v == R.id.application_renewal_tv) {//申请续方
            onApply();
        }

    }
}
