/*
 * Shows hospital headlines in a RecyclerView and reloads them when an EmptyParam aimed at this
 * class is posted. The screen registers with the default EventBus in onCreate and unregisters in
 * onDestroy. NewsHeadlineTask results return through OnBack, where code 300 means success.
 */
package dranodor.ui.activity.hos;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.List;

import modulebase.ui.action.MBaseNormalBar;

import dranodor.AppRes;
import dranodor.net.hospital.api.NewsHeadlineTask;
import dranodor.ui.param.EmptyParam;
import dranodor.ui.adapter.hos.MDocHosNewsAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述:医院头条
 */

public class MDocHosNewsActivity extends MBaseNormalBar {

    private RecyclerView rc;
    private MDocHosNewsAdapter adapter;
    private NewsHeadlineTask manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppRes.Layout.mbase_view_rc,true);
        setBarBack();
        setBarColor();
        setBarTvText(1, "医院头条");

        rc = (RecyclerView) findViewById(AppRes.Id.rc);
        rc.setBackgroundColor(0xfff5f5f5);
        rc.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MDocHosNewsAdapter();
        rc.setAdapter(adapter);
        adapter.setOnItemClickListener(true);

        manager = new NewsHeadlineTask(this);
        // Registration happens before the first request, so reload events are received for as long
        // as this screen lives.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        doRequest();
    }

    @Override
    protected void doRequest() {
        if(manager!=null){
            // The headline service is set again before each request, so event-driven reloads make
            // the same call.
            manager.setHeadlineService();
            manager.request();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(EmptyParam param){
        // Events aimed at other classes are ignored; MDocPlatformNoticeDetailActivity posts one
        // targeted at this class after a notice loads.
        if(!param.isTarget(getClass().getName()))
            return;

        doRequest();//重新加载头条列表
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public void OnBack(int what, Object obj, String code, String msg) {
        switch (what){
            // Every code other than 300 is treated as a failure.
            case 300:
                loadingSucceed();
                List datas= (List) obj;
                adapter.setData(datas);
                break;
            default:
                loadingFailed();
                break;
        }
        super.OnBack(what, obj, code, msg);
    }
}
