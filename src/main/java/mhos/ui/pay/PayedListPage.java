/*
 * Lists fees already paid for one patient in one department. onViewCreated builds the adapter from
 * the patient, department code and admission number and fills the request's parameters; doRequest
 * sends that request. A 300 reply with rows fills the adapter, a null or empty reply shows the
 * no-payment message, and any other code shows the failure state.
 */
package mhos.ui.pay;

import android.content.Context;
import android.widget.ListView;

import java.util.List;

import mhos.R;
import mhos.net.manager.pay.PayedRequest;
import mhos.ui.adapter.pay.PayedFeeAdapter;

import modulebase.net.res.pat.IllPatRes;
import modulebase.ui.pages.MBaseViewPage;

/**
 * 已付费用列表
 */
public class PayedListPage extends MBaseViewPage {

    ListView listView;

    private PayedFeeAdapter feeAdapter;

    private PayedRequest payedRequest;

    /**
     * Must be non-null before onViewCreated, which reads its ID card and its record number for the
     * department.
     */
    private IllPatRes patient;

    private String deptCode;

    private String admissionNo;

    public PayedListPage(Context context, IllPatRes patient, String deptCode,String admissionNo) {
        super(context, true);
        this.patient = patient;
        this.deptCode = deptCode;
        this.admissionNo = admissionNo;
    }

    @Override
    public void OnBack(int what, Object object, String error, String object1) {
        switch (what) {

            case 300:
                List results = (List) object;
                // A null list and an empty list both take the empty-state branch.
                if (results != null && results.size() != 0) {

                    feeAdapter.setItems(results);
                    loadingSucceed();
                } else {
                    loadingSucceed(true, "你没有已支付的费用", true);
                }
                break;
            default:
                loadingFailed();
                break;
        }

        super.OnBack(what, object, error, object1);
    }



    @Override
    public void doRequest() {
        payedRequest.request();
    }

    @Override
    protected void onViewCreated() {
        setContentView(R.layout.mbase_view_list);
        listView = (ListView) findViewById(R.id.lv);
        listView.setBackgroundColor(0xFFE5E5E5);
        feeAdapter = new PayedFeeAdapter(patient,deptCode,admissionNo);
        listView.setAdapter(feeAdapter);
        payedRequest = new PayedRequest(this);
        payedRequest.fillParams(deptCode,patient.commpatIdcard,patient.getCompatRecordNumber(deptCode));
    }


}
