/*
 * Shows consultations as four tabs over a non-swiping ViewPager, each tab backed by a ConsultPage
 * built with index 0 to 3 and a count label. onViewCreated inflates the layout and binds the
 * views. onInitData or a new login then calls doRequest, and the loader answers through OnBack.
 * The first successful answer builds the pages and registers this page on EventBus. After that,
 * EventBus handlers forward consult changes to the matching pages and adjust the shared
 * consultCount locally, so the tab badges change without a new request; onDestory unregisters.
 */
package dranodor.ui.pages.query;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.library.baseui.view.page.ViewPagerNotSlide;

import java.util.ArrayList;

import modulebase.ui.adapter.MBasePageAdapter;
import modulebase.ui.event.BackClassEvent;
import modulebase.ui.event.BackEvent;
import modulebase.ui.event.PagerRefreshEvent;
import modulebase.ui.pages.MBaseViewPage;

import dranodor.R;
import dranodor.net.consult.ConsultNoHandleCountLoader;
import dranodor.net.res.consult1.ConsultNoHandleCount;
import dranodor.ui.activity.doc.MDocQueryActivity;
import dranodor.ui.pages.consult.ConsultPage;

import modulebase.db.newmsg.NewMsgDb;
import modulebase.utils.other.ActivityNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  描述：咨询
 */
public class ConsultQueryPage extends MBaseViewPage implements View.OnClickListener {

    /**
     * Index n in both arrays is tab n, which is also pager page n and the ConsultPage built with
     * argument n.
     */
    TextView[] tabTexts = new TextView[4];
    TextView[] tabCounts = new TextView[4];
    private ViewPagerNotSlide viewPager;
    private MBasePageAdapter pagerAdapter;
    private ConsultNoHandleCountLoader presenter;
    /**
     * Local copy of the last counts; event handlers adjust its fields in place and redraw from it,
     * and each successful load replaces it.
     */
    private ConsultNoHandleCount consultCount = new ConsultNoHandleCount();

    public ConsultQueryPage(Context context) {
        super(context,true);
    }

    /**
     * Marks tab index as selected in both arrays, clears the other three, then scrolls the pager
     * there with animation; index must be 0 to 3.
     */
    private void selectTab(int index) {
        for (int i = 0; i < tabTexts.length; i++) {
            tabTexts[i].setSelected(i == index);
            tabCounts[i].setSelected(i == index);
        }
        viewPager.setCurrentItem(index, true);
    }

    /**
     * Order matters: event handlers address pages by position, and showCounts ties position 1 to
     * pay-pending, 2 to ongoing and 3 to awaiting-comment counts, while page 0 receives every
     * forwarded change.
     */
    private ArrayList<MBaseViewPage> createPagers() {
        ArrayList<MBaseViewPage> pagers = new ArrayList<MBaseViewPage>();
        pagers.add(new ConsultPage(context, 0));
        pagers.add(new ConsultPage(context, 1));
        pagers.add(new ConsultPage(context, 2));
        pagers.add(new ConsultPage(context, 3));
        return pagers;
    }

    @Override
    public void OnBack(int what, Object data, String m, String code) {
        switch (what) {
            case 300:
                // The adapter exists only after the first successful load, so this guard builds
                // the pages and registers with EventBus once; registering the same subscriber a
                // second time would throw.
                if (pagerAdapter == null) {
                    pagerAdapter = new MBasePageAdapter(createPagers());
                    viewPager.setAdapter(pagerAdapter);
                    EventBus.getDefault().register(this);//自己在onDestroy中注销。
                }
                // Loaded counts replace any local adjustments, and the unread message count is
                // persisted through NewMsgDb.
                consultCount = (ConsultNoHandleCount) data;
                showCounts(consultCount);
                NewMsgDb.saveConsultCount(consultCount.noReadMessageCount);
                loadingSucceed();
                break;
            case 301:
                loadingFailed();
                break;
        }
        // Runs for every result code, after this page has updated its own state.
        super.OnBack(what, data, m, code);
    }

