/*
 * Lists a patient's reports of one of two kinds, chosen by reportType "1" or "2". onViewCreated
 * builds only the adapter and loader for that kind, then calls doRequest, which runs loadData to
 * fill the loader from the patient and card number and start it. The reply comes back through
 * OnBack: code 706 fills the type "1" list and code 300 fills the type "2" list. A tapped row
 * opens the matching detail activity. Each kind uses one adapter-loader pair and the other pair
 * stays null, so every branch must test reportType the same way.
 */
package mhos.ui.check;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

import mhos.R;
import mhos.net.check.CheckReportLoader;
import mhos.net.check.TestReportLoader;
import mhos.net.res.check.CheckReportResult;
import mhos.net.res.check.TestReportResult;
import mhos.ui.activity.check.CheckExamineDetailActivity;
import mhos.ui.activity.check.CheckVerifyDetailActivity;
import mhos.ui.adapter.check.CheckReportAdapter;
import mhos.ui.adapter.check.TestReportAdapter;

import modulebase.utils.other.ActivityNavigator;
import modulebase.net.res.pat.IllPatRes;
import modulebase.ui.pages.MBaseViewPage;

/**
 * 检验检查列表
 */
public class CheckListPage extends MBaseViewPage implements AdapterView.OnItemClickListener{

    ListView listView;

    /**
     * Created only when reportType is "1"; it holds TestReportResult rows.
     */
    private TestReportAdapter examineAdapter;

    private CheckReportAdapter verifyAdapter;

    /**
     * Created only when reportType is "2"; its results fill verifyAdapter.
     */
    private CheckReportLoader examineRequest;

    /**
     * Created only when reportType is "1"; its results fill examineAdapter.
     */
    private TestReportLoader verifyRequest;

    boolean isEmpty;

    /**
     * Any value other than "1" or "2" creates no adapter or loader, so loadData sends nothing.
     */
    String reportType;

    int patientType;


    private IllPatRes patient;

    private String cardNo;

    private String reportDate;

    private String reportId;



    public CheckListPage(Context context,String reportType,int patientType, IllPatRes patient,String cardNo,String reportDate,String reportId) {
        super(context, true);
        this.reportType = reportType;
        this.patient = patient;
        this.patientType = patientType;
        this.cardNo = cardNo;
        this.reportDate = reportDate;
        this.reportId = reportId;
    }



    @Override
    public void OnBack(int what, Object object, String error, String object1) {
        // The code says which list arrived: 706 carries TestReportResult rows and 300 carries
        // CheckReportResult rows, while 708 and any other code show the failure state.
        switch (what) {
            case 706:
                List<TestReportResult> inspections = (List<TestReportResult>) object;
                examineAdapter.setData(inspections, reportDate);
                // A null or empty list shows the empty state with the no-report message instead of
                // rows.
                isEmpty = inspections == null || inspections.size() == 0;
                loadingSucceed(isEmpty, "没有查询到您的报告单", true);
                break;
            case 300:
                List<CheckReportResult> checks = (List<CheckReportResult>) object;
                verifyAdapter.setData(checks, reportDate);
                isEmpty = checks == null || checks.size() == 0;
                loadingSucceed(isEmpty, "没有查询到您的报告单", true);

                break;
            case 708:
                loadingFailed();
                break;
            default:
                loadingFailed();
                break;

        }
        super.OnBack(what, object, error, object1);
    }

    public void loadData(){

        if("1".equals(reportType)){
            // Needs a non-null patient; the record shown for cardNo, the ID card number, cardNo
            // and patientType are passed in that order.
            verifyRequest.fillParams(patient.getCompatRecordShow(cardNo),patient.commpatIdcard,cardNo,patientType);
            verifyRequest.request();

        }
        if("2".equals(reportType)){
            examineRequest.fillParams(patient.getCompatRecordShow(cardNo),patient.commpatIdcard,cardNo,patientType);
            examineRequest.request();

        }
    }

    @Override
    public void doRequest() {
        loadData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if("1".equals(reportType)){

            TestReportResult result = (TestReportResult) examineAdapter.getItem(position);
            ActivityNavigator.startActivity(CheckExamineDetailActivity.class,result);
            return;
        }
        if("2".equals(reportType)){

            // The ID card and record number are written onto the adapter's own item before it goes
            // to the detail screen along with cardNo.
            CheckReportResult result = verifyAdapter.getItem(position);
            result.idcard = patient.commpatIdcard;
            result.medcardno = patient.getCompatRecordShow(cardNo);
            ActivityNavigator.startActivity(CheckVerifyDetailActivity.class,result,cardNo);
        }
    }

    @Override
    protected void onViewCreated() {
        setContentView(R.layout.mbase_view_list);
        listView = (ListView) findViewById(R.id.lv);
        listView.setBackgroundColor(0xFFF1F1F1);
        listView.setOnItemClickListener(this);

        if ("1".equals(reportType)){
            examineAdapter = new TestReportAdapter();
            listView.setAdapter(examineAdapter);
            verifyRequest = new TestReportLoader(this,reportType);
        }
        if ("2".equals(reportType)){
            verifyAdapter = new CheckReportAdapter();
            listView.setAdapter(verifyAdapter);
            examineRequest = new CheckReportLoader(this);
        }

        // Runs last so that the loader built above exists when loadData uses it.
        doRequest();
    }
}
