/*
 * Runs the first step of a medical-record copy application: it loads a purpose configuration, lets
 * the user pick purposes and copy contents, and passes the chosen texts and a remark to
 * CopyApplyActivity. onCreate runs initViews and then doRequest. The 300 response is parsed by
 * initData into purposes, each holding its own content items, after which setCopyContentData
 * creates the content adapter. Every purpose click rebuilds the shared copyContent list from the
 * current selection. Moving on and the bar option both require a logged-in user.
 */
package mmine.ui.activity.mailing;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import mmine.R;
import mmine.net.mailing.PurposeConfigTask;
import mmine.net.res.mailing.ConfigPurpose;
import mmine.net.res.mailing.PurposeConfigRes;
import mmine.ui.adapter.mailing.CopyContentAdapter;
import mmine.ui.adapter.mailing.CopyPurposeAdapter;

import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.ToastUtil;
import modulebase.ui.action.MBaseNormalBar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 病历邮寄申请
 */
public class CaseApplyActivity extends MBaseNormalBar implements CopyPurposeAdapter.OnPurposeClickListener {
    private RecyclerView mRclPurpose;
    private RecyclerView mRclCopyContent;
    private TextView mTvNext;
    private TextView mTvRemarksCount;
    private EditText mEtRemarksText;
    private CopyPurposeAdapter copyPurposeAdapter;
    private CopyContentAdapter copyContentAdapter;
    private PurposeConfigTask purposeManager;
    /**
     * Purposes parsed from the configuration, each holding its content items in configPurposeList;
     * copyContent is the flat list of all those items shown in the second grid.
     */
    private List<ConfigPurpose> copyPurpose = new ArrayList<>();
    private List<ConfigPurpose> copyContent = new ArrayList<>();
    private String purposeStr;
    private String contentStr;
    private String remarkStr;

    /**
     * Appends the content items of every purpose to copyContent, first marking every item of a
     * selected purpose as selected. Items of unselected purposes keep their current state. Because
     * it only appends, copyContent must be cleared beforehand, as onPurposeClick does. Example:
     * purpose A (items x, y) selected and B (item z) not selected gives x, y, z, with x and y
     * selected.
     */
    private void initClickPurpose() {
        for (int i = 0; i < copyPurposeAdapter.getItemCount(); i++) {
            if (copyPurposeAdapter.getItem(i).isSelectState) {
                for (int j = 0; j < copyPurposeAdapter.getItem(i).configPurposeList.size(); j++) {
                    copyPurposeAdapter.getItem(i).configPurposeList.get(j).isSelectState = true;
                }
            }
            copyContent.addAll(copyPurposeAdapter.getItem(i).configPurposeList);
        }
    }

    /**
     * Each key of the configValue JSON object becomes a purpose, and its value is parsed as a JSON
     * array whose elements become that purpose's content items. For example, {"A":["x","y"]}
     * yields purpose A with items x and y. Malformed JSON ends in loadingFailed; a null response
     * is ignored.
     */
    private void initData(PurposeConfigRes res) {
        if (res == null) return;
        try {
            copyPurpose.clear();
            JSONObject object = new JSONObject(res.getConfigValue());
            for (Iterator<String> iter = object.keys(); iter.hasNext(); ) {
                ConfigPurpose purposeBean = new ConfigPurpose();
                String key = iter.next();
                String value = object.get(key).toString();
                purposeBean.purposeText = key;
                JSONArray array = new JSONArray(value);
                for (int i = 0; i < array.length(); i++) {
                    ConfigPurpose beanitem = new ConfigPurpose();
                    // Elements are taken via toString, so non-string array entries become their
                    // JSON text.
                    beanitem.purposeText = array.get(i).toString();
                    purposeBean.configPurposeList.add(beanitem);
                }
                copyPurpose.add(purposeBean);
            }
            copyPurposeAdapter.addData(copyPurpose);
            setCopyContentData();
        } catch (JSONException e) {
            e.printStackTrace();
            loadingFailed();
        }
    }

