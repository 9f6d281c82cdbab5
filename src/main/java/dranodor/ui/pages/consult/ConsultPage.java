/*
 * Lists one tab of consultations, chosen by type, in a RefreshList with pull-to-refresh and
 * load-more, backed by GetConsultListLoader. The first request goes out straight from
 * onViewCreated. On state 4536, OnBack replaces or appends the rows depending on whether the
 * loader is on its first page. Tapping a row opens a video or standard detail activity, looked up
 * by name, with the consultation id. onData takes change events as string arrays and either
 * patches or removes the matching row, or, where this tab can't be patched, resets to page one and
 * reloads.
 */
package dranodor.ui.pages.consult;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.library.baseui.util.number.NumberParser;
import com.library.baseui.view.page.ViewPagerSwipeRefreshLayout;
import com.list.library.view.refresh.swipe.RefreshList;
import com.list.library.view.listener.OnLoadingListener;

import java.util.List;

import modulebase.utils.other.ActivityNavigator;
import modulebase.util.common.LogUtil;
import modulebase.ui.pages.MBaseViewPage;

import dranodor.R;
import dranodor.net.consult.GetConsultListLoader;
import dranodor.net.res.consult1.ConsultInfoDTO;
import dranodor.ui.adapter.query.ConsultListAdapter;

public class ConsultPage extends MBaseViewPage implements AdapterView.OnItemClickListener {

    private ViewPagerSwipeRefreshLayout swipeRefresh;
    private RefreshList list;
    private TextView emptyView;
    private ConsultListAdapter adapter;
    private GetConsultListLoader presenter;
    private int type;

    public ConsultPage(Context context, int type) {
        super(context, true);
        this.type = type;
    }

    @Override
    protected void onViewCreated() {
        setContentView(R.layout.view_list);
        swipeRefresh = (ViewPagerSwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        list = (RefreshList) findViewById(R.id.lv);
        emptyView = (TextView) findViewById(R.id.empty_tv);

        list.setOpenRefresh();

        adapter = new ConsultListAdapter(context, type);
        list.setAdapter(adapter);
        list.setOnLoadingListener(new ConsultLoadListener());
        list.setOnItemClickListener(this);

        presenter = new GetConsultListLoader(this);
        // The loader gets the tab before the first request, so that request queries this tab's
        // list.
        presenter.selectTab(type);
        doRequest();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ConsultInfoDTO dto = (ConsultInfoDTO)adapter.getItem(position);
        String consultId = dto.consultInfo.id;
        // Only consultType VIDEO opens the video detail screen; any other or null type opens the
        // standard one.
        if("VIDEO".equals(dto.consultInfo.consultType)) {
            ActivityNavigator.startActivity(application.getActivityClass("BriroLinDetailsVideoActivity"), new String[]{consultId});
        }
        else {
            ActivityNavigator.startActivity(application.getActivityClass("BriroLinDetailsActivity"), new String[]{consultId});
        }
    }

    class ConsultLoadListener implements OnLoadingListener {
        @Override
        public void onLoading(boolean isRefresh) {
            // A refresh resets paging so that OnBack sees the first page and replaces the rows.
            if (isRefresh)
                presenter.resetPage();
            doRequest();
        }
    }

    @Override
    public void doRequest() {
        presenter.request();
    }

    @Override
    public void OnBack(int state, Object object, String ret, String msg) {
        switch (state) {
            case 4536: {
                List data = (List)object;
                if(presenter.isFirstPage())
                    adapter.setItems(data);
                else
                    adapter.addAll(data);
                list.setLoadMore(presenter.hasNextPage());
                // The empty view appears only when the first page comes back with no items; an
                // empty later page leaves the rows shown.
                loadingSucceed(presenter.isFirstPage() && data.size()==0, "暂无咨询", true);
                break;
            }
            default:
                loadingFailed();
                break;
        }
        // The refresh or load-more indicator is ended for both outcomes.
        list.onRenovationComplete();
        super.OnBack(state, object, ret, msg);
    }


    @Override
    public void onData(String... params) {
        // Events that arrive before onViewCreated are dropped, because there is no adapter yet.
        if (adapter == null)
            return;
        // params[0] is the event code and params[1] the row key given to the adapter; for events 1
        // and 8, params[2] holds the extra value.
        int event = NumberParser.parseInt(params[0]);
        LogUtil.log("我的咨询", "" + event);
        //能在列表中直接更新的就更新，否则重新加载
        switch (event) {
            // Event 1 updates the message on every tab and never reloads.
            case 1:
                adapter.updateMessage(params[1], params[2]);
                return;
            case 2:
                // Event 2: on tab 0, an in-place update that returns false breaks out to the
                // reload; tab 2 drops the row, tab 3 reloads, and other tabs ignore it.
                if (type == 0 && !adapter.updateAccepted(params[1]))
                    break;
                if (type == 2) {
                    adapter.removeItem(params[1]);
                    return;
                }
                if (type == 3)
                    break;
                return;
            case 3:
                // Event 3 removes the row only on tab 1; every other tab, tab 0 included, reloads.
                if (type == 1) {
                    adapter.removeItem(params[1]);
                    return;
                }
                break;
            case 4:
                // Event 4: tab 0 reloads if the update fails, tab 3 drops the row, and other tabs
                // ignore it.
                if (type == 0 && !adapter.updateCompleted(params[1]))
                    break;
                if (type == 3) {
                    adapter.removeItem(params[1]);
                    return;
                }
                return;
            case 5:
                // Event 5: tab 0 reloads if the close update fails, tab 1 drops the row, and other
                // tabs ignore it.
                if (type == 0 && !adapter.updateClosed(params[1]))
                    break;
                if (type == 1) {
                    adapter.removeItem(params[1]);
                    return;
                }
                return;
            case 8:
                // Event 8: tab 0 ignores the update result and never reloads, while tab 2 reloads
                // only when updateReply returns false.
                if (type == 0)
                    adapter.updateReply(params[1], params[2]);
                if (type == 2 && !adapter.updateReply(params[1], params[2]))
                    break;
                return;
            case 10:
                // Event 10 follows event 5, but with updateCanceled on tab 0.
                if (type == 0 && !adapter.updateCanceled(params[1]))
                    break;
                if (type == 1) {
                    adapter.removeItem(params[1]);
                    return;
                }
                return;
            case 11:
                // Event 11 always reloads, whatever the tab.
                break;
            case 12:
                // Event 12: tab 0 reloads if the close update fails, tab 2 drops the row, and
                // other tabs ignore it.
                if (type == 0 && !adapter.updateClosed(params[1]))
                    break;
                if (type == 2) {
                    adapter.removeItem(params[1]);
                    return;
                }
                return;
            case 13:
                // Event 13 behaves like event 5.
                if (type == 0 && !adapter.updateClosed(params[1]))
                    break;
                if (type == 1) {
                    adapter.removeItem(params[1]);
                    return;
                }
                return;
            default:
                // Codes not listed change nothing.
                return;
        }
        // Reached only through a break; paging restarts so that the reload replaces the whole
        // list.
        presenter.resetPage();
        doRequest();
    }

}
