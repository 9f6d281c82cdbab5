/*
 * Lists a patient's historical prescriptions in a refreshable list. initViews reads the patient
 * from the "bean" extra, gives it to the adapter and sets the HistoricalListTask query to the
 * patient's ID card and "057001" record number; onCreate then calls doRequest. OnBack fills the
 * adapter when order is 6300 and reports any other order as a failed load.
 */
package evnelia.ui.activity.apply;

import android.os.Bundle;

import com.list.library.view.refresh.swipe.RefreshList;

import java.util.List;

import evnelia.R;
import evnelia.net.prescription.HistoricalListTask;
import evnelia.ui.prescription.HistoricalPrescriptionAdapter;

import modulebase.net.res.pat.IllPatRes;
import modulebase.ui.action.MBaseNormalBar;

/**
 * describe:医院处方列表
 */
public class HosInPrescriptionsActivity extends MBaseNormalBar {

    private RefreshList lv;
    private HistoricalPrescriptionAdapter adapter;
    private HistoricalListTask manager;

    private void initViews() {
        IllPatRes pat = (IllPatRes) getIntent().getExtras().getSerializable("bean");

        lv = (RefreshList) findViewById(R.id.lv);
        adapter = new HistoricalPrescriptionAdapter(activity);
        adapter.setPatient(pat);
        lv.setAdapter(adapter);

        manager = new HistoricalListTask(this);
        manager.setListQuery(pat.commpatIdcard, pat.getCompatRecordNumber("057001"));
    }

    @Override
    protected void doRequest() {
        manager.request();
    }

    @Override
    public void OnBack(int order, Object object, String error, String errorCode) {
        if(order!=6300){
            loadingFailed();
        }else {
            List list = (List) object;
            adapter.setData(list);
            // An empty list shows the no-history message instead of a failure.
            loadingSucceed(adapter.getCount() == 0,"暂无历史处方",false);
            // The error is cleared after a successful load, so the base OnBack receives an empty
            // error.
            error = "";
        }

        super.OnBack(order, object, error, errorCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hos_in_prescriptions, true);
        setBarTvText(1,"历史处方");
        setBarBack();
        setBarColor();
        initViews();
        doRequest();
    }
}
