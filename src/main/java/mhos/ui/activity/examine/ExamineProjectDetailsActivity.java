/*
 * Shows one payable project: its department, doctor, total cost and line items. The project bean
 * passed in supplies the title and the charge label, and when it already carries a PayInfo it also
 * supplies the first contents. ProjectDetailManager is set up with the status extra and two
 * identifiers from the bean. A code-300 reply to OnBack overwrites the same views with fresh
 * PayInfo.
 */
package mhos.ui.activity.examine;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.library.baseui.utils.text.ColorTextUtils;

import mhos.R;
import mhos.net.manager.pay.ProjectDetailManager;
import mhos.net.res.paydata.PayInfo;
import mhos.net.res.paydata.ProjectPayInfoRes;
import mhos.ui.adapter.pay.ProjectDetailAdapter;

import modulebase.ui.action.MBaseNormalBar;

public class ExamineProjectDetailsActivity extends MBaseNormalBar {

    TextView deptNameTv;
    TextView deptDocNameTv;
    TextView deptChargeHintTv;
    TextView deptChargeTv;
    ListView lv;
    private ProjectDetailManager manager;
    private ProjectDetailAdapter adapter;

    @Override
    public void OnBack(int what, Object result, String hint, String more) {
        // Code 300 carries a PayInfo and refreshes every field shown; any other code marks loading
        // as failed before the base OnBack runs.
        switch (what) {
            case 300:
                PayInfo payDetails = (PayInfo) result;
                deptNameTv.setText(payDetails.deptname);
                deptDocNameTv.setText(payDetails.docname);
                // The cast to Object selects the Object overload of formatPrice for the total
                // cost.
                deptChargeTv.setText(ColorTextUtils.formatPrice((Object) payDetails.totalcost));
                adapter.setItems(payDetails.list);
                loadingSucceed();
                break;
            default:
                loadingFailed();
                break;
        }
        super.OnBack(what, result, hint, more);
    }

    @Override
    protected void doRequest() {
        manager.request();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hos_activity_examine_project_details);
        setBarColor();
        setBarBack();
        deptNameTv = (TextView) findViewById(R.id.dept_name_tv);
        deptDocNameTv = (TextView) findViewById(R.id.dept_doc_name_tv);
        deptChargeHintTv = (TextView) findViewById(R.id.dept_charge_hint_tv);
        deptChargeTv = (TextView) findViewById(R.id.dept_charge_tv);
        lv = (ListView) findViewById(R.id.lv);
        ProjectPayInfoRes projectPay = (ProjectPayInfoRes) getObjectExtra("bean");
        String status = getStringExtra("arg0");
        setBarTvText(1, projectPay.projecttype);
        // The project type serves as both the bar title and the label beside the charge.
        deptChargeHintTv.setText(projectPay.projecttype);
        adapter = new ProjectDetailAdapter();
        lv.setAdapter(adapter);
        manager = new ProjectDetailManager(this);
        // onCreate only configures the manager; the request is sent when doRequest runs, and
        // onCreate itself does not call it.
        manager.setParams(status, projectPay.identificationnumber, projectPay.medicalprescription);
        PayInfo payInfo = projectPay.payInfo;
        // Without a bundled PayInfo the department, doctor, cost and list stay empty until a
        // successful OnBack fills them.
        if (payInfo == null) return;
        deptNameTv.setText(payInfo.deptname);
        deptDocNameTv.setText(payInfo.docname);
        deptChargeTv.setText(ColorTextUtils.formatPrice((Object) payInfo.totalcost));
        adapter.setItems(payInfo.list);
    }
}