    public void initViews() {
        tabTexts[0] = (TextView) findViewById(R.id.tab_condition_1_tv);
        tabTexts[1] = (TextView) findViewById(R.id.tab_condition_2_tv);
        tabTexts[2] = (TextView) findViewById(R.id.tab_condition_3_tv);
        tabTexts[3] = (TextView) findViewById(R.id.tab_condition_4_tv);

        tabCounts[0] = (TextView) findViewById(R.id.tab_condition_num_1_tv);
        tabCounts[1] = (TextView) findViewById(R.id.tab_condition_num_2_tv);
        tabCounts[2] = (TextView) findViewById(R.id.tab_condition_num_3_tv);
        tabCounts[3] = (TextView) findViewById(R.id.tab_condition_num_4_tv);

        findViewById(R.id.tab_condition_1_ll).setOnClickListener(this);
        findViewById(R.id.tab_condition_2_ll).setOnClickListener(this);
        findViewById(R.id.tab_condition_3_ll).setOnClickListener(this);
        findViewById(R.id.tab_condition_4_ll).setOnClickListener(this);
        viewPager = (ViewPagerNotSlide) findViewById(R.id.vp);
        // Only the selection state is set here; the pager has no adapter until the first load.
        tabTexts[0].setSelected(true);
        tabCounts[0].setSelected(true);
        // Created last, so doRequest does nothing until the views are bound.
        presenter = new ConsultNoHandleCountLoader(this);
    }

    public void showCounts(ConsultNoHandleCount count) {
        // A null result is ignored, and the badges keep their current text.
        if (count == null) return;
        // The first tab never shows a count; the other three show the pay-pending, ongoing and
        // awaiting-comment counts in that order.
        tabCounts[0].setVisibility(View.GONE);
        tabCounts[1].setText(count.getNeedPayConsultCount());
        tabCounts[2].setText(count.getgoingConsultCount());
        tabCounts[3].setText(count.getNeedCommentConsultCount());
    }