    /**
     * Creates and attaches a new content adapter each time; onClick treats a null adapter as not
     * yet loaded.
     */
    private void setCopyContentData() {
        initClickPurpose();
        copyContentAdapter = new CopyContentAdapter(this);
        copyContentAdapter.setData(copyContent);
        mRclCopyContent.setAdapter(copyContentAdapter);
    }


    @Override
    public void OnBack(int what, Object result, String msg, String url) {
        // Only code 300 counts as success; any other result shows the failure state.
        switch (what) {
            case 300:
                loadingSucceed();
                initData((PurposeConfigRes) result);
                break;
            default:
                loadingFailed();
                break;
        }
        super.OnBack(what, result, msg, url);
    }

    @Override
    protected void doRequest() {
        super.doRequest();
        // The task is configured only on the first call; later calls only resend the same request.
        if (purposeManager == null) {
            purposeManager = new PurposeConfigTask(this);
            purposeManager.requestCopyInfo();
        }
        purposeManager.request();
    }

    protected void initViews() {
        mRclPurpose = (RecyclerView) findViewById(R.id.rclPurpose);
        mRclCopyContent = (RecyclerView) findViewById(R.id.rclCopyContent);
        mTvNext = (TextView) findViewById(R.id.tvNext);
        mTvRemarksCount = (TextView) findViewById(R.id.tvRemarksCount);
        mEtRemarksText = (EditText) findViewById(R.id.etRemarksText);
        mTvNext.setOnClickListener(this);
        GridLayoutManager purposeLayoutManager = new GridLayoutManager(this, 3);
        GridLayoutManager copyContentLayoutManager = new GridLayoutManager(this, 3);
        mRclPurpose.setLayoutManager(purposeLayoutManager);
        mRclCopyContent.setLayoutManager(copyContentLayoutManager);
        copyPurposeAdapter = new CopyPurposeAdapter(this);
        copyPurposeAdapter.setOnPurposeClickListener(this);
        mRclPurpose.setAdapter(copyPurposeAdapter);

        mEtRemarksText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the remark's current length after every edit.
                mTvRemarksCount.setText(String.valueOf(editable.length()));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_apply, true);
        setBarBack();
        setBarColor();
        setBarTvText(1, "病历复印申请");
        setBarTvText(2, 0xff0893ff, "我的申请");
        initViews();
        doRequest();
    }

    @Override
    protected void onClick(int id) {
        super.onClick(id);
        if (id == R.id.tvNext) {
            // Logged-out users are sent to the login screen, which is looked up by name through
            // the application, before any input is read.
            if (!isLogin) {
                ToastUtil.show("请登录");
                ActivityNavigator.startActivity(application.getActivityClass("MAccountLoginActivity"));
                return;
            }

            // The content adapter exists only after the configuration has loaded, so Next does
            // nothing until then.
            if (copyContentAdapter == null) {
                return;
            }
            purposeStr = copyPurposeAdapter.getPurposeText();
            contentStr = copyContentAdapter.getContentText();
            remarkStr = mEtRemarksText.getText().toString();
            // The three strings are passed in the order purpose, content, remark.
            ActivityNavigator.startActivity(CopyApplyActivity.class, new String[]{purposeStr, contentStr, remarkStr});
        }
    }

    @Override
    protected void option() {
        super.option();
        // The bar option is login-gated in the same way as Next.
        if (!isLogin) {
            ToastUtil.show("请登录");
            ActivityNavigator.startActivity(application.getActivityClass("MAccountLoginActivity"));
            return;
        }
        ActivityNavigator.startActivity(application.getActivityClass("HospitaliPatQueryActivity"), new String[]{"5"});
    }

    @Override
    public void onPurposeClick(View view, int position) {
        // Clearing first is needed because initClickPurpose appends; the rebuilt list then goes to
        // the existing content adapter.
        copyContent.clear();
        initClickPurpose();
        copyContentAdapter.setData(copyContent);
    }
}
