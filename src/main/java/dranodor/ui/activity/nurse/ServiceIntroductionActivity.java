/*
 * Shows one nurse service item, fetched by the id in the "arg0" intent extra, and allows booking
 * only after the user agrees to a protocol. onCreate binds the views and starts the detail
 * request; a 500 result fills the screen through initData and then asks for the protocol title.
 * Tapping the title fetches the help details (800), builds an OptionItem and opens
 * NurseProtocolActivity. Agreement lives in isSelect and is saved in DataCache as "1" or "0", both
 * when the checkbox is toggled and when a FlagParam event arrives. The tab bar and the scroll
 * position follow each other using the measured heights of the sections.
 */
package dranodor.ui.activity.nurse;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.baseui.utils.text.ColorTextUtils;

import modulebase.util.image.ImageLoader;
import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.DataCache;
import modulebase.utils.other.ToastUtil;
import modulebase.ui.action.MBaseNormalBar;
import modulebase.ui.model.OptionItem;

import dranodor.R;
import dranodor.net.help.HelpDetailsCall;
import dranodor.net.help.SysCommentCall;
import dranodor.net.nurse.detail.NurseServiceDetailCall;
import dranodor.net.res.nurse.NurseServiceRes;
import dranodor.net.res.other.HelpDetailsRes;
import dranodor.ui.param.FlagParam;
import dranodor.ui.view.tab.TabLayoutView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc:网约护士服务项目介绍界面
 */
public class ServiceIntroductionActivity extends MBaseNormalBar {

    private NestedScrollView scrollView;

    private LinearLayout serviceIntroduceLl;

    private LinearLayout suitableCrowdLl;

    private ImageView servicePictures;

    private TextView name;

    private TextView technology;

    private TextView money;

    private TextView money2;

    private TextView protocolNameTv;

    private TextView selectTv;

    private TextView serviceTimeTv;

    private TextView serviceIntroducetv;

    private TextView suitableCrowdtv;

    private TextView mattersNeedingAttentiontv;

    private NurseServiceDetailCall serveDetailsManager;
    private NurseServiceRes nurseServiceRes;

    private SysCommentCall manager;
    private HelpDetailsCall detailsManager;

    private int height1, height2;

    private TabLayoutView tabLayoutView;
    private HelpDetailsRes help;
    private OptionItem web;
    /**
     * Three states: null means no choice has been stored, so tapping the checkbox opens the
     * protocol instead of toggling; true is the only state that allows booking.
     */
    private Boolean isSelect;

    //==============================数据获取==============================

    @Override
    protected void doRequest() {
        if (serveDetailsManager == null) {
            serveDetailsManager = new NurseServiceDetailCall(this);
        }
        // The id comes from the intent on every call, so a repeated request asks for the same
        // service.
        serveDetailsManager.setId(getStringExtra("arg0"));
        serveDetailsManager.request();
    }

    /**
     * 显示界面数据
     */
    @SuppressLint("SetTextI18n")
    private void initData() {
        // Html.fromHtml turns the HTML markup in these three fields into styled text for each
        // section.
        serviceIntroducetv.setText(Html.fromHtml(nurseServiceRes.serveContent));
        suitableCrowdtv.setText(Html.fromHtml(nurseServiceRes.suitedCrowd));
        mattersNeedingAttentiontv.setText(Html.fromHtml(nurseServiceRes.attention));
        //加载图片
        ImageLoader.loadImage(this, nurseServiceRes.imageUrl, R.mipmap.default_image, servicePictures);
        //项目名称
        name.setText(nurseServiceRes.serveName);
        //项目简介
        technology.setText(nurseServiceRes.serveIntro);
        //项目价格
        money.setText("￥" + nurseServiceRes.getServePrice());
        money2.setText("￥" + nurseServiceRes.getServePrice());
        // The tabs and scroll listeners are set up here rather than in initViews, so they exist
        // only after a 500 result; each later 500 result attaches new listeners.
        tabLayoutView = (TabLayoutView) findViewById(R.id.tab_layout_view);
        tabLayoutView.setOnTabOptionListener(new TabSelectListener());
        scrollView = (NestedScrollView) findViewById(R.id.nested_scroll_view);
        scrollView.setOnScrollChangeListener(new ScrollListener());
        scrollView.setOnTouchListener(new ScrollTouchListener());
        String[] strings = new String[]{"服务介绍", "适应人群", "注意事项"};
        tabLayoutView.setTabTitle(strings);
        //显示服务时长
        Spanned stringHask = ColorTextUtils.getColorText(new String[]{"#999999", "#FF0000"},
                new String[]{"服务时长", nurseServiceRes.serveTime + "小时"});
        serviceTimeTv.setText(stringHask);
        // Restores the agreement choice from an earlier visit; an empty value leaves isSelect
        // null.
        String select = DataCache.get(DataCache.NURSE_PROTOCOL_SELECT);
        if (TextUtils.isEmpty(select)) {
            selectTv.setSelected(false);
            isSelect = null;
        } else {
            switch (select) {
                case "1":
                    isSelect=true;
                    break;
                case "0":
                    isSelect=false;
                    break;
                // Any other stored value returns early, so isSelect and selectTv stay as they
                // were.
                default:
                    return;
            }
            selectTv.setSelected(isSelect);
        }
    }