    @Override
    public void doRequest() {
        if (presenter == null) return;
        // Without a login no request is sent; the loading view shows a login prompt, and clicking
        // it opens the login screen through onLoadingClick.
        if (!isLogin()) {
            loadingSucceed(true, "请登录", true);
            return;
        }
        presenter.request();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(PagerRefreshEvent e) {
        // Events carry a target class, and only those aimed at this page are handled.
        if (!e.isTarget(this.getClass())) return;
        if (pagerAdapter == null) return;
        ArrayList<MBaseViewPage> pagers = pagerAdapter.pagers;
        switch (e.type) {
            // Type 1 only forwards the change and its extra data to pages 0, 2 and 3, leaving
            // counts and badges untouched.
            case 1:
                pagers.get(0).onData("1", e.id, e.extra);
                pagers.get(2).onData("1", e.id, e.extra);
                pagers.get(3).onData("1", e.id, e.extra);
                return;
            // Type 2 moves one consult from ongoing to awaiting comment. With ongoing 2 and
            // awaiting 0, the badges become 1 and 1, and ongoing never drops below 0.
            case 2:
                pagers.get(0).onData("2", e.id);
                pagers.get(2).onData("2", e.id);
                pagers.get(3).onData("2", e.id);
                consultCount.goingConsultCount--;
                if (consultCount.goingConsultCount < 0) consultCount.goingConsultCount = 0;
                consultCount.needCommentConsultCount++;
                break;
            // Type 3 jumps to the ongoing tab and also asks for fresh counts; the answer in OnBack
            // replaces these local adjustments.
            case 3://需支付移到进行中
                pagers.get(0).onData("3", e.id);
                pagers.get(1).onData("3", e.id);
                viewPager.setCurrentItem(2);
                selectTab(2);
                doRequest();
                consultCount.needPayConsultCount--;
                consultCount.goingConsultCount++;
                break;
            // Type 5 removes one pay-pending consult, clamped at 0.
            case 5:
                pagers.get(0).onData("5", e.id);
                pagers.get(1).onData("5", e.id);
                consultCount.needPayConsultCount--;
                if (consultCount.needPayConsultCount < 0) consultCount.needPayConsultCount = 0;
                break;
            // Unknown types change nothing and skip the redraw.
            default:
                return;
        }
        // Reached only by the cases that changed counts.
        showCounts(consultCount);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(BackEvent e){
        if (!e.isTarget(this.getClass())) return;
        // Type 0 asks the host activity to refresh its unread size; the page must be hosted in
        // MDocQueryActivity, or the cast fails.
        if(e.type == 0) ((MDocQueryActivity)context).setNoReadSize();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(BackClassEvent e) {
        if (!e.isTarget(this.getClass())) return;
        ArrayList<MBaseViewPage> pagers;
        int count;
        switch (e.type) {
            // Type 1 reloads the counts and passes the consult id, together with the application's
            // current consult id, to pages 0 and 2.
            case 1:
                doRequest();
                pagers = pagerAdapter.pagers;
                pagers.get(0).onData("8",e.consultId,application.currentConsultId);
                pagers.get(2).onData("8",e.consultId,application.currentConsultId);
                return;
            case 2:
                pagers = pagerAdapter.pagers;
                pagers.get(0).onData("2", e.consultId);
                pagers.get(2).onData("2", e.consultId);
                pagers.get(3).onData("2", e.consultId);
                consultCount.goingConsultCount--;
                if (consultCount.goingConsultCount < 0) consultCount.goingConsultCount = 0;
                consultCount.needCommentConsultCount++;
                break;
            case 3:
                doRequest();
                return;
            // Types 4 and 5 change only the unread message count, which no tab shows, so they
            // persist it and return without a redraw; type 5 stops at 0.
            case 4:
                count = consultCount.noReadMessageCount;
                consultCount.noReadMessageCount = ++count;
                NewMsgDb.saveConsultCount(count);
                return;
            case 5:
                count = consultCount.noReadMessageCount;
                consultCount.noReadMessageCount =--count;
                if (consultCount.noReadMessageCount < 0) consultCount.noReadMessageCount = 0;
                NewMsgDb.saveConsultCount(consultCount.noReadMessageCount);
                return;
            // Types 6 to 10 update the affected pages and adjust one count: 6 removes an
            // awaiting-comment consult, 7 and 10 remove a pay-pending one, 8 adds a pay-pending
            // one and 9 removes an ongoing one, with each decrement clamped at 0.
            case 6:
                pagers = pagerAdapter.pagers;
                pagers.get(0).onData("4", e.consultId);
                pagers.get(3).onData("4", e.consultId);
                consultCount.needCommentConsultCount--;
                if (consultCount.needCommentConsultCount < 0) consultCount.needCommentConsultCount = 0;
                break;
            case 7:
                pagers = pagerAdapter.pagers;
                pagers.get(0).onData("10", e.consultId);
                pagers.get(1).onData("10", e.consultId);
                consultCount.needPayConsultCount--;
                if (consultCount.needPayConsultCount < 0) consultCount.needPayConsultCount = 0;
                break;
            case 8:
                pagers = pagerAdapter.pagers;
                pagers.get(0).onData("11", e.consultId);
                pagers.get(1).onData("11", e.consultId);
                consultCount.needPayConsultCount++;
                break;
            case 9:
                pagers = pagerAdapter.pagers;
                pagers.get(0).onData("12", e.consultId);
                pagers.get(2).onData("12", e.consultId);
                consultCount.goingConsultCount--;
                if (consultCount.goingConsultCount < 0) consultCount.goingConsultCount = 0;
                break;
            case 10:
                pagers = pagerAdapter.pagers;
                pagers.get(0).onData("13", e.consultId);
                pagers.get(1).onData("13", e.consultId);
                consultCount.needPayConsultCount--;
                if (consultCount.needPayConsultCount < 0) consultCount.needPayConsultCount = 0;
                break;
            default:
                return;
        }
        showCounts(consultCount);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clicks from views other than the four tab containers are ignored.
        int index = 0;
        if (id == R.id.tab_condition_1_ll) {
            index = 0;
        } else if (id == R.id.tab_condition_2_ll) {
            index = 1;
        } else if (id == R.id.tab_condition_3_ll) {
            index = 2;
        } else if (id == R.id.tab_condition_4_ll) {
            index = 3;
        } else {
            return;
        }
        selectTab(index);
    }

    @Override
    public void onDestory() {
        super.onDestory();
        // Undoes the registration made on the first successful load.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onInitData() {
        doRequest();
    }

    @Override
    protected void onLoadingClick(int what) {
        // Every loading-view click opens the login activity, resolved by name through the
        // application, whatever the value of what.
        ActivityNavigator.startActivity(application.getActivityClass("MAccountLoginActivity"));
    }

    @Override
    public void onLoginNew() {
        // After a new login the counts are requested again, which replaces the login prompt.
        doRequest();
    }

    @Override
    protected void onViewCreated() {
        // The layout must be set before initViews looks up its views.
        setContentView(R.layout.pager_query_me_pagers);
        initViews();
    }
}
