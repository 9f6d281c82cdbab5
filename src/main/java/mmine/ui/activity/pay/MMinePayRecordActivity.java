/*
 * Paged list of payment records driven by PayRecordListApi. Each reply arrives in OnBack: code 300
 * carries one page, which replaces the adapter's items on the first page and is appended
 * otherwise. Load-more stays enabled while the API reports another page. Pull-to-refresh resets
 * the API's page before requesting, and load-more just requests again, so the page position lives
 * entirely in payManager.
 */
package mmine.ui.activity.pay;

import android.os.Bundle;

import com.list.library.view.listener.OnLoadingListener;
import com.list.library.view.refresh.swipe.RefreshList;

import java.util.List;

import mmine.R;
import mmine.net.pay.PayRecordListApi;
import mmine.ui.adapter.pay.PayRecordAdapter;

import modulebase.ui.action.MBaseNormalBar;

public class MMinePayRecordActivity extends MBaseNormalBar {
    private RefreshList lv;
    private PayRecordAdapter adapter;
    private PayRecordListApi payManager;

    @Override
    public void OnBack(int what, Object obj, String url, String error) {
        switch (what) {
            case 300:
                List list = (List) obj;
                // isFirstPage reflects the page this reply belongs to, which is why a refresh
                // resets the page before requesting.
                if (payManager.isFirstPage()) {
                    adapter.setItems(list);
                } else {
                    adapter.addAll(list);
                }
                lv.setLoadMore(payManager.hasNextPage());
                // The empty state appears only when the first page has no items; an empty later
                // page keeps the rows already shown.
                loadingSucceed(payManager.isFirstPage() && list.size() == 0, true);
                break;
            default:
                loadingFailed();
                break;
        }
        // Placed outside the switch so both success and failure stop the refresh indicator.
        lv.onRenovationComplete();
        super.OnBack(what, obj, url, error);
    }

    @Override
    protected void doRequest() {
        payManager.request();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_mmine_pay_record, true);
        lv = (RefreshList) findViewById(R.id.lv);
        setBarBack();
        setBarColor();
        setBarTvText(1, "消费记录");
        lv.setOnLoadingListener(new LoadMoreListener());
        lv.setOpenRefresh();
        adapter = new PayRecordAdapter();
        lv.setAdapter(adapter);
        payManager = new PayRecordListApi(this);
        doRequest();
    }

    class LoadMoreListener implements OnLoadingListener {
        @Override
        public void onLoading(boolean isRefresh) {
            if (isRefresh) {
                // Without this reset a pull-to-refresh would fetch the next page and append it
                // instead of reloading.
                payManager.resetPage();
            }
            doRequest();
        }
    }
}
