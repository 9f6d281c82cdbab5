/*
 * Shows one item of an unpaid bill received as the "bean" extra: its department, doctor and
 * project name in text rows, the project name also as the bar title, and its drugs in an
 * UnpaidDrugAdapter list. deptName, docName and projectName are the values
 * PrescriptionDetailsAwaitActivity copies onto the item before launching this screen.
 */
package mroom.ui.activity.prescription;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import modulebase.ui.action.MBaseNormalBar;

import mroom.R;
import mroom.net.res.prescription.UnpaidDetailInfo;
import mroom.ui.adapter.prescription.UnpaidDrugAdapter;

/**
 * 处方详情项信息
 */

public class PrescriptionProjectActivity extends MBaseNormalBar {
    TextView projectDeptTv;
    TextView projectDocTv;
    TextView projectPriceTv;
    ListView lv;
    private UnpaidDrugAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prescription_project);
        setBarBack();
        setBarColor();

        projectDeptTv = (TextView) findViewById(R.id.project_dept_tv);
        projectDocTv = (TextView) findViewById(R.id.project_doc_tv);
        projectPriceTv = (TextView) findViewById(R.id.project_price_tv);
        lv = (ListView) findViewById(R.id.lv);

        UnpaidDetailInfo detailInfo = (UnpaidDetailInfo) getObjectExtra("bean");
        projectDeptTv.setText(detailInfo.deptName);
        projectDocTv.setText(detailInfo.docName);
        // The price row is filled with projectName, not with an amount.
        projectPriceTv.setText(detailInfo.projectName);

        setBarTvText(1, detailInfo.projectName);

        adapter = new UnpaidDrugAdapter();
        lv.setAdapter(adapter);
        adapter.setItems(detailInfo.list);
    }
}
