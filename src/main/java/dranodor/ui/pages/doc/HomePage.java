/*
 * Builds and runs the doctor-side home screen. onViewCreated inflates the layout, wires click and
 * tab listeners, sets up the three lists, creates DocHomeTask and registers with EventBus.
 * onInitData first binds any cached DocHomeRes, then requests fresh data. Results come back
 * through OnBack: code 300 rebinds and caches the home data, code 3 delivers the knowledge plate
 * list for the popup, and any other code marks loading as failed. onClick sends each view id to a
 * screen, and ids checked after the login test need a signed-in user. RangeTagParam events update
 * like and read counts in the knowledge list until onDestory unregisters.
 */
package dranodor.ui.pages.doc;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import modulebase.data.MsgNew;
import modulebase.db.newmsg.NewMsgDb;
import modulebase.net.config.NetConfig;
import modulebase.ui.activity.MBaseActivity;
import modulebase.ui.activity.MBaseWebFlyActivity;
import modulebase.ui.model.KeyValuePair;
import modulebase.ui.model.OptionItem;
import modulebase.ui.pages.MBaseViewPage;
import modulebase.ui.view.banner.TextBannerView;
import modulebase.util.image.ImageLoader;
import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.DataCache;
import modulebase.utils.other.ToastUtil;

import dranodor.R;
import dranodor.net.doc.api.DocHomeTask;
import dranodor.net.doc.knowledge.KnowPlateListTask;
import dranodor.net.res.home.DocAction;
import dranodor.net.res.home.DocHomeRes;
import dranodor.net.res.home.DocNews;
import dranodor.net.res.know.DocKnowPlateRes;
import dranodor.net.res.know.DocKnowRes;
import dranodor.ui.activity.MDocFunsActivity;
import dranodor.ui.activity.doc.MDocQueryActivity;
import dranodor.ui.activity.hos.MDocHosNewsActivity;
import dranodor.ui.activity.know.MDocKnowPlateActivity;
import dranodor.ui.activity.nurse.NetNurseMainActivity;
import dranodor.ui.adapter.DecorationTagDoc;
import dranodor.ui.adapter.MDocsAdapter;
import dranodor.ui.adapter.know.MDocKnowAdapter;
import dranodor.ui.param.RangeTagParam;
import dranodor.ui.popup.TabsPopup;
import dranodor.ui.view.MDocBannerRl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */

public class HomePage extends MBaseViewPage implements View.OnClickListener {

    //请求
    private DocHomeTask homeRequest;

    /**
     * These views are looked up once in onViewCreated, and most methods use them without null
     * checks, so they assume onViewCreated has already run.
     */
    private SwipeRefreshLayout refreshLayout;
    private MDocBannerRl bannerView;
    private TextView knowMoreTv;
    private TextBannerView textBanner;
    private LinearLayout textBannerLayout;
    private RelativeLayout hotDocLayout;
    private RelativeLayout recommendLayout;
    private LinearLayout consultLayout;
    private TextView consultPriceTv;
    private View knowLayout;
    private TabLayout tabLayout;
    private ImageView checkupIv, nurseIv;
    private TextView checkupNameTv, nurseNameTv;
    private TextView checkupMsg1Tv, nurseMsg1Tv;
    private TextView checkupMsg2Tv, nurseMsg2Tv;

    private MDocKnowAdapter knowAdapter;
    private MDocsAdapter hotDocAdapter, recommendAdapter;

    /**
     * Holds at most five plates shown as tabs, with the locally built "推荐" plate at index 0.
     * HomeTabListener reads it by tab position, so tab i shows tabPlates[i].
     */
    private List<DocKnowPlateRes> tabPlates;
    private TabsPopup plateDialog;
    private KnowPlateListTask knowRequest;
    /**
     * Holds the full plate list from KnowPlateListTask (result 3). A null result is stored as an
     * empty list.
     */
    private List<DocKnowPlateRes> knowPlates;
    /**
     * Built once from knowPlates in the same order, so a popup index maps straight back to
     * knowPlates in onPopupBack.
     */
    private List<String> plateNames;
    /**
     * Set once the plate list has arrived and never cleared, so the list is fetched at most once
     * per page instance.
     */
    private boolean plateLoaded;
    /**
     * Element 0 of getCOnsultPrice() from the last bind, passed as the only extra to the
     * fast-consult screen. It stays null until a response has been bound.
     */
    private String consultPrice;

