/*
 * Home screen for booking appointments. onCreate binds the views and builds a pager of eight date
 * pages. It then requests banner ads and index data. Responses come back through OnBack: an ad
 * list fills the banner and is cached, and index data supplies the latest order, which setOrder
 * draws as a card whose buttons depend on the order state. Most taps go through loginCheck, which
 * sends logged-out users to login first. Index data is reloaded on swipe refresh, on every
 * post-resume, on a targeted BespeakListInfo event and after an order action of type 1.
 */
package mroom.ui.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.library.baseui.util.date.DateUtil;
import com.library.baseui.util.date.DateUtil;
import com.library.baseui.utils.text.ColorTextUtils;
import com.library.baseui.view.page.ViewPagerNotSlide;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import modulebase.ui.adapter.MBasePageAdapter;
import modulebase.ui.pages.MBaseViewPage;
import modulebase.ui.view.bar.AppBarLayoutCustom;
import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.DataCache;
import modulebase.utils.other.ToastUtil;

import mroom.R;
import mroom.net.home.HomeAdRequest;
import mroom.net.home.HomeIndexRequest;
import mroom.net.res.account.IndexDataVO;
import mroom.net.res.order.GhBespeakList;
import mhos.net.res.registered.DeptsMinorRes;
import mroom.ui.activity.action.MRoomOrderNoBar;
import mroom.ui.activity.doc.MRoomDocSearchActivity;
import mroom.ui.activity.order.MRoomOrderActivity;
import mroom.ui.activity.order.MRoomOrderDetailActivity;
import mroom.ui.activity.order.MRoomWaitActivity;
import mroom.ui.activity.prescription.PrescriptionPatActivity;
import mroom.ui.event.BespeakListInfo;
import mroom.ui.pages.dept.DeptDocsPage;
import mroom.ui.dept.DeptPopup;
import mroom.ui.view.MRoomBannerRl;
import mroom.ui.view.MRoomTab;

