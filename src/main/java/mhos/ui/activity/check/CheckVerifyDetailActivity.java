/*
 * Shows one lab test report in two stages. The header fields come from a CheckReportResult passed
 * in the "bean" extra, and the per-item result rows are fetched and passed to a list adapter.
 * onCreate binds the views, reads the hospital id from "arg0", creates the CheckDetailLoader with
 * this activity and wires the RecyclerView adapter. It then calls setData and doRequest, in that
 * order. Results come back through OnBack, where code 300 feeds the adapter and any other code
 * marks loading as failed.
 */
package mhos.ui.activity.check;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import com.library.baseui.utils.text.ColorTextUtils;

import java.util.List;

import mhos.res.LayoutRes;
import mhos.res.ResId;
import mhos.net.check.CheckDetailLoader;
import mhos.net.res.check.CheckReportResult;
import mhos.ui.adapter.check.HosCheckVerifyDetailsAdapter;

import modulebase.ui.action.MBaseNormalBar;

public class CheckVerifyDetailActivity extends MBaseNormalBar {

    TextView verifyNameTv;
    TextView verifyNameIdTv;
    TextView patNameTv;
    TextView deptNameTv;
    TextView patSexTv;
    TextView deptAreaTv;
    TextView patAgeTv;
    TextView bedNumberTv;
    TextView checkDocNameSendTv;
    TextView checkTypeTv;
    TextView checkDocNameTv;
    TextView checkSampleIdTv;
    TextView checkConfirmDocNameTv;
    TextView checkDiagnoseTv;
    TextView checkSendTimeTv;
    TextView checktimeTv;
    /**
     * List of result items, filled only from OnBack and never by setData.
     */
    RecyclerView rl;
    private CheckReportResult bean;
    private HosCheckVerifyDetailsAdapter adapter;
    /**
     * Loader created with this activity; doRequest refills its parameters before every request.
     */
    private CheckDetailLoader manager;
    /**
     * Hospital id from the "arg0" extra, sent with the report identifiers in each request.
     */
    private String hosId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.hos_activity_check_verify_detail, true);
        setBarTvText(1, "检验报告");
        setBarBack();
        setBarColor();
        verifyNameTv = (TextView) findViewById(ResId.verify_name_tv);
        verifyNameIdTv = (TextView) findViewById(ResId.verify_name_id_tv);
        patNameTv = (TextView) findViewById(ResId.pat_name_tv);
        deptNameTv = (TextView) findViewById(ResId.dept_name_tv);
        patSexTv = (TextView) findViewById(ResId.pat_sex_tv);
        deptAreaTv = (TextView) findViewById(ResId.dept_area_tv);
        patAgeTv = (TextView) findViewById(ResId.pat_age_tv);
        bedNumberTv = (TextView) findViewById(ResId.bed_number_tv);
        checkDocNameSendTv = (TextView) findViewById(ResId.check_doc_name_send_tv);
        checkTypeTv = (TextView) findViewById(ResId.check_type_tv);
        checkDocNameTv = (TextView) findViewById(ResId.check_doc_name_tv);
        checkSampleIdTv = (TextView) findViewById(ResId.check_sample_id_tv);
        checkConfirmDocNameTv = (TextView) findViewById(ResId.check_confirm_doc_name_tv);
        checkDiagnoseTv = (TextView) findViewById(ResId.check_diagnose_tv);
        checkSendTimeTv = (TextView) findViewById(ResId.check_send_time);
        checktimeTv = (TextView) findViewById(ResId.check_time);
        rl = (RecyclerView) findViewById(ResId.rl);


        hosId = getStringExtra("arg0");
        bean = (CheckReportResult) getObjectExtra("bean");
        manager = new CheckDetailLoader(this);

        // OnBack writes into this adapter, so the layout manager and adapter are attached before
        // doRequest sends anything.
        rl.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HosCheckVerifyDetailsAdapter();
        rl.setAdapter(adapter);


        // setData reads bean fields directly, so the "bean" extra is required. The header is drawn
        // before the request, so it is visible while the results load.
        setData();
        doRequest();
    }

    private void setData() {
        // Item name and number are set without the getNullString fallback that the span rows use.
        verifyNameTv.setText(bean.assayitemname);
        verifyNameIdTv.setText("检验项目编号：  " + bean.assayitemno);
        Spanned spanned1 = ColorTextUtils.getColorText(new String[]{"#666666", "#666666"},
                new String[]{"姓名：", getNullString(bean.name)});
        patNameTv.setText(spanned1);
        Spanned spanned2 = ColorTextUtils.getColorText(new String[]{"#666666", "#666666"},
                new String[]{"科室：", bean.getDeptname()});
        deptNameTv.setText(spanned2);
        Spanned spanned3 = ColorTextUtils.getColorText(new String[]{"#666666", "#666666"},
                new String[]{"性别：", bean.getGender()});
        patSexTv.setText(spanned3);
        // The ward, bed, specimen-type and sample-number rows get empty values, so only their
        // labels appear.
        Spanned spanned4 = ColorTextUtils.getColorText(new String[]{"#666666", "#666666"},
                new String[]{"病区：", ""});
        deptAreaTv.setText(spanned4);
        Spanned spanned5 = ColorTextUtils.getColorText(new String[]{"#666666", "#666666"},
                new String[]{"年龄：", getNullString(bean.age)});
        patAgeTv.setText(spanned5);
        Spanned spanned6 = ColorTextUtils.getColorText(new String[]{"#666666", "#666666"},
                new String[]{"病床：", ""});
        bedNumberTv.setText(spanned6);
        Spanned spanned7 = ColorTextUtils.getColorText(new String[]{"#666666", "#666666"},
                new String[]{"送检医生：", getNullString(bean.sjdocname)});
        checkDocNameSendTv.setText(spanned7);
        Spanned spanned8 = ColorTextUtils.getColorText(new String[]{"#666666", "#666666"},
                new String[]{"标本类型：", ""});
        checkTypeTv.setText(spanned8);
        Spanned spanned9 = ColorTextUtils.getColorText(new String[]{"#666666", "#666666"},
                new String[]{"检验医生：", getNullString(bean.inspectdocname)});
        checkDocNameTv.setText(spanned9);
        Spanned spanned10 = ColorTextUtils.getColorText(new String[]{"#666666", "#666666"},
                new String[]{"检验样本号：", ""});
        checkSampleIdTv.setText(spanned10);


        // The reviewer line is a plain concatenation rather than a colored span, and it uses the
        // getter instead of getNullString.
        checkConfirmDocNameTv.setText("审核医生：" + bean.getCheckdocname());

        Spanned spanned11 = ColorTextUtils.getColorText(new String[]{"#666666", "#666666"},
                new String[]{"采集日期：", bean.getCollectiondate()});

        Spanned spanned12 = ColorTextUtils.getColorText(new String[]{"#666666", "#666666"},
                new String[]{"送检日期：", bean.getCheckdate()});
        checkSendTimeTv.setText(spanned11);

        Spanned spanned13= ColorTextUtils.getColorText(new String[]{"#666666", "#666666"},
                new String[]{"检验日期：", bean.getCheckdate()});
        checktimeTv.setText(spanned13);

        // assayname is shown as it is; a null value leaves the TextView empty.
        checkDiagnoseTv.setText(bean.assayname);



    }

    /**
     * Maps null or zero-length strings to "" so a span value is never null. For example,
     * getNullString(null) returns "" and getNullString("30") returns "30".
     */
    public String getNullString(String string) {
        return TextUtils.isEmpty(string) ? "" : string;
    }

    /**
     * The parameters are rebuilt from bean.assayitemno, hosId, bean.idcard and bean.medcardno
     * before each request, so a repeated call sends the same query.
     */
    @Override
    protected void doRequest() {
        manager.fillParams(bean.assayitemno, hosId, bean.idcard, bean.medcardno);
        manager.request();
    }

    @Override
    public void OnBack(int what, Object object, String error, String code) {
        // Code 300 is the success case: loading is marked done and the returned object, cast to a
        // raw List, is passed to adapter.addData. Every other code marks loading as failed.
        switch (what) {
            case 300:
                loadingSucceed();
                List temp = (List) object;
                adapter.addData(temp);

                break;
            default:
                loadingFailed();
                break;
        }
        // The base class handler runs after the local handling, whatever the code.
        super.OnBack(what, object, error, code);
    }
}