    public HomePage(Context context) {
        super(context);
    }

    @Override
    protected void onViewCreated() {
        // The layout must be inflated before any findViewById below, or every lookup would fail.
        setContentView(R.layout.mdoc_page_home);
        hotDocLayout = (RelativeLayout) findViewById(R.id.mdoc_home_hot_doc_rl);
        recommendLayout = (RelativeLayout) findViewById(R.id.mdoc_home_recommend_rl);
        consultLayout = (LinearLayout) findViewById(R.id.mdoc_home_consult_view_ll);
        consultPriceTv = (TextView) findViewById(R.id.mdoc_consult_price_tv);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.sr);
        bannerView = (MDocBannerRl) findViewById(R.id.banner_rl);
        textBannerLayout = (LinearLayout) findViewById(R.id.home_text_banner_ll);
        textBanner = (TextBannerView) findViewById(R.id.home_text_banner_view);
        tabLayout = (TabLayout) findViewById(R.id.view_pager_indicator);
        tabLayout.addOnTabSelectedListener(new HomeTabListener());//tab点击
        findViewById(R.id.mdoc_know_more_iv).setOnClickListener(this);//更多

        checkupIv = (ImageView) findViewById(R.id.mdoc_tj_iv);
        checkupNameTv = (TextView) findViewById(R.id.mdoc_tj_name_tv);//产品名字
        checkupMsg1Tv = (TextView) findViewById(R.id.mdoc_tj_msg1_tv);//产品信息
        checkupMsg2Tv = (TextView) findViewById(R.id.mdoc_tj_msg2_tv);//产品信息
        nurseIv = (ImageView) findViewById(R.id.mdoc_nj_iv);
        nurseNameTv = (TextView) findViewById(R.id.mdoc_nj_name_tv);//产品名字
        nurseMsg1Tv = (TextView) findViewById(R.id.mdoc_nj_msg1_tv);//产品信息
        nurseMsg2Tv = (TextView) findViewById(R.id.mdoc_nj_msg2_tv);//产品信息
        findViewById(R.id.mdoc_home_doc_ll).setOnClickListener(this);
        findViewById(R.id.mdoc_hot_more_tv).setOnClickListener(this);
        findViewById(R.id.mdoc_recommend_more_tv).setOnClickListener(this);
        findViewById(R.id.mdoc_tj_rl).setOnClickListener(this);//体检中心
        findViewById(R.id.mdoc_nj_rl).setOnClickListener(this);
        findViewById(R.id.mdoc_home_network_ll).setOnClickListener(this);
        findViewById(R.id.mdoc_home_ill_ll).setOnClickListener(this);
        findViewById(R.id.mdoc_home_nurse_ll).setOnClickListener(this);//护士服务
        findViewById(R.id.mdoc_home_fun1_tv).setOnClickListener(this);
        findViewById(R.id.mdoc_home_fun2_tv).setOnClickListener(this);
        findViewById(R.id.mdoc_home_fun3_tv).setOnClickListener(this);
        findViewById(R.id.mdoc_home_fun4_tv).setOnClickListener(this);
        findViewById(R.id.mdoc_home_fun5_tv).setOnClickListener(this);
        findViewById(R.id.mdoc_home_fun6_tv).setOnClickListener(this);
        findViewById(R.id.mdoc_home_fun7_tv).setOnClickListener(this);
        findViewById(R.id.mdoc_home_fun8_tv).setOnClickListener(this);//全部功能
        findViewById(R.id.mdoc_home_consult_fast_rl).setOnClickListener(this);//快速会诊
        textBanner.setOnClickListener(this);
        // The page handles pull-to-refresh itself, and setLayoutRefresh also hands the same layout
        // to the base page.
        refreshLayout.setOnRefreshListener(new RefreshListener());
        setLayoutRefresh(refreshLayout);