import mvideo.ui.t3video.VideoLauncher;
import mvideo.ui.t3video.manager.VideoRoomLauncher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class MRoomHomeActivity extends MRoomOrderNoBar {
    private TextView titleTv;
    private CollapsingToolbarLayout collapsingTool;
    private AppBarLayoutCustom barLayout;
    private HomeIndexRequest indexManager;//首页数据管理
    private ImageView roomBackIv;//返回图标
    private TextView deptsTv;//选择科室信息

    private SwipeRefreshLayout sr;//刷新控件
    private MRoomBannerRl bannerRl;//轮播图等信息

    private MBasePageAdapter adapter;
    private ViewPagerNotSlide viewPager;//日期分页
    /**
     * Null means no department filter; onPopupBack sets it, and onPageSelected then asks the
     * visible page to reload.
     */
    private DeptsMinorRes dept;//选中的科室

    /**
     * Public accessor for the current selection, which may have changed since setViewPager passed
     * the older value into each page's constructor.
     */
    public DeptsMinorRes getDept() {
        return dept;
    }

    /**
     * Holds today's date in FORMAT_DATE as of the last pager build; onResume compares it with the
     * current date to decide whether the day tabs must be rebuilt.
     */
    private String timeWork;//上次工作时间

    /**
     * Latest order from a code 310 response; it is kept when a later response carries no order,
     * and the order-card click branches of loginCheck read it.
     */
    private GhBespeakList bookOrder;
    private View orderCard;
    private RelativeLayout lookAllRoderRl;
    private TextView waitPayStateTv;
    private TextView docNameTv;
    private View line1View;
    private TextView patMakeDateTv;
    private TextView patMakeTimeTv;
    private TextView patNameTv;
    private TextView orderPriceTv;
    private TextView orderTipsTv;
    private CardView orderPhoneCard;
    private CardView orderCancelCard;
    private CardView orderPayCard;
    private TextView orderPayTv;
    private TextView orderTestVideoTv;
    private CardView orderVideoCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mroom_activity_homme, true);
        initBar();
        findViewById(R.id.main_make_tv).setOnClickListener(this);
        findViewById(R.id.main_treat_tv).setOnClickListener(this);
        findViewById(R.id.main_me_tv).setOnClickListener(this);
        findViewById(R.id.main_doc_pipe_et).setOnClickListener(this);
        findViewById(R.id.room_back_iv).setOnClickListener(this);
        findViewById(R.id.look_all_order_tv).setOnClickListener(this);

        lookAllRoderRl = findViewById(R.id.look_all_roder_rl);
        orderCard = findViewById(R.id.order_card);
        line1View = findViewById(R.id.line_1_view);
        docNameTv = findViewById(R.id.doc_name_tv);
        waitPayStateTv = findViewById(R.id.wait_pay_state_tv);
        patMakeDateTv = findViewById(R.id.pat_make_date_tv);
        patMakeTimeTv = findViewById(R.id.pat_make_time_tv);
        patNameTv = findViewById(R.id.pat_name_tv);
        orderPriceTv = findViewById(R.id.order_price_tv);
        orderTipsTv = findViewById(R.id.order_tips_tv);

        orderPhoneCard = findViewById(R.id.order_phone_card);
        orderCancelCard = findViewById(R.id.order_cancel_card);
        orderPayCard = findViewById(R.id.order_pay_card);
        orderPayTv = findViewById(R.id.order_pay_tv);
        orderVideoCard = findViewById(R.id.order_video_card);
        orderTestVideoTv = findViewById(R.id.order_test_video_tv);

        bannerRl =  findViewById(R.id.banner_rl);
        deptsTv = findViewById(R.id.depts_tv);
        deptsTv.setOnClickListener(this);
        collapsingTool = findViewById(R.id.collapsing_tool);
        titleTv = findViewById(R.id.main_title_tv);

        viewPager = findViewById(R.id.view_pager);
        viewPager.addOnPageChangeListener(new PageChangeListener());// 滑动监听
        barLayout = findViewById(R.id.bar_layout);
        sr = findViewById(R.id.sr);
        sr.setOnRefreshListener(new RefreshListener());

        barLayout.setAppBarChangeListener(new AppBarOffsetListener());

        // Must exist before doRequest, which onCreate calls further down.
        indexManager = new HomeIndexRequest(this);
        bannerRl.setSwipeLayout(sr);

        setLayoutRefresh(sr);

        // Hidden until a code 310 response gives setOrder an order to show.
        orderCard.setVisibility(View.GONE);
        // Builds the adapter before anything reads adapter.pagers, which both the page listener
        // and the refresh listener do.
        setViewPager();
        // A null argument makes setData fall back to the cached index data, so a banner from an
        // earlier visit shows before any network answer arrives.
        setData(null);

        // Ads and index data are requested side by side; OnBack treats code 3 data as the ad list
        // and code 310 data as IndexDataVO.
        HomeAdRequest adRequest = new HomeAdRequest(this);
        adRequest.request();
        doRequest();
        // Registration lasts until onDestroy, which unregisters.
        EventBus.getDefault().register(this);
        VideoRoomLauncher.init(getApplication());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(BespeakListInfo bookEvent) {
        // Events are addressed by class name, so BespeakListInfo meant for another screen does not
        // trigger a reload here.
        if (!bookEvent.isTarget(this.getClass().getName())) {
            return;
        }
        doRequest();
    }

    // 设置广告
    private void setData(IndexDataVO data) {
        if (data == null) {
            data = (IndexDataVO) DataCache.get(DataCache.KEY_INDEX_DATA);
        }
        if (data == null) {
            return;
        }

        // For a logged-out user the banner alone ends the loading state; logged-in users reach
        // loadingSucceed through the code 310 branch of OnBack.
        if (!isLogin) {
            loadingSucceed();
        }

        bannerRl.setData(data.adsettings);
    }

    /**
     * Every id routed here needs a login; without one the user goes to the login screen with a
     * prompt, and id is ignored.
     */
    private void loginCheck(int id) {
        if (!isLogin) {
            ActivityNavigator.startActivity(application.getActivityClass("MAccountLoginActivity"));
            ToastUtil.show("请先登录");
            return;
        }

        if (id == R.id.main_doc_pipe_et) {
            ActivityNavigator.startActivity(MRoomDocSearchActivity.class, new String[]{"0"});
        } else if (id == R.id.main_make_tv || id == R.id.look_all_order_tv) {
            ActivityNavigator.startActivity(MRoomOrderActivity.class);
        } else if (id == R.id.main_treat_tv) {
            ActivityNavigator.startActivity(PrescriptionPatActivity.class);
        } else if (id == R.id.main_me_tv) {
            // The string "3" is passed to the main activity, and this screen closes instead of
            // staying under it.
            ActivityNavigator.startActivity(application.getActivityClass("MainActivity"), new String[]{"3"});
            finish();
        } else if(id == R.id.order_card){
            ActivityNavigator.startActivity(MRoomOrderDetailActivity.class, bookOrder);
        } else if(id == R.id.order_test_video_tv){
            VideoLauncher.startVideoActivity();
        }else if(id == R.id.order_phone_card){
            onPhoneHos();
        }else if(id == R.id.order_cancel_card){
            orderCancel(bookOrder);
        }else if(id == R.id.order_pay_card){
            // videoFree is true only when ddzt equals "4", and it is passed to payState.
            boolean videoFree = bookOrder.ddzt.equals("4");
            payState(bookOrder, videoFree);
        }else if(id == R.id.order_video_card){
            // Opens the waiting screen with ksid, ysid and hzid of the shown order, in that order.
            ActivityNavigator.startActivity(MRoomWaitActivity.class,
                    new String[]{bookOrder.ksid, bookOrder.ysid, bookOrder.hzid});
        }
    }


    @Override
    protected void doRequest() {
        indexManager.request();
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            MRoomHomeActivity.this.onPageSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    public void onPageSelected(int position) {
        // Lets the chosen date page react to its index; onPopupBack reuses it so the visible page
        // reloads after a department change.
        adapter.pagers.get(position).onOption(position);
    }

    class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            doRequest();
            // Reloads index data and only the visible date page; the other pages keep their data.
            adapter.pagers.get(viewPager.getCurrentItem()).doRequest();
        }
    }

    @Override
    public void OnBack(int what, Object data, String error, String url) {
        switch (what) {
            case 3:
                List ad = (List) data;
                // A null list becomes an empty one, so the banner is cleared and the cache never
                // stores null adsettings.
                if (ad == null) {
                    ad = new ArrayList<>();
                }
                IndexDataVO indexVO = new IndexDataVO();
                indexVO.adsettings = ad;
                setData(indexVO);
                // Cached after display so that setData(null) in a later onCreate can show these
                // ads straight away.
                DataCache.put(DataCache.KEY_INDEX_DATA, indexVO);
                break;
            case 310:
                IndexDataVO indexData = (IndexDataVO) data;
                // A missing order leaves bookOrder as it was, so the card keeps showing the
                // previous order.
                if(indexData != null && indexData.onlineOutpatient != null){
                    bookOrder = indexData.onlineOutpatient;
                }
                setOrder();
                loadingSucceed();
                break;
            // Any code other than 3 and 310 counts as a failed load.
            default:
                loadingFailed();
                break;
        }
        dialogDismiss();
        sr.setRefreshing(false);
        super.OnBack(what, data, error, "");
    }

    /**
     * With no order, both the card and the view-all row are hidden; otherwise the card text is
     * filled and the buttons are chosen from the order state.
     */
    private void setOrder(){
        if(bookOrder == null){
            orderCard.setVisibility(View.GONE);
            lookAllRoderRl.setVisibility(View.GONE);
            return;
        }
        lookAllRoderRl.setVisibility(View.VISIBLE);
        orderCard.setVisibility(View.VISIBLE);
        line1View.setVisibility(View.GONE);
        docNameTv.setText(bookOrder.ksmc+"   "+bookOrder.ysxm);
        patMakeDateTv.setText(bookOrder.getTime()+"  "+bookOrder.yyxh+"号");
        patMakeTimeTv.setText("  (约"+bookOrder.hysj+")");
        patNameTv.setText("就诊人："+bookOrder.getPatInfo());
        orderPriceTv.setText("挂号费："+ ColorTextUtils.formatPrice((Object) bookOrder.getGhf()));
        Spanned spanned = bookOrder.getOrderTips();
        if(spanned != null){
            orderTipsTv.setVisibility(View.VISIBLE);
            orderTipsTv.setText(spanned);
        }else{
            orderTipsTv.setVisibility(View.GONE);
        }

        // Every button is hidden first so each state shows only its own set; without this, a card
        // that went from state 0 to state 5 would keep the cancel button from state 0.
        waitPayStateTv.setVisibility(View.GONE);
        orderPhoneCard.setVisibility(View.GONE);
        orderCancelCard.setVisibility(View.GONE);
        orderPayCard.setVisibility(View.GONE);
        orderVideoCard.setVisibility(View.GONE);
        orderTestVideoTv.setVisibility(View.GONE);

        // Types 0 and 4 share the red "待支付" label, but 0 shows pay and cancel with the pay card
        // unselected, while 4 shows phone and pay with the pay card selected.
        switch (bookOrder.getOrderSateType()) {
            case 0://待支付
                waitPayStateTv.setVisibility(View.VISIBLE);
                orderTestVideoTv.setVisibility(View.VISIBLE);
                orderPayCard.setVisibility(View.VISIBLE);
                orderCancelCard.setVisibility(View.VISIBLE);
                orderPayCard.setSelected(false);
                orderPayTv.setSelected(false);
                waitPayStateTv.setText("待支付");
                waitPayStateTv.setTextColor(0xffe94746);
                break;
            case 4:
                waitPayStateTv.setVisibility(View.VISIBLE);
                orderTestVideoTv.setVisibility(View.VISIBLE);
                orderPhoneCard.setVisibility(View.VISIBLE);
                orderPayCard.setVisibility(View.VISIBLE);
                orderPayTv.setSelected(true);
                orderPayCard.setSelected(true);
                waitPayStateTv.setText("待支付");
                waitPayStateTv.setTextColor(0xffe94746);
                break;
            case 5://待就诊
                waitPayStateTv.setVisibility(View.VISIBLE);
                orderTestVideoTv.setVisibility(View.VISIBLE);
                orderPhoneCard.setVisibility(View.VISIBLE);
                orderVideoCard.setVisibility(View.VISIBLE);
                waitPayStateTv.setText("待就诊");
                break;
            // -1 and 3 show the same cancelled label.
            case -1:
            case 3://已取消
                orderPhoneCard.setVisibility(View.VISIBLE);
                waitPayStateTv.setVisibility(View.VISIBLE);
                waitPayStateTv.setText("已取消");
                break;
            case 1://已完成
                orderPhoneCard.setVisibility(View.VISIBLE);
                waitPayStateTv.setVisibility(View.VISIBLE);
                waitPayStateTv.setText("已完成");
                break;
            case 2://已逾期
                orderPhoneCard.setVisibility(View.VISIBLE);
                waitPayStateTv.setVisibility(View.VISIBLE);
                waitPayStateTv.setText("已逾期");
                break;
            // Any type not listed still shows the phone button and an error label.
            default:
                orderPhoneCard.setVisibility(View.VISIBLE);
                waitPayStateTv.setVisibility(View.VISIBLE);
                waitPayStateTv.setText("状态错误");
                break;
        }

        // Listeners are attached only once an order is shown; their taps reach onClick and then
        // loginCheck.
        orderPhoneCard.setOnClickListener(this);
        orderCancelCard.setOnClickListener(this);
        orderPayCard.setOnClickListener(this);
        orderVideoCard.setOnClickListener(this);
        orderTestVideoTv.setOnClickListener(this);
        orderCard.setOnClickListener(this);
    }


    //设置日期分页
    private void setViewPager() {
        // Holds the tab titles: index 0 is the no-date tab and indexes 1 to 7 are weekday labels.
        ArrayList<String> dataList = new ArrayList<>();
        dataList.add("不限\n日期");
        ArrayList<String> timeList = new ArrayList<>();
        ArrayList<MBaseViewPage> pages = new ArrayList<>();
        // The no-date page gets a null time, so it is not tied to any day.
        pages.add(new DeptDocsPage(this, 0, null, 2, dept));
        timeWork = DateUtil.formatDate(new Date(), DateUtil.FORMAT_DATE);
        // Offsets 1 to 7 from the current date give seven dated pages; a page's index equals its
        // day offset, so page 3 gets the date three days ahead.
        for (int i = 1; i < 8; i++) {//七天
            Date date = DateUtil.getDateAfterDays(i);
            dataList.add("星期" + DateUtil.getWeekDay(date));
            timeList.add(DateUtil.formatDate(date, DateUtil.FORMAT_SHORT_DATE));
            String time = DateUtil.formatDate(date, DateUtil.FORMAT_DATE);
            pages.add(new DeptDocsPage(this, i, time, 2, dept));
        }
        // A rebuild replaces the adapter and all pages, so earlier page instances are dropped.
        adapter = new MBasePageAdapter(pages);
        viewPager.setAdapter(adapter);
        MRoomTab tablayout = findViewById(R.id.view_pager_indicator);
        tablayout.setTabTxt(dataList);
        tablayout.setTabTimes(timeList);
        tablayout.setupWithViewPager(viewPager);
        tablayout.setTabMain();
    }

    //上滑监听
    class AppBarOffsetListener implements AppBarLayoutCustom.OnAppBarChangeListener {
        @Override
        public void onAppBarChange(AppBarLayout appBarLayout, int state, int i, int r) {
            //设置渐变监听
            if (!init) {
                init = true;
                collapsingTool.setScrimAnimationDuration(200);//设置渐变时间
                collapsingTool.setContentScrimResource(R.color.colorPrimary);// 设置渐变颜色
            }
            // i is the current offset and r the total scroll range; with r = 300 and i = -150 the
            // progress is 0.5.
            float tintProgress = (float) Math.abs(i) / r;//设置渐变值0-1

            // Pull-to-refresh works only in state 1, so a drag on a partly collapsed bar does not
            // start a refresh.
            sr.setEnabled(state == 1);

            // This is the distance left before the bar is fully collapsed.
            int diffTitle = r - Math.abs(i);//设置标题渐变alpha 完全展开到收缩的差距
            int titleHeight = titleTv.getHeight();//标题栏高度
            // While more than a title height remains, the title stays fully transparent.
            if (diffTitle > titleHeight) {
                tintProgress = 0.0F;
            }
            // Before layout the title height is 0, and the division below would fail, so the alpha
            // is left unchanged.
            if (titleHeight == 0) {
                return;
            }
            // Within the last title height, alpha rises linearly: with a title height of 100 and
            // diff 40, alpha is 0.6. When diff equals the height exactly, tintProgress is used;
            // for r = 300 and i = -200 that gives about 0.667.
            titleTv.setAlpha(diffTitle < titleHeight ? (float) 1 - (float) diffTitle / titleHeight : tintProgress);
        }
    }

    /**
     * Stays false until the first app bar callback.
     */
    private boolean init;

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Runs on every return to this screen, so the order card reflects changes made elsewhere.
        doRequest();
    }

    /**
     * Created on the first department tap and reused after that.
     */
    private DeptPopup popupDeptOption;

    @Override
    protected void onClick(int id) {
        // The department selector and back button work without a login; every other id goes
        // through loginCheck.
        if (id == R.id.depts_tv) {
            if (popupDeptOption == null) {
                popupDeptOption = new DeptPopup(this);
                popupDeptOption.setOnPopupBackListener(this);
            }
            popupDeptOption.showLocation(Gravity.BOTTOM);
        } else if (id == R.id.room_back_iv) {
            MRoomHomeActivity.this.onBackPressed();
        } else {
            loginCheck(id);
        }
    }

    @Override
    public void onPopupBack(int popupId, int type, Object data) {
        switch (type) {
            case 0:
                deptsTv.setText((String) data);
                dept = null;
                break;
            case 1:
                dept = (DeptsMinorRes) data;
                deptsTv.setText(dept.deptName);
                break;
        }
        popupDeptOption.dismiss();
        onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    protected void orderBusiness(int orderType, boolean isRefund, GhBespeakList bookingOrder, String msg) {
        // Only order type 1 reloads the index data here; other types change nothing on this
        // screen.
        if(orderType == 1){
            doRequest();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the pager was built on an earlier date, the day tabs are rebuilt: a build at 23:59
        // followed by a resume the next morning gives a new tab set, and setViewPager also updates
        // timeWork.
        String time = DateUtil.formatDate(new Date(), DateUtil.FORMAT_DATE);
        if (!TextUtils.isEmpty(timeWork) && !timeWork.equals(time)) {
            setViewPager();
        }
    }

}
