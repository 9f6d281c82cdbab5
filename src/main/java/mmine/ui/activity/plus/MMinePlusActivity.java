/*
 * Shows the user's plus applications in one list. Each request reloads the whole list: a code-300
 * reply replaces the adapter's items, and only pull-to-refresh triggers a new request. The
 * activity registers with EventBus in onCreate and unregisters in onDestroy. RecordTypeInfo events
 * aimed at this class either mark one row read (position 1, label holds the id) or reload the list
 * (position 2). MMInePlusDetailActivity posts the mark-read event.
 */
package mmine.ui.activity.plus;

import android.os.Bundle;

import com.list.library.adapter.BaseListAdapter;
import com.list.library.view.listener.OnLoadingListener;
import com.list.library.view.refresh.swipe.RefreshList;

import java.util.List;

import mmine.R;
import mmine.net.docplus.DocPlusApplyListApi;
import mmine.ui.event.RecordTypeInfo;
import mmine.ui.adapter.plus.PlusAdapter;

import modulebase.ui.action.MBaseNormalBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MMinePlusActivity extends MBaseNormalBar implements BaseListAdapter.OnItemPartClickListener {
    private RefreshList lv;
    private PlusAdapter adapter;
    private DocPlusApplyListApi docPlusApplyListManager;

    @Override
    public void OnBack(int what, Object obj, String url, String error) {
        switch (what) {
            case 300:
                List list = (List) obj;
                adapter.setItems(list);
                // Emptiness is checked on the adapter after replacement, so an empty reply shows
                // the empty state.
                loadingSucceed(adapter.getItems().size() == 0, true);
                break;
            default:
                loadingFailed();
                break;
        }
        // Outside the switch so the refresh indicator stops on failure as well.
        lv.onRenovationComplete();
        super.OnBack(what, obj, url, error);
    }

    @Override
    protected void doRequest() {
        docPlusApplyListManager.request();
    }

    /**
     * 通知页面更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(RecordTypeInfo typeInfo) {
        // Events are matched against this class's full name; ones aimed at other screens are
        // dropped.
        if (!typeInfo.isTarget(getClass().getName())) {
            return;
        }
        switch (typeInfo.position) {
            case 1:
                adapter.markRead(typeInfo.label);
                break;
            case 2:
                doRequest();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Reuses the payment-record layout, which supplies the list view with id lv.
        setContentView(R.layout.activity_mmine_pay_record, true);
        setBarBack();
        setBarTvText(1, "我的加号");
        setBarColor();
        lv = (RefreshList) findViewById(R.id.lv);//记录列表
        adapter = new PlusAdapter();
        adapter.setOnItemPartClickListener(this);
        lv.setAdapter(adapter);
        lv.setOnLoadingListener(new LoadMoreListener());
        lv.setOpenRefresh();
        setLayoutRefresh(lv.getSwipeLayout());
        docPlusApplyListManager = new DocPlusApplyListApi(this);
        // Registered only after the adapter exists, so a delivered event always has an adapter to
        // update; onDestroy removes the registration.
        EventBus.getDefault().register(this);
        doRequest();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemPartClick(int pos, int id) {
    }

    class LoadMoreListener implements OnLoadingListener {

        @Override
        public void onLoading(boolean isRefresh) {
            // Load-more callbacks (false) are ignored; only a refresh reloads the list.
            if (!isRefresh) {
                return;
            }
            doRequest();
        }

    }
}