        knowMoreTv = (TextView) findViewById(R.id.mdoc_home_know_more_tv);
        knowMoreTv.setOnClickListener(this);
        knowLayout = findViewById(R.id.mdoc_home_know_ll);
        RecyclerView knowRecycler = (RecyclerView) findViewById(R.id.mdoc_home_know_rv);
        knowAdapter = new MDocKnowAdapter(1, application);
        knowAdapter.setRecyclerViewType(context, knowRecycler, 1);
        knowRecycler.setAdapter(knowAdapter);

        RecyclerView hotDocRecycler = (RecyclerView) findViewById(R.id.mdoc_home_hot_rc);
        // Hot doctors scroll sideways. setHasFixedSize tells RecyclerView that adapter changes
        // never resize the list itself.
        LinearLayoutManager hotLayout = new LinearLayoutManager(context);
        hotLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        hotDocRecycler.setLayoutManager(hotLayout);
        hotDocRecycler.setHasFixedSize(true);
        hotDocAdapter = new MDocsAdapter(context);
        hotDocRecycler.setAdapter(hotDocAdapter);
        hotDocRecycler.addItemDecoration(new DecorationTagDoc());

        RecyclerView recommendRecycler = (RecyclerView) findViewById(R.id.mdoc_home_recommend_rc);
        // This local LinearLayoutManager hides the RelativeLayout field of the same name for the
        // rest of the method; the field set earlier is not touched.
        LinearLayoutManager recommendLayout = new LinearLayoutManager(context);
        recommendLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        recommendRecycler.setLayoutManager(recommendLayout);
        recommendRecycler.setHasFixedSize(true);
        recommendAdapter = new MDocsAdapter(context);
        recommendRecycler.setAdapter(recommendAdapter);
        recommendRecycler.addItemDecoration(new DecorationTagDoc());

        // The task is created after all views exist, because its results come back through OnBack,
        // which binds straight into them.
        homeRequest = new DocHomeTask(this);

