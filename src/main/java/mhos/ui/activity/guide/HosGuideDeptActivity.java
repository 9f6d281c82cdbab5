/*
 * Lists the departments recommended for a set of symptom ids. The ids arrive as one
 * comma-separated "arg0" string, are split into a list and passed to DeptLoader, whose code-500
 * reply fills DeptAdapter. A code-300 reply takes the first department in its list and opens
 * HospitalDocsActivity with that department's id and name and a hospital id.
 */
package mhos.ui.activity.guide;

import android.os.Bundle;

import com.list.library.view.refresh.swipe.RefreshList;

import java.util.Arrays;
import java.util.List;

import mhos.R;
import mhos.net.guide.DeptLoader;
import mhos.net.manager.registered.HospitalDeptsMinorCall;
import mhos.net.res.registered.DeptsMinorRes;
import mhos.ui.activity.registered.HospitalDocsActivity;
import mhos.ui.adapter.guide.DeptAdapter;
import mhos.ui.adapter.guide.DeptSelectListener;

import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.ToastUtil;
import modulebase.ui.action.MBaseNormalBar;

/**
 * Description: 推荐科室
 */

public class HosGuideDeptActivity extends MBaseNormalBar {


    private HospitalDeptsMinorCall daptManager;
    private DeptLoader manager;
    private DeptAdapter adapter;

    class DeptSelectCallback implements DeptSelectListener {
    }

    @Override
    public void OnBack(int what, Object result, String hint, String more) {
        dialogDismiss();
        List list;
        switch (what) {
            case 300:
                list = (List) result;
                // An empty or null list shows a toast and returns at once, before the base OnBack
                // runs.
                if (list == null || list.size() == 0) {
                    ToastUtil.show("科室获取失败");
                    return;
                }
                DeptsMinorRes dept = (DeptsMinorRes) list.get(0);
                ActivityNavigator.startActivity(HospitalDocsActivity.class, new String[]{dept.ksid, dept.deptName, daptManager.getHosId()});
                break;
            // Code 500 is the only path that marks loading as succeeded.
            case 500:
                list = (List) result;
                adapter.setItems(list);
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
        setContentView(R.layout.mbase_view_list_more, true);
        setBarColor();
        setBarBack();
        setBarTvText(1, "推荐科室");
        RefreshList listView = (RefreshList) findViewById(R.id.lv);
        adapter = new DeptAdapter();
        adapter.setListener(new DeptSelectCallback());
        listView.setAdapter(adapter);
        manager = new DeptLoader(this);
        String stringExtra = getStringExtra("arg0");
        // Example: "12,7" becomes ["12","7"], and a string with no comma yields a one-item list.
        // Arrays.asList returns a fixed-size list backed by the split array.
        List<String> ids = Arrays.asList(stringExtra.split(","));
        manager.setDetailParams(ids, null);
        doRequest();
    }


}
