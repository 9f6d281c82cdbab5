/*
 * Shows the nurse's service orders in five tabs that cannot be swiped, one NurseOrderPage per
 * status title, and keeps them current through EventBus messages. initViewpager builds the pages
 * before it registers for events, so listPager is filled before any handler runs. Each handler
 * first checks that the message targets this activity. It then calls doRequest on the pages whose
 * lists the event affects, and these always include tab 0. doRequest on the activity itself
 * fetches separately through OrdersListCall.
 */
package dranodor.ui.activity.nurse.order;

import android.os.Bundle;

import com.library.baseui.view.page.ViewPagerNotSlide;

import java.util.ArrayList;

import modulebase.ui.action.MBaseNormalBar;
import modulebase.ui.adapter.MBasePageAdapter;
import modulebase.ui.event.BackClassEvent;
import modulebase.ui.pages.MBaseViewPage;

import dranodor.R;
import dranodor.net.nurse.api.OrdersListCall;
import dranodor.ui.param.IndexParam;
import dranodor.ui.param.text.TextParam;
import dranodor.ui.pages.nurse.NurseOrderPage;
import dranodor.ui.view.tab.TabMsgNew;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyServiceActivity extends MBaseNormalBar {

    private ViewPagerNotSlide viewPager;
    private TabMsgNew indicator;

    private ArrayList<MBaseViewPage> listPager;
    /**
     * Tab order matters. The index of each title is passed to its NurseOrderPage, and the event
     * handlers use the same index, so 0 is all orders and 4 is served.
     */
    private String[] title = {"全部", "待安排", "待支付", "待服务", "已服务"};
    private MBasePageAdapter adapter;

    private ArrayList<MBaseViewPage> getViews() {
        listPager = new ArrayList<>();
        for (int i = 0; i < title.length; i++)
            listPager.add(new NurseOrderPage(this, i));
        return listPager;
    }

    /**
     * 初始化ViewPager
     */
    private void initViewpager() {
        indicator = (TabMsgNew) findViewById(R.id.view_pager_indicator);
        viewPager = (ViewPagerNotSlide) findViewById(R.id.view_pager);
        // With five pages, a limit of 4 keeps every page alive off screen, so refreshes from the
        // event handlers also reach pages the user is not looking at.
        viewPager.setOffscreenPageLimit(4);
        adapter = new MBasePageAdapter(getViews());
        viewPager.setAdapter(adapter);
        indicator.setupWithViewPager(viewPager);
        indicator.setTabTxt(title);
        indicator.setTabMain();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    private OrdersListCall ordersManager;

    @Override
    protected void doRequest() {
        super.doRequest();
        // The call object is created once and reused, with resetPage run before every request.
        if (ordersManager == null) {
            ordersManager = new OrdersListCall(this);
        }
        ordersManager.resetPage();
        ordersManager.request();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mdoc_activity_my_service);
        setBarTvText(1, "我的护理");
        setBarBack();
        setBarColor();
        initViewpager();
        doRequest();
    }

    //--------------------------------接收消息--------------------------------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(BackClassEvent e) {
        if (!e.isTarget(this.getClass().getName())) {
            return;
        }
        // Type 6 refreshes the all tab and the served tab (index 4). Other types are ignored.
        if (e.type == 6) {
            listPager.get(0).doRequest();
            listPager.get(4).doRequest();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(IndexParam e) {
        if (!e.isTarget(this.getClass().getName())) {
            return;
        }
        // Each case refreshes the first tab plus one other. Case 3 refreshes index 3, case 5
        // refreshes index 4, and any other index refreshes nothing.
        switch (e.index) {
            case 1:
                listPager.get(0).doRequest();
                listPager.get(1).doRequest();
                break;
            case 2:
                listPager.get(0).doRequest();
                listPager.get(2).doRequest();
                break;
            case 3:
                listPager.get(0).doRequest();
                listPager.get(3).doRequest();
                break;
            case 5:
                listPager.get(0).doRequest();
                listPager.get(4).doRequest();
                break;
            default:
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(TextParam e) {
        // Unlike the other two handlers, the target check here receives the activity instance
        // rather than its class name.
        if (!e.isTarget(this)) {
            return;
        }
        listPager.get(0).doRequest();
        // The all tab is refreshed for every targeted text. The five listed codes also refresh the
        // tabs at indices 1 and 2, which are pending arrangement and pending payment.
        if ("NURSE_ARRANGE_DISTRIBUTIVER".equals(e.text) || "NURSE_ARRANGE".equals(e.text) || "NURSE_CANCEL".equals(e.text) || "NURSE_CHANGE_TIME".equals(e.text) || "NURSE_DOC_CANCEL".equals(e.text)) {
            listPager.get(1).doRequest();
            listPager.get(2).doRequest();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
