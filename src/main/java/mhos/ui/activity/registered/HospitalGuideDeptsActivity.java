/*
 * Lists the sub-departments under one department code of a hospital in a RefreshList without
 * paging. HospitalDeptsMinorCall is set with the hospital id and code from the extras, and its
 * type-300 reply fills GuideDeptAdapter. Tapping a row opens HospitalDocsActivity for that
 * department.
 */
package mhos.ui.activity.registered;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.list.library.view.refresh.swipe.RefreshList;

import java.util.List;

import mhos.res.LayoutRes;
import mhos.res.ResId;
import mhos.net.manager.registered.HospitalDeptsMinorCall;
import mhos.net.res.registered.DeptsMinorRes;
import mhos.ui.adapter.registered.GuideDeptAdapter;

import modulebase.ui.action.MBaseNormalBar;
import modulebase.utils.other.ActivityNavigator;

public class HospitalGuideDeptsActivity extends MBaseNormalBar implements AdapterView.OnItemClickListener{
    RefreshList lv;
    private GuideDeptAdapter adapter;
    private HospitalDeptsMinorCall manager;
    /**
     * Kept as a field because onItemClick passes it on to the doctor screen.
     */
    private String hosId;
    @Override
    public void OnBack(int type, Object result, String error, String encrypt) {
        switch (type){
            case 300:
                List<DeptsMinorRes> resList= (List<DeptsMinorRes>) result;
                adapter.setItems(resList);
                loadingSucceed();
                break;
            default:
                loadingFailed();
                break;
        }
         super.OnBack(type, result, error, encrypt);
    }

    @Override
    protected void doRequest() {
        manager.request();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.mbase_view_list_swipe,true);
        setBarColor();
        setBarBack();
        lv= (RefreshList) findViewById(ResId.lv);
        // No loading listener is set, since the list is filled by a single request.
        lv.setOnLoadingListener(null);
        lv.setOnItemClickListener(this);
        adapter=new GuideDeptAdapter(this);
        lv.setAdapter(adapter);
        manager=new HospitalDeptsMinorCall(this);
        hosId=getStringExtra("arg0");
        String deptCode=getStringExtra("arg1");
        String type=getStringExtra("arg2");
        // The arg2 extra is used only as the bar title.
        setBarTvText(1,type);
        manager.setDeptcodeParams(hosId,deptCode);
        doRequest();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Class<?> cls= HospitalDocsActivity.class;
        DeptsMinorRes bean=adapter.getItem(position);
        // Uses the same argument order as the department picker: department id, name, then
        // hospital id.
        ActivityNavigator.startActivity(cls, bean.ksid,bean.deptName,hosId);
    }

}