        // The matching unregister is in onDestory. Events arrive in onBack(RangeTagParam).
        EventBus.getDefault().register(this);//事件刷新
    }


    @Override
    public void onInitData() {
        // Binds cached data first so the screen fills at once, before the network reply arrives.
        bindHome(null);
        doRequest();
    }

    @Override
    public void doRequest() {
        homeRequest.request();
    }

    @Override
    protected void onRefreshListener() {
        super.onRefreshListener();
        // A pull-to-refresh also clears the application session on top of what the base page does.
        application.clearSession();
    }

    /**
     * 绑定产品数据
     */
    private void bindTopAction(int type, DocAction action) {
        // A null action leaves that card as the layout drew it. Types other than 1 and 2 are
        // ignored.
        if (action == null) return;
        switch (type) {
            case 1:
                // Both cards use the same mipmap as their placeholder image.
                ImageLoader.display(context, action.picUrl, R.mipmap.mdoc_home_tj, 5, checkupIv);
                checkupNameTv.setText(action.title);//标题
                checkupMsg1Tv.setText(action.synopsis);//描述
                checkupMsg2Tv.setVisibility(View.GONE);
                break;
            case 2:
                ImageLoader.display(context, action.picUrl, R.mipmap.mdoc_home_tj, 5, nurseIv);
                nurseNameTv.setText(action.title);//标题
                nurseMsg1Tv.setText(action.synopsis);//描述
                nurseMsg2Tv.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 绑定新闻
     */
    private void bindNews(List<DocNews> newsList) {
        // Each news item becomes a pair (tag name → title). For example, 3 items give 3 pairs and
        // a visible strip.
        List<KeyValuePair> news = new ArrayList<>();
        if (newsList != null) {
            for (int i = 0; i < newsList.size(); i++) {
                DocNews temp = newsList.get(i);
                KeyValuePair pair = new KeyValuePair();
                pair.key = temp.tagName;
                pair.value = temp.title;
                news.add(pair);
            }
            // When newsList is null, the strip's visibility stays as it was, but the banner still
            // gets an empty list.
            textBannerLayout.setVisibility(news.size() == 0 ? View.GONE : View.VISIBLE);//没有内容隐藏
        }
        textBanner.setData(news);
    }

    /**
     * 绑定知识
     */
    private void bindKnowledge(List<DocKnowPlateRes> pts, List<DocKnowRes> knowledges) {
        // A null list turns into just the "推荐" tab. For example, 7 plates become 8 after the
        // insert, and only the first 5 (推荐 + 4) become tabs.
        if (pts == null) pts = new ArrayList<>();
        DocKnowPlateRes p = new DocKnowPlateRes();
        p.moduleName = "推荐";
        pts.add(0, p);
        tabPlates = pts.size() > 5 ? pts.subList(0, 5) : pts;
        if (knowledges == null) knowledges = new ArrayList<>();
        knowAdapter.setData(knowledges);
        // "More" is shown only when there are more than two items: 3 shows it, 2 hides it. An
        // empty list hides the whole section.
        knowMoreTv.setVisibility(knowledges.size() > 2 ? View.VISIBLE : View.GONE);
        knowLayout.setVisibility(knowledges.size() == 0 ? View.GONE : View.VISIBLE);//没有数据隐藏
        // Tabs left from an earlier bind are reused by index, and only missing ones are added
        // before their text is set.
        for (int i = 0; i < tabPlates.size(); i++) {//设置tab标签名字
            DocKnowPlateRes p1 = tabPlates.get(i);
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) {
                tab = tabLayout.newTab();
                tabLayout.addTab(tab);
            }
            tab.setText(p1.moduleName);
        }
        // A selected tab that goes passes its selection on, so "推荐" is selected first.
        if (tabLayout.getSelectedTabPosition() >= tabPlates.size()) tabLayout.getTabAt(0).select();
        // Trims extra tabs from the end. For example, 5 existing tabs and 3 plates remove index 4,
        // then index 3.
        while (tabLayout.getTabCount() > tabPlates.size()) {
            tabLayout.removeTabAt(tabLayout.getTabCount() - 1);
        }
    }

    /**
     * bindData
     */
    private void bindHome(DocHomeRes response) {
        // A fresh response is cached. A null one falls back to the cache, and if nothing is cached
        // the method returns without touching the loading state.
        if (response != null) DataCache.put(DataCache.DOC_HOME_KEY, response);
        if (response == null) response = (DocHomeRes) DataCache.get(DataCache.DOC_HOME_KEY);
        if (response == null) return;
        bindTopAction(1, response.getTj());
        bindTopAction(2, response.getNj());
        bannerView.setContent(application);
        bannerView.setData(response.adsettings);
        bindNews(response.newsList);
        bindKnowledge(response.knowledgeModuleList, response.knowledge);
        hotDocAdapter.setData(response.docRecommendList);
        recommendAdapter.setData(response.docFamousList);
        hotDocLayout.setVisibility(hotDocAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        recommendLayout.setVisibility(recommendAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        // The consult block is hidden when deptPrice is null or empty.
        consultLayout.setVisibility(response.deptPrice == null || response.deptPrice.size() == 0 ? View.GONE : View.VISIBLE);
        // getCOnsultPrice() must return at least two elements: index 0 is kept for navigation and
        // index 1 is displayed.
        consultPrice = response.getCOnsultPrice()[0];
        consultPriceTv.setText(response.getCOnsultPrice()[1]);
        // Loading is marked successful for cached data as well, so a cached screen shows even if
        // the request later fails.
        loadingSucceed();
    }

    @Override
    public void OnBack(int what, Object data, String code, String message) {
        // Code 3 is the plate list, code 300 is home data, and any other code marks loading as
        // failed.
        switch (what) {
            case 3:
                knowPlates = (List<DocKnowPlateRes>) data;
                if (knowPlates == null) knowPlates = new ArrayList<>();
                plateLoaded = true;
                // Calling showPlateDialog again now that plateLoaded is true opens the popup
                // instead of requesting again.
                showPlateDialog();
                break;
            case 300:
                DocHomeRes response = (DocHomeRes) data;
                bindHome(response);
                // The unread counts from the response are saved through NewMsgDb only while a user
                // is logged in.
                if (isLogin()) {
                    MsgNew msg = new MsgNew();
                    msg.countUnReadMessage = response.countUnReadMessage;
                    msg.noReadCConsultMessage = response.noReadCConsultMessage;
                    msg.noReadOutpatientMessage = response.noReadOutpatientMessage;
                    NewMsgDb.saveMsgNew(msg);
                }
                break;
            default:
                loadingFailed();
                break;
        }
        // Runs after every result, so the pull spinner stops and the dialog from showPlateDialog
        // closes even on failure.
        refreshLayout.setRefreshing(false);
        dialogDismiss();
        super.OnBack(what, data, code, message);
    }

    private void showPlateDialog() {
        if (knowRequest == null) knowRequest = new KnowPlateListTask(this);
        // The first call only starts the request and shows a dialog. OnBack code 3 then calls back
        // in to open the popup.
        if (!plateLoaded) {
            knowRequest.request();
            dialogShow();
            return;
        }
        if (plateNames == null) {
            plateNames = new ArrayList<>();
            for (int i = 0; i < knowPlates.size(); i++) {
                plateNames.add((knowPlates.get(i)).moduleName);
            }
        }
        // The popup is built once with the cached names and reused on later clicks.
        if (plateDialog == null) {
            plateDialog = new TabsPopup((Activity) context);
            plateDialog.setOnPopupBackListener(this);
            plateDialog.setTabs(plateNames);
        }
        plateDialog.showLocation(Gravity.BOTTOM);
    }

    @Override
    public void onClick(View view) {
        // Ids checked before the login test open for anyone. Every later id needs login; for
        // example, tapping the checkup card while logged out shows "请登录" and opens login.
        int id = view.getId();
        if (id == R.id.mdoc_home_fun8_tv) {
            ActivityNavigator.startActivity(MDocFunsActivity.class);
            return;
        }
        if (id == R.id.mdoc_know_more_iv) {
            showPlateDialog();
            return;
        }
        if (id == R.id.mdoc_hot_more_tv) {
            ActivityNavigator.startActivity(MDocQueryActivity.class);
            return;
        }
        if (id == R.id.mdoc_recommend_more_tv) {
            ActivityNavigator.startActivity(MDocQueryActivity.class);
            return;
        }
        if (id == R.id.mdoc_home_doc_ll) {
            ActivityNavigator.startActivity(MDocQueryActivity.class);
            return;
        }
        if (id == R.id.mdoc_home_know_more_tv) {
            ActivityNavigator.startActivity(MDocKnowPlateActivity.class);
            return;
        }
        if (id == R.id.home_text_banner_view) {
            ActivityNavigator.startActivity(MDocHosNewsActivity.class);
            return;
        }
        if (id == R.id.mdoc_home_fun1_tv) {
            // Screens outside this module are looked up by class name through the application,
            // with string extras passed as an array.
            ActivityNavigator.startActivity(application.getActivityClass("HosGuideActivity"));
            return;
        }
        if (id == R.id.mdoc_home_fun2_tv) {
            // fun2 and fun3 open the same screen, telling it apart only by the extra "3" or "4".
            ActivityNavigator.startActivity(application.getActivityClass("HospitaOptionlActivity"), new String[]{"3"});
            return;
        }
        if (id == R.id.mdoc_home_fun3_tv) {
            ActivityNavigator.startActivity(application.getActivityClass("HospitaOptionlActivity"), new String[]{"4"});
            return;
        }

        if (application.isLogin() == false) {//没登录
            ToastUtil.show("请登录");
            ActivityNavigator.startActivity(application.getActivityClass("MAccountLoginActivity"));
            return;
        }
        if (id == R.id.mdoc_home_ill_ll) {
            ActivityNavigator.startActivity(application.getActivityClass("ContinuationMainActivity"));
            return;
        }
        if (id == R.id.mdoc_tj_rl) {//体检
            // The current token is put into the web URL as a query parameter before the hash
            // route, and the OptionItem carries title and URL to MBaseWebFlyActivity.
            String token = NetConfig.getToken();
            OptionItem item = new OptionItem();
            item.selected = true;
            item.id = 1;
            item.title = "体检中心";
            item.tag = "https://wx.health.example/bzb/?token=" + token + "#/check/index";
            ActivityNavigator.startActivity(MBaseWebFlyActivity.class, item);
            return;
        }
        if (id == R.id.mdoc_nj_rl) {
            ((MBaseActivity) context).functionNotOpened();
            return;
        }
        if (id == R.id.mdoc_home_network_ll) {
            ActivityNavigator.startActivity(application.getActivityClass("MRoomHomeActivity"));
            return;
        }
        if (id == R.id.mdoc_home_nurse_ll) {//护士
            ActivityNavigator.startActivity(NetNurseMainActivity.class);
            return;
        }
        if (id == R.id.mdoc_home_fun4_tv) {
            ((MBaseActivity) context).functionNotOpened();
            return;
        }
        if (id == R.id.mdoc_home_fun5_tv) {
            ActivityNavigator.startActivity(application.getActivityClass("HospitaliPatQueryActivity"), new String[]{"1"});
            return;
        }
        if (id == R.id.mdoc_home_fun6_tv) {
            ActivityNavigator.startActivity(application.getActivityClass("HospitaliPatQueryActivity"), new String[]{"3"});
            return;
        }
        if (id == R.id.mdoc_home_fun7_tv) {
            ActivityNavigator.startActivity(application.getActivityClass("HospitaliPatQueryActivity"), new String[]{"2"});
            return;
        }
        if (id == R.id.mdoc_home_consult_fast_rl) {//快速会诊
            // consultPrice comes from the last bind and is null if nothing was ever bound.
            ActivityNavigator.startActivity(application.getActivityClass("HospitalDeptsConsultActivity"), new String[]{consultPrice});
        }
    }

    /**
     * Runs on the main thread, since it touches the adapter. Events whose target is another class
     * are dropped, and startIndex chooses which adapter update runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(RangeTagParam param) {
        if (param.isTarget(getClass().getName()) == false) return;
        switch (param.startIndex) {
            case 1://阅读
                knowAdapter.setitemReads(param.tag, param.endIndex);
                break;
            case 0://点赞
                knowAdapter.setitemLikes(param.tag, param.count);
                break;
            case -1://点赞或阅读
                knowAdapter.setLikesOrReads(param.tag, param.count, param.endIndex);
                break;
            case -4://点赞
                knowAdapter.setitemLikes(param.tag);
                break;
        }
    }

    @Override
    public void onDestory() {
        // Pairs with the register in onViewCreated, so the bus no longer holds this page.
        EventBus.getDefault().unregister(this);
        // A post still playing stops, so the player lets go of this page's list.
        if (knowAdapter != null) knowAdapter.stopPlay();
    }

    @Override
    public void onPopupBack(int id, int index, Object object) {
        // Index -1 means no plate was picked and passes a null id. Any other index reads
        // knowPlates, which lines up with plateNames in the popup.
        String tab = index > -1 ? knowPlates.get(index).id : null;
        ActivityNavigator.startActivity(MDocKnowPlateActivity.class, new String[]{tab});
    }

    /**
     * Tab 0 is the inline "推荐" list. Choosing any other tab opens that plate's screen, then tab 0
     * is selected again after 100 ms. If the tab stayed selected, a second tap would only reach
     * the empty onTabReselected, and no screen would open.
     */
    class HomeTabListener implements TabLayout.OnTabSelectedListener {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            int position = tab.getPosition();
            // Position 0 is also what gets selected when code selects tab 0, so skipping it keeps
            // those programmatic selections from opening a screen.
            if (position == 0) return;
            ActivityNavigator.startActivity(MDocKnowPlateActivity.class, new String[]{tabPlates.get(position).id});
            tabLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tabLayout.getTabAt(0).select();
                }
            }, 100);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }
}
