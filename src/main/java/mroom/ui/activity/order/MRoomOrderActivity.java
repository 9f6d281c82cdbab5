/*
 * Lists the user's appointments in a RecyclerView with swipe-to-refresh. Requests, paging,
 * payment, cancellation and phone actions come from MRoomOrderBar, and results return through
 * setAdapterOrderData and orderBusiness. The activity registers with EventBus in onCreate and
 * unregisters in onDestroy. Incoming BespeakListInfo events addressed to it either reload the list
 * (code 3) or update one row. Row taps and buttons are routed through OrderActionListener.
 */
package mroom.ui.activity.order;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.list.library.adapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import mroom.R;
import mroom.net.res.order.GhBespeakList;
import mroom.ui.activity.MRoomHomeActivity;
import mroom.ui.activity.action.MRoomOrderBar;
import mroom.ui.adapter.order.MRoomOrderAdapter;
import mroom.ui.event.BespeakListInfo;
import mvideo.ui.t3video.VideoLauncher;

import modulebase.utils.other.ActivityNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MRoomOrderActivity extends MRoomOrderBar {

    RecyclerView viewRv;
    SwipeRefreshLayout viewSl;
    MRoomOrderAdapter adapter;

    /**
     * Builds eight fixed sample items; ddzt is i-1, so it runs from "-1" for the first item to "6"
     * for the last.
     */
    public List<GhBespeakList> getData() {
        List<GhBespeakList> data=new ArrayList<>();
        for(int i=0;i<3+5;i++) {
            GhBespeakList g1 = new GhBespeakList();
            g1.ksmc = "内分泌科名医";
            g1.yymc = "天天乐";
            g1.hyrq = "6月7日";
            g1.yylx = "1";
            g1.yyxh = "23";
            g1.hysj = "9:30-9:45";
            g1.patname = "陈冠希 " + i + "号";
            g1.zjhm = "110101199001010000";
            g1.ghf = "100.0";
            g1.ddzt= (i-1)+"";
            data.add(g1);
        }
        return data;
    }

    /**
     * Must run after viewSl and viewRv are looked up. The same refresh layout is handed to both
     * the base bar and the adapter, so both can drive and stop it.
     */
    protected void initializeView() {
        setLayoutRefresh(viewSl);

        viewRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MRoomOrderAdapter();
        viewRv.setAdapter(adapter);
        adapter.setOpenRefresh(viewSl);
        adapter.setOnOrderListener(new OrderActionListener());
        adapter.setOnLoadingListener(new PageLoadingListener());

    }

    class OrderActionListener implements MRoomOrderAdapter.OrderListener {
        @Override
        public void onItemClick(GhBespeakList data) {
            ActivityNavigator.startActivity(MRoomOrderDetailActivity.class, data);
        }

        @Override
        public void onPay(boolean isPay, GhBespeakList data) {
            payState(data,isPay);
        }

        @Override
        public void onPhone(GhBespeakList data) {
            onPhoneHos();
        }

        @Override
        public void onCancel(GhBespeakList data) {
            orderCancel(data);
        }

        /**
         * When isTxy is true the video screen starts without any order data. Otherwise the wait
         * screen gets ksid, ysid and hzid in that order.
         */
        @Override
        public void onVideo(boolean isTxy, GhBespeakList data) {
            if(isTxy){
                VideoLauncher.startVideoActivity();
            }else {
                ActivityNavigator.startActivity(MRoomWaitActivity.class, new String[]{data.ksid,data.ysid,data.hzid});
            }
        }


    }

    class PageLoadingListener implements BaseRecyclerViewAdapter.OnLoadingListener {
        @Override
        public void onLoading(boolean reLoad) {
            // A pull-to-refresh reloads from the first page; reaching the end asks for the next.
            if (reLoad) {
                doRequest();
                return;
            }
            requestNextPage();
        }
    }

    /**
     * Called with each page of results. The spinner is stopped first, then isRe replaces the rows
     * and anything else appends them.
     */
    @Override
    protected void setAdapterOrderData(List<GhBespeakList> bespeakList, boolean isRe, boolean hasMore) {
        if (viewSl.isRefreshing())
            viewSl.setRefreshing(false);

        if (isRe){
            adapter.setData(bespeakList);
        }else {
            adapter.addData(bespeakList);
        }

        adapter.setLoadMore(hasMore);
        // The empty state is decided after merging, so an empty later page does not hide rows that
        // are already shown.
        loadingSucceed(adapter.getItemCount() == 0, true);
    }

    /**
     * Only what == 1 is handled: the row is updated here, and a code-1 event is sent to
     * MRoomHomeActivity so that screen can apply the same change.
     */
    @Override
    protected void orderBusiness(int what, boolean isExe, GhBespeakList info, String msg) {
        if (what == 1) {
            adapter.setOrderUpdate(info);
            BespeakListInfo info2 = new BespeakListInfo();
            info2.bespeakList = info;
            info2.code=1;
            info2.setTargets(new Class[]{MRoomHomeActivity.class});
            EventBus.getDefault().post(info2);
        }
    }

    /**
     * Runs on the main thread because it touches the adapter. Events whose targets do not include
     * this class name are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(BespeakListInfo info) {
        if (!info.isTarget(getClass().getName()))
            return;

        if(info.code==3){
            doRequest();
            return;
        }

        adapter.setOrderUpdate(info.bespeakList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mbase_view_rc_swipe,true);
        setBarBack();
        setBarColor();
        initBar();
        setBarTvText(1,"我的预约");

        viewSl = (SwipeRefreshLayout) findViewById(R.id.view_sl);
        viewRv = (RecyclerView) findViewById(R.id.view_rv);
        initializeView();
        viewRv.setBackgroundColor(0xFFEEF4FB);
        loadingSucceed();

        doRequest();

        //注册eventBus
        EventBus.getDefault().register(this);
    }

    @Override
    public void onBackPressed() {
       // With arg0 "1", back returns to MRoomHomeActivity and closes this screen. Any other value,
       // including a missing extra, uses the default back behaviour.
       String arg0= getStringExtra("arg0");
       if("1".equals(arg0)){
           ActivityNavigator.backToActivity(MRoomHomeActivity.class);
           finish();
       }else{
           super.onBackPressed();
       }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