    //==============================点击事件==============================

    @Override
    protected void onClick(int id) {
        if (id == R.id.immediate_appointment_cb) {
            // Unboxing is done only after the null check; when agreed, the whole NurseServiceRes
            // goes to the reservation screen, otherwise the toast names the protocol shown in
            // protocolNameTv.
            if (isSelect != null && isSelect) {
                ActivityNavigator.startActivity(ReservationServiceActivity.class, nurseServiceRes);
            } else {
                ToastUtil.show("请先阅读" + protocolNameTv.getText().toString());
            }
        } else if (id == R.id.select_tv) {
            if (isSelect == null) {
                // With no stored choice, tapping the checkbox acts as a tap on the protocol title,
                // so the user is led to read the protocol first.
                protocolNameTv.performClick();
                return;
            }
            isSelect = !isSelect;
            selectTv.setSelected(isSelect);
            if (isSelect) {
                DataCache.put(DataCache.NURSE_PROTOCOL_SELECT, "1");

            } else {
                DataCache.put(DataCache.NURSE_PROTOCOL_SELECT, "0");
            }
        } else if (id == R.id.protocol_name_tv) {
            // web is built only by an 800 result, and later taps reuse it without a new request;
            // if that result was null, web exists but help is null, so every later tap just shows
            // the toast.
            if (web != null) {
                if (help == null) {
                    ToastUtil.show("协议异常");
                    return;
                }
                ActivityNavigator.startActivity(NurseProtocolActivity.class, web);
            } else {
                helpDetailsData();
            }

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(FlagParam flag) {
        // Events for other targets are ignored; a matching event sets agreement directly and saves
        // it as "1" or "0", just as a toggle does.
        if (!flag.isTarget(this)) {
            return;
        }
        isSelect = flag.flag;
        selectTv.setSelected(isSelect);
        if (isSelect) {
            DataCache.put(DataCache.NURSE_PROTOCOL_SELECT, "1");

        } else {
            DataCache.put(DataCache.NURSE_PROTOCOL_SELECT, "0");
        }
    }

    //==============================初始化==============================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mdoc_activity_service_introduction, true);
        setBarBack();
        setBarColor();
        setBarTvText(1, "服务介绍");
        initViews();
        // The guard prevents registering twice; onDestroy unregisters.
        doRequest();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    /**
     * 通过id找到控件
     */

    private void initViews() {

        serviceIntroduceLl = (LinearLayout) findViewById(R.id.mdco_service_introduce_ll);
        suitableCrowdLl = (LinearLayout) findViewById(R.id.mdoc_suitable_crowd_ll);


        servicePictures = (ImageView) findViewById(R.id.service_description_pictures_img);


        name = (TextView) findViewById(R.id.service_description_name_tv);

        technology = (TextView) findViewById(R.id.service_description_technology_tv);

        money = (TextView) findViewById(R.id.service_description_money_tv);
        money2 = (TextView) findViewById(R.id.service_description_money_tv2);
        protocolNameTv = (TextView) findViewById(R.id.protocol_name_tv);
        selectTv = (TextView) findViewById(R.id.select_tv);
        serviceTimeTv = (TextView) findViewById(R.id.service_time_tv);

        serviceIntroducetv = (TextView) findViewById((R.id.mdoc_service_introduce_tv));

        suitableCrowdtv = (TextView) findViewById(R.id.mdoc_suitable_crowd_tv);
        mattersNeedingAttentiontv = (TextView) findViewById(R.id.mdco_matters_needing_attention_tv);//注意事项
        findViewById(R.id.immediate_appointment_cb).setOnClickListener(this);
        selectTv.setOnClickListener(this);
        protocolNameTv.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Set while a tab tap is driving the scroll, so that ScrollListener does not move the tab
     * selection back during that scroll.
     */
    private boolean isScrollTab;

    class ScrollListener implements NestedScrollView.OnScrollChangeListener {

        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            if (isScrollTab) {
                return;
            }
            // Example with section heights 800 and 600: scrollY 500 selects tab 0, 900 selects tab
            // 1, and 1500 selects tab 1 and then tab 2.
            if (scrollY >= serviceIntroduceLl.getHeight()) {
                tabLayoutView.selectTab(1, false);
            } else {
                tabLayoutView.selectTab(0, false);
            }
            if (scrollY >= serviceIntroduceLl.getHeight() + suitableCrowdLl.getHeight()) {
                tabLayoutView.selectTab(2, false);
            }
        }
    }

    /**
     * 选择tab后动的scrollView画面
     */
    class TabSelectListener implements TabLayoutView.OnTabOptionListener {

        @Override
        public void onTabSelected(int position) {
            isScrollTab = true;
            // The offsets are measured on the first tab tap and reused afterwards; they are
            // measured again only while both are still zero. Tab 1 scrolls to the end of the intro
            // section, and tab 2 to the sum of both sections.
            if (height1 == 0 && height2 == 0) {
                height1 = serviceIntroduceLl.getHeight();
                height2 = serviceIntroduceLl.getHeight() + suitableCrowdLl.getHeight();
            }
            switch (position) {
                case 0:
                    scrollView.scrollTo(0, 0);
                    break;
                case 1:
                    scrollView.scrollTo(0, height1);
                    break;
                case 2:
                    scrollView.scrollTo(0, height2);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * 滑动scroll触摸事件
     */
    class ScrollTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Any touch hands control back to the scroll listener; returning false lets the scroll
            // view still handle the gesture.
            isScrollTab = false;
            return false;
        }
    }

    @Override
    public void OnBack(int what, Object object, String error, String extra) {
        // 500 carries the NurseServiceRes, 501 is a detail failure, 6200 is the protocol name
        // shown inside 《》, 800 and 801 are the help-details results, and 6301 only shows its
        // error.
        switch (what) {
            case 500:
                nurseServiceRes = (NurseServiceRes) object;
                initData();
                protocolData();
                break;
            case 501:
                loadingFailed();
                ToastUtil.show(error);
                break;
            case 6200:
                loadingSucceed();
                protocolNameTv.setText("《" + object + "》");

                break;
            case 6301:
                ToastUtil.show(error);
                break;
            case 800:
                help = (HelpDetailsRes) object;
                dialogDismiss();
                web = new OptionItem();
                // web is assigned before this check, so a null result still marks the details as
                // loaded.
                if (help == null) {
                    ToastUtil.show("协议异常");
                    return;
                }
                // A URL type puts the source URL in tag with id 1; any other type puts the content
                // in extra with id 2.
                if ("URL".equals(help.newsType)) {
                    web.tag = help.sourceUrl;
                    web.title = help.title;
                    web.id =1;
                } else {
                    web.extra = help.content;
                    web.id =2;
                    web.title = help.title;
                }
                ActivityNavigator.startActivity(NurseProtocolActivity.class, web);
                break;
            case 801:
                dialogDismiss();
                ToastUtil.show(error);
                break;
        }
        // The superclass also receives every code after the local handling.
        super.OnBack(what, object, error, extra);
    }

    public void protocolData() {
        if (manager == null) {
            manager = new SysCommentCall(this);
            // The key is set once, when the call is created; later requests reuse the configured
            // call.
            manager.setNurseAgreementKey();
        }

        manager.request();
    }

    private void helpDetailsData() {
        if (detailsManager == null) {
            detailsManager = new HelpDetailsCall(this);
            detailsManager.setNewsTitle("网约护士协议");
        }
        detailsManager.request();
        // The dialog shown here is closed by the 800 or 801 result.
        dialogShow();
    }
}
