/*
 * Lists the doctors and general-clinic entries of one department with pull-to-refresh, and opens
 * the matching registration screen on tap. A load can be triggered by onOption, by pull-to-refresh
 * or by onInitData. Each goes through doRequest, where the requesting flag allows one request at a
 * time. OnBack clears the flag, sorts general entries before doctors and shows an empty-state
 * message when nothing came back. The request object exists only after onViewCreated, which is why
 * onOption may only record a pending load.
 */
package mhos.ui.register;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.list.library.view.listener.OnLoadingListener;
import com.list.library.view.refresh.swipe.RefreshList;

import java.util.ArrayList;
import java.util.List;

import mhos.R;
import mhos.net.manager.registered.DeptDocCall;
import mhos.net.res.registered.YyghYyysVo;
import mhos.ui.activity.registered.HosRegisterDeptActivity;
import mhos.ui.activity.registered.HosRegisterDocActivity;
import mhos.ui.adapter.registered.DoctorListAdapter;

import modulebase.ui.pages.MBaseViewPage;
import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.ToastUtil;

/**
 * 医院科室 ->医生列表
 */
public class DoctorListPage extends MBaseViewPage implements AdapterView.OnItemClickListener{
    private RefreshList listView;
    private DoctorListAdapter adapter;
    private String hosId,deptId,scheduleKey;

    private DeptDocCall requester;

    /**
     * requesting also acts as a pending flag. onOption before onViewCreated sets it, and
     * onInitData then starts the load. onInitData and OnBack clear it.
     */
    private boolean requesting;

    public DoctorListPage(Context ctxt,String hosId,String deptId,String scheduleKey){
        super(ctxt,true);
        this.hosId=hosId;
        this.deptId=deptId;
        this.scheduleKey=scheduleKey;

    }

    //普通号放在最前，医生排在其后
    private List<YyghYyysVo> sortDocsFirst(List<YyghYyysVo> list){
        // Each non-doctor entry is given the general-clinic label and inserted at the front of
        // nums, so general entries end up in reverse order ahead of the doctors: [A, D1, B, D2]
        // gives [B, A, D1, D2].
        List<YyghYyysVo> docs=new ArrayList<>();
        List<YyghYyysVo> nums=new ArrayList<>();

        YyghYyysVo vo;
        for(int i=0;i<list.size();i++){
            vo=list.get(i);
            if(vo.isDoc()){
                docs.add(vo);
            }else{
                vo.ysxm="普通号";
                nums.add(0,vo);
            }
        }

        if(nums.size()>0){
            docs.addAll(0,nums);
        }
        return docs;
    }

    @Override
    public void OnBack(int code, Object resObj, String url, String way){
        // Cleared first so that a refresh can start again even after a failed load.
        requesting=false;
        if(code!=300){
            loadingFailed();
        }else{
            List<YyghYyysVo> list=(List<YyghYyysVo>) resObj;
            if(list==null){
                list=new ArrayList<>();
            }
            list=sortDocsFirst(list);
            adapter.setItems(list);
            if(adapter.getCount()==0){
                loadingSucceed(true,"当前没有医生排班",false);
            }else{
                loadingSucceed();
            }
        }
        // Ends the pull-to-refresh animation whatever the outcome.
        listView.onRenovationComplete();
        super.OnBack(code, resObj, url, way);
    }

    @Override
    public void doRequest() {
        if(requesting){
            return;
        }
        requesting=true;
        requester.request();
    }

    @Override
    public void onInitData(){
        // Runs only if onOption arrived before the view existed. The flag is cleared first because
        // doRequest ignores calls while it is set.
        if(!requesting){
            return;
        }
        requesting=false;
        doRequest();
    }


    //科室或者是医生-》 点回去不一样
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Both kinds of entry need a logged-in user; otherwise the login screen opens instead.
        if(!application.isLogin()){
            ToastUtil.show("请登录");
            ActivityNavigator.startActivity(application.getActivityClass("MAccountLoginActivity"));
            return;
        }

        YyghYyysVo vo = (YyghYyysVo) parent.getItemAtPosition(position);
        // Doctors open the doctor screen with hosId, the entry's ysid and deptId. Other entries
        // open the department screen with their own yyid and ksid.
        if(vo.isDoc()){
            ActivityNavigator.startActivity(HosRegisterDocActivity.class,new String[]{hosId,vo.ysid,deptId});
        }else{
            ActivityNavigator.startActivity(HosRegisterDeptActivity.class,new String[]{vo.yyid,vo.ksid});//医院id，科室id
        }
    }

    @Override
    public void onOption(int index) {
        if(requester==null){
            requesting=true;
            return;
        }
        doRequest();
    }

    @Override
    protected void onViewCreated() {
        setContentView(R.layout.mbase_view_list_swipe);
        listView=(RefreshList) findViewById(R.id.lv);
        listView.setBackgroundColor(0xfff1f1f1);
        adapter=new DoctorListAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOpenRefresh();//打开下拉刷新
        listView.setOnLoadingListener(new DoctorListLoadListener());
        setLayoutRefresh(listView.getSwipeLayout());

        requester=new DeptDocCall(this);
        requester.setDeptDocParams(hosId,deptId);
    }


    class DoctorListLoadListener implements OnLoadingListener{
        @Override
        public void onLoading(boolean isRefresh){
            doRequest();
        }
    }
}
