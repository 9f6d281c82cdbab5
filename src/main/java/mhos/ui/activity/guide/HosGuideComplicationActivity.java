/*
 * Shows the companion symptoms for one chosen symptom and lets the user tick some before asking
 * for recommended departments. Loading runs in two steps. First, DeptLoader, primed in onCreate
 * with the symptom id, answers with code 500, and its list fills the adapter's dept section. Then
 * a SymptomDetailLoader for the symptom and its part is created and answers with code 900 to fill
 * the details. The Next button joins the ticked ids and hands them to HosGuideDeptActivity.
 */
package mhos.ui.activity.guide;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import mhos.R;
import mhos.net.guide.DeptLoader;
import mhos.net.guide.SymptomDetailLoader;
import mhos.net.manager.registered.HospitalDeptsMinorCall;
import mhos.net.res.guide.SymptomRes;
import mhos.net.res.registered.DeptsMinorRes;
import mhos.ui.activity.registered.HospitalDocsActivity;
import mhos.ui.adapter.guide.ComplicationAdapter;
import mhos.ui.adapter.guide.DeptSelectListener;

import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.ToastUtil;
import modulebase.ui.action.MBaseNormalBar;

/**
 * Description:伴随症状
 */

public class HosGuideComplicationActivity extends MBaseNormalBar {

    private ListView listLv;
    private SymptomRes bean;
    /**
     * Null until the first step succeeds; doRequest uses this to decide which step to retry.
     */
    private SymptomDetailLoader manager;
    private DeptLoader guideDeptDataManager;
    private HospitalDeptsMinorCall daptManager;
    private ComplicationAdapter adapter;


    /**
     * 伴随症状选定
     */

    class SymptomSelectCallback implements DeptSelectListener {
    }


    @Override
    public void OnBack(int what, Object result, String hint, String more) {
        // Any progress dialog is closed before the result is handled, whatever the code.
        dialogDismiss();
        switch (what) {
            case 500:
                List listSymptom = (List) result;
                adapter.setDepts(listSymptom);
                // A new detail loader is created on each code-500 reply, carrying the current
                // symptom's id and part id.
                manager = new SymptomDetailLoader(this);
                manager.setParams(bean.id, bean.partId);
                manager.request();
                break;
            case 300:
                List depList = (List) result;
                if (depList == null || depList.size() == 0) {
                    ToastUtil.show("科室获取失败");
                    return;
                }
                DeptsMinorRes dept = (DeptsMinorRes) depList.get(0);
                ActivityNavigator.startActivity(HospitalDocsActivity.class, new String[]{dept.ksid, dept.deptName, daptManager.getHosId()});
                break;
            case 900:
                List listDetail = (List) result;
                adapter.setDetails(listDetail);
                // Only the second step marks loading as succeeded; the first step leaves loading
                // open while the detail request runs.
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
        // Before the first step succeeds, a retry reloads the dept data; after that, a retry
        // reloads only the details.
        if (manager != null) manager.request();
        else guideDeptDataManager.request();
    }

    @Override
    protected void onClick(int viewId) {
        ArrayList<String> checkedIds = adapter.checkedIds;
        // With nothing ticked, the user gets a prompt and the list scrolls to the position equal
        // to the adapter's dept count.
        if (checkedIds.size() == 0) {
            ToastUtil.show("请选择您的症状");
            listLv.setSelection(adapter.getDeptCount());
            return;
        }
        String mIds = "";
        // Ids are joined in tick order with commas and no trailing separator. Example: ticking
        // "12" then "7" gives "12,7", which HosGuideDeptActivity splits back apart.
        for (int i = 0; i < checkedIds.size(); i++) {
            String id = checkedIds.get(i);
            if (TextUtils.isEmpty(mIds)) mIds = id;
            else mIds += "," + id;
        }
        ActivityNavigator.startActivity(HosGuideDeptActivity.class, new String[]{mIds});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hos_activity_guide_complication, true);
        setBarColor();
        setBarBack();
        bean = (SymptomRes) getObjectExtra("bean");
        setBarTvText(1, bean.symName);
        findViewById(R.id.next_tv).setOnClickListener(this);
        listLv = (ListView) findViewById(R.id.lv);
        adapter = new ComplicationAdapter();
        adapter.setListener(new SymptomSelectCallback());
        listLv.setAdapter(adapter);
        guideDeptDataManager = new DeptLoader(this);
        guideDeptDataManager.setSymptomParams(bean.id, null);
        doRequest();
    }
}
