package dranodor.ui.pages.doc;

import android.content.Context;

import com.library.baseui.view.page.ViewPagerNotSlide;

import java.util.ArrayList;

import modulebase.db.newmsg.NewMsgDb;
import modulebase.ui.adapter.MBasePageAdapter;
import modulebase.ui.event.BackEvent;
import modulebase.ui.pages.MBaseViewPage;

import dranodor.AppRes;
import dranodor.ui.pages.list.DocListPage;
import dranodor.ui.pages.list.FollowListPage;
import dranodor.ui.view.tab.TabMsgNew;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts two pages behind a non-swiping pager and shows a new-message marker on the second tab
 * while the user is logged in.
 */
public class DocMinePage extends MBaseViewPage {
    private MBasePageAdapter adapter;
    private ViewPagerNotSlide viewPager;
    private TabMsgNew tabs;

    private ArrayList<MBaseViewPage> createPages(){
        ArrayList<MBaseViewPage> pages = new ArrayList<>();
        //关注医生
        pages.add(new DocListPage(context));
        //新消息
        pages.add(new FollowListPage(context));

        return pages;
    }
    private void updateTabCount(int count){
        // Tab index 1 is the second tab ("最近消息"). Only whether the marker shows is set, not the
        // number.
        tabs.countShow(1, count > 0);
    }


    /**
     * Calls onBack directly, not through the bus, with type 0 and this class as target, so the
     * marker is set once as soon as the view is built.
     */
    private void postInitEvent() {
        BackEvent backEvent = new BackEvent();
        backEvent.type = 0;
        backEvent.targetClass =  DocMinePage.class;
        onBack(backEvent);
    }


    public DocMinePage(Context context) {
        super(context);
    }

    @Override
    public void onDestory() {
        // Unregister first so no bus event reaches this page while its child pages are being torn
        // down.
        EventBus.getDefault().unregister(this);

        ArrayList<MBaseViewPage> pages = adapter.pagers;
        for (int i=0;i< pages.size();i++){
            pages.get(i).onDestory();
        }
    }

    @Override
    protected void onViewCreated() {
        setContentView(AppRes.Layout.pager_doc_mine_page);
        tabs = (TabMsgNew) findViewById(AppRes.Id.view_pager_indicator);
        viewPager = (ViewPagerNotSlide) findViewById(AppRes.Id.vp);

        adapter = new MBasePageAdapter(createPages());
        viewPager.setAdapter(adapter);
        tabs.setupWithViewPager(viewPager);
        tabs.setTabTxt(new String[]{"关注医生","最近消息"});
        tabs.setTabMain();
        EventBus.getDefault().register(this);
        postInitEvent();
    }

    @Override
    public void onLoginExit() {
        // adapter only exists after onViewCreated, so a logout before the view is built has
        // nothing to forward.
        if(adapter == null){
            return;
        }

        ArrayList<MBaseViewPage> pages = adapter.pagers;
        for (int i=0;i< pages.size();i++){
            pages.get(i).onLoginExit();
        }
    }

    @Override
    public void onLoginNew() {
        ArrayList<MBaseViewPage> pages = adapter.pagers;
        for (int i=0;i< pages.size();i++){
            pages.get(i).onLoginNew();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(BackEvent backEvent) {
        if(!backEvent.isTarget(getClass().getName())){
            return;
        }

        // A logged-out user never sees the marker, whatever the event type.
        if(!isLogin()){
            updateTabCount(0);
            return;
        }

        if(backEvent.type == 0){
            // The returned value decides whether the marker shows: any count above zero shows it.
            int msgCount = NewMsgDb.queryCount().getUnReadCount();
            updateTabCount(msgCount);
        }
    }

}
