/*
 * Shows one examination report that the caller passes in, without any network request. onCreate
 * binds the views and reads a TestReportResult from the "bean" extra. It then puts the report's
 * own title in the bar and hands the object to bingData, which fills every label. Most values go
 * through getT, so a null or empty field shows a placeholder instead of a blank, and each labelled
 * row is a two-part colored span.
 */
package mhos.ui.activity.check;

import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.common.json.JsonUtils;
import com.library.baseui.utils.text.ColorTextUtils;

import mhos.res.LayoutRes;
import mhos.res.ResId;
import mhos.net.res.check.TestReportResult;

import modulebase.util.common.LogUtil;
import modulebase.ui.action.MBaseNormalBar;

public class CheckExamineDetailActivity extends MBaseNormalBar {

    TextView examineHosNameTv;
    TextView patNameTv;
    TextView checkDocNameSendTv;
    TextView patSexTv;
    TextView checkDocNameTv;
    TextView patAgeTv;
    TextView checkConfirmDocNameTv;
    TextView examineSendDateTv;
    TextView examineDateTv;
    TextView examineResultTv;
    TextView examineResultDescribeTv;
    private TextView checkResultTitle1Tv;
    private TextView checkResultTitle2Tv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.hos_activity_check_examine_detail);
        setBarBack();
        setBarColor();
        examineHosNameTv = (TextView) findViewById(ResId.examine_hos_name_tv);
        patNameTv = (TextView) findViewById(ResId.pat_name_tv);
        checkDocNameSendTv = (TextView) findViewById(ResId.check_doc_name_send_tv);
        patSexTv = (TextView) findViewById(ResId.pat_sex_tv);
        checkDocNameTv = (TextView) findViewById(ResId.check_doc_name_tv);
        patAgeTv = (TextView) findViewById(ResId.pat_age_tv);
        checkConfirmDocNameTv = (TextView) findViewById(ResId.check_confirm_doc_name_tv);
        examineSendDateTv = (TextView) findViewById(ResId.examine_send_date_tv);
        examineDateTv = (TextView) findViewById(ResId.examine_date_tv);
        examineResultTv = (TextView) findViewById(ResId.examine_result_tv);
        examineResultDescribeTv = (TextView) findViewById(ResId.examine_result_describe_tv);
        checkResultTitle1Tv = (TextView) findViewById(ResId.check_result_title_1_tv);
        checkResultTitle2Tv = (TextView) findViewById(ResId.check_result_title_2_tv);


        // The report has to arrive under the "bean" extra, because it is dereferenced immediately
        // below. The log call serialises the whole object to JSON.
        TestReportResult testReportResult = (TestReportResult) getObjectExtra("bean");
        LogUtil.log("ssss",JsonUtils.toJson(testReportResult));

        // The bar title comes from the report itself, not from a fixed label as on the lab detail
        // screen.
        setBarTvText(1, testReportResult.getTitle());
        bingData(testReportResult);
    }

    private void bingData(TestReportResult bean) {
        examineHosNameTv.setText(getT(bean.inspectitemname));
        // Each row passes parallel color and text arrays with one entry per span: the label, then
        // the value, both in the same grey.
        Spanned spanned1 = ColorTextUtils.getColorText(new String[]{"#666666", "#666666"},
                new String[]{"姓名：", getT(bean.name)});
        patNameTv.setText(spanned1);
        // Gender goes through bean.getGender() rather than getT, so any fallback for an empty
        // value depends on that getter.
        Spanned spanned2 = ColorTextUtils.getColorText(new String[]{"#666666", "#666666"},
                new String[]{"性别：", bean.getGender()});
        patSexTv.setText(spanned2);
        Spanned spanned3 = ColorTextUtils.getColorText(new String[]{"#666666", "#666666"},
                new String[]{"年龄：", getT(bean.age)});
        patAgeTv.setText(spanned3);
        Spanned spanned4 = ColorTextUtils.getColorText(new String[]{"#666666", "#666666"},
                new String[]{"送检医生：", getT(bean.sjdocname)});
        checkDocNameSendTv.setText(spanned4);
        // The tester row gets an empty value and is then hidden, so it never shows on this screen
        // and reads nothing from the report.
        Spanned spanned5 = ColorTextUtils.getColorText(new String[]{"#666666", "#666666"},
                new String[]{"检验医生：", ""});
        checkDocNameTv.setText(spanned5);
        checkDocNameTv.setVisibility(View.GONE);

        // Unlike the other rows, the reviewer line is a plain concatenated string, not a colored
        // span.
        checkConfirmDocNameTv.setText("审核医生：" + getT(bean.checkdocname));

        // The send date uses bean.getSjdate() directly and does not pass through getT, so it is
        // not replaced by the placeholder.
        Spanned spanned6 = ColorTextUtils.getColorText(new String[]{"#666666", "#666666"},
                new String[]{"送检时间：", bean.getSjdate()});
        examineSendDateTv.setText(spanned6);
        Spanned spanned7 = ColorTextUtils.getColorText(new String[]{"#666666", "#666666"},
                new String[]{"检查时间：", getT(bean.inspectdate)});
        examineDateTv.setText(spanned7);

        // Both section headings depend on isBingli(): when it is true they switch to a different
        // pair, otherwise the generic result headings are used. The two bodies below fill the same
        // views either way.
        checkResultTitle1Tv.setText(bean.isBingli()?"肉眼所见":"检查结果");
        checkResultTitle2Tv.setText(bean.isBingli()?"病理诊断":"检查结果描述");

        examineResultTv.setText(getT(bean.inspectresult));
        examineResultDescribeTv.setText(getT(bean.inspectdes));

    }

    /**
     * Returns the placeholder 暂无 when s is null or zero-length, since TextUtils.isEmpty treats
     * both alike. For example, getT(null) and getT("") give the placeholder, while getT("45")
     * gives "45". A whitespace-only string is returned unchanged.
     */
    private String getT(String s) {
        return TextUtils.isEmpty(s)?"暂无":s;
    }
}
