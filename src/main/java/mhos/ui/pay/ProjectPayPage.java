/*
 * Shows a patient's unpaid fees as groups and starts payment for the one the user selects.
 * onViewCreated hides the pay button, fills the request from the patient and department, and calls
 * doRequest. A 300 reply fills FeeAdapter, which is given this page, and the button is shown only
 * if the adapter then has rows. Pressing pay builds a PayExamineInfo from the selected group and
 * the patient and opens HosPayExamineActivity with it.
 */
package mhos.ui.pay;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import com.common.json.JsonUtils;
import com.library.baseui.utils.text.ColorTextUtils;

import mhos.R;
import mhos.net.manager.pay.PayRequest;
import mhos.net.res.paydata.ProjectPayInfoRes;
import mhos.ui.activity.pay.HosPayExamineActivity;
import mhos.ui.adapter.pay.FeeAdapter;
import mhos.ui.model.PayExamineInfo;

import modulebase.utils.other.ActivityNavigator;
import modulebase.util.common.LogUtil;
import modulebase.utils.other.ToastUtil;
import modulebase.net.res.pat.IllPatRes;
import modulebase.ui.pages.MBaseViewPage;

/**
 * 项目付费：待缴纳费用
 */
public class ProjectPayPage extends MBaseViewPage implements View.OnClickListener{

    TextView payPriceText;
    ListView listView;
    TextView totalPriceText;

    private FeeAdapter feeAdapter;

    private PayRequest payRequest;

    private IllPatRes patient;

    /**
     * Hidden until a reply leaves the adapter with at least one row.
     */
    private View payButton;

    private String admissionNo;

    private String deptCode;

    public ProjectPayPage(Context context, IllPatRes patient,String deptCode,String admissionNo) {
        super(context, true);
        this.patient = patient;
        this.deptCode = deptCode;
        this.admissionNo = admissionNo;
    }

    @Override
    public void OnBack(int what, Object object, String error, String object1) {
        switch (what) {

            case 300:
                List<ProjectPayInfoRes> result = (List<ProjectPayInfoRes>) object;
                if (result != null && result.size() != 0) {
                    // The raw List cast lets the typed result list go to setGroups.
                    feeAdapter.setGroups((List) result);
                    // A non-empty reply can still give zero adapter rows, in which case the button
                    // stays hidden.
                    if (feeAdapter.getCount() > 0) {
                        payButton.setVisibility(View.VISIBLE);
                    }
                    loadingSucceed();
                } else {
                    loadingSucceed(true, "你没有需要支付的费用", true);
                }
                // Cleared so the base OnBack gets no error text after a success.
                error = "";
                break;
            default:
                loadingFailed();
                break;
        }


        super.OnBack(what, object, error, object1);
    }

    /**
     * Replaces the formatted zero price set when the view is created.
     */
    public void setPayPrice(String price) {
        payPriceText.setText("" + price);
    }

    @Override
    public void doRequest() {
        payRequest.request();
    }

    @Override
    public void onClick(View v) {
        // Only the pay button is handled; clicks on the total price view, which also has this
        // listener, do nothing here.
        if (v.getId() == R.id.pay_tv) {

            // Without a selection a toast asks the user to pick a fee and nothing is sent.
            if (!feeAdapter.hasSelected()) {
                ToastUtil.show("请选择要支付的费用");
                return;
            }

            ProjectPayInfoRes info = feeAdapter.getSelectedGroup();

            if (info == null) return;

            PayExamineInfo examineInfo = new PayExamineInfo();

            examineInfo.deptCode = deptCode;

            // Four fields joined by "|": with identificationnumber A, medicalprescription B,
            // patientcode C and totalcost 10, detail is "A|B|C|10".
            examineInfo.detail = info.identificationnumber + "|" + info.medicalprescription + "|" + info.patientcode
                    + "|" + info.totalcost;
            examineInfo.payType = "1";
            examineInfo.patientName = patient.commpatName;
            examineInfo.patientId = patient.patId;
            examineInfo.id = patient.id;
            examineInfo.totalCost = info.totalcost;
            LogUtil.log("", JsonUtils.toJson(examineInfo));
            ActivityNavigator.startActivity(HosPayExamineActivity.class, examineInfo);
        }
    }



    @Override
    protected void onViewCreated() {
        setContentView(R.layout.hos_pager_examine_project_pay);
        totalPriceText = (TextView) findViewById(R.id.pay_price_all_tv);
        payPriceText = (TextView) findViewById(R.id.pay_price_tv);
        listView = (ListView) findViewById(R.id.lv);

        payButton = findViewById(R.id.pay_tv);
        payButton.setOnClickListener(this);
        payButton.setVisibility(View.GONE);

        findViewById(R.id.pay_price_all_tv).setOnClickListener(this);
        feeAdapter = new FeeAdapter(this, deptCode);
        listView.setAdapter(feeAdapter);

        payPriceText.setText(ColorTextUtils.formatPrice(0d));
        payRequest = new PayRequest(this);
        // Needs a non-null patient; its patId, its id and its record number for the department go
        // into the request.
        payRequest.fillParams(deptCode,patient.patId, this.patient.id, patient.getCompatRecordNumber(deptCode));
        doRequest();
    }
}
