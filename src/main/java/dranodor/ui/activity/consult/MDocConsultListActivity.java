/*
 * Lists a doctor's selected consultations page by page; the doctor's name and id come from the
 * arg0 and arg1 extras. ConsultAllListLoader fetches each page and delivers it to OnBack.
 * Pull-to-refresh resets to page one before requesting, and load-more requests the next page.
 * Tapping a row opens a details screen for that consultation.
 */
package dranodor.ui.activity.consult;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.list.library.view.listener.OnLoadingListener;
import com.list.library.view.refresh.swipe.RefreshList;

import java.util.List;

import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.ToastUtil;
import modulebase.ui.action.MBaseNormalBar;

import dranodor.R;
import dranodor.net.consult.ConsultAllListLoader;
import dranodor.net.res.consult1.ConsultInfoDTO;
import dranodor.ui.adapter.query.ConsultInfoAdapter;

/**
 * 精选咨询
 */
public class MDocConsultListActivity extends MBaseNormalBar implements AdapterView.OnItemClickListener {

    private String docId;

    private RefreshList lv;
    private ConsultInfoAdapter adapter;
    private ConsultAllListLoader consultAllListManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mdoc_consult_list, true);
        setBarBack();
        setBarColor();

        String docName = getStringExtra("arg0");
        docId = getStringExtra("arg1");
        setBarTvText(1,docName + "医生的精选咨询");

        lv = (RefreshList) findViewById(R.id.lv);

        adapter = new ConsultInfoAdapter(this);
        lv.setAdapter(adapter);
        lv.setOnLoadingListener(new ConsultListLoadingListener());
        lv.setOnItemClickListener(this);

        consultAllListManager = new ConsultAllListLoader(this);

        // The doctor id is given to the loader only when present, but the first request is issued
        // either way.
        if (!TextUtils.isEmpty(docId)) {
            consultAllListManager.loadAllConsults(docId);
        }

        doRequest();
    }

    @Override
    protected void doRequest() {
        consultAllListManager.request();
    }

    /**
     * Action 3450 delivers a page: the first page replaces the rows and later pages are appended.
     * Action 600 with msg "4" reports a successful like and reloads. Action 601 is ignored. Any
     * other code counts as a failed load.
     */
    @Override
    public void OnBack(int action, Object result, String id, String msg) {
        switch (action) {
            case 3450: {
                List<ConsultInfoDTO> items = (List<ConsultInfoDTO>) result;
                if (consultAllListManager.isFirstPage()) {
                    adapter.setItems(items);
                } else {
                    adapter.addAll(items);
                }
                // Load-more stays enabled only while the loader reports another page.
                lv.setLoadMore(consultAllListManager.hasNextPage());
                loadingSucceed();
            }
            break;

            case 600:
                if (msg.equals("4")) {
                    ToastUtil.show("点赞成功");
                    doRequest();
                }
                break;

            case 601:
                break;
            default:
                loadingFailed();
                break;
        }
        lv.onRenovationComplete();
        super.OnBack(action, result, id, "");
    }

    class ConsultListLoadingListener implements OnLoadingListener {
        @Override
        public void onLoading(boolean isReload) {
            // A reload starts again from page one; otherwise the next page is fetched.
            if (isReload) {
                consultAllListManager.resetPage();
            }
            doRequest();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The details activity is looked up by name and receives the consultation id and the fixed
        // argument "1".
        ConsultInfoDTO consultInfoDTO = adapter.getItem(position);
        ActivityNavigator.startActivity(application.getActivityClass("BriroLinDetailsActivity")
                , consultInfoDTO.consultInfo.id, "1");
    }

}
