/*
 * Runs a doctor search: each non-empty edit in the search bar inherited from SearchActionBar sends
 * a DocSearchRequest for that name from the first page, and the results come back through OnBack
 * into a DeptDocTimeAdapter list, with an empty-state text shown otherwise. Pull-to-refresh and
 * load-more go through DocLoadingListener, which resets the page on reload and then calls
 * doRequest. Tapping a row opens MRoomRegisterDocActivity for that item. The soft keyboard is
 * raised 300 ms after creation through SearchHandler.
 */
package mroom.ui.activity.doc;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.library.baseui.activity.BaseCompatActivity;
import com.list.library.view.listener.OnLoadingListener;
import com.list.library.view.refresh.head.RefreshCustomList;

import java.util.ArrayList;
import java.util.List;

import mroom.R;
import mroom.net.registered.DocSearchRequest;
import mroom.net.res.registered.YyghYyysVo;
import mroom.ui.activity.action.SearchActionBar;
import mroom.ui.activity.registered.MRoomRegisterDocActivity;
import mroom.ui.adapter.schedule.DeptDocTimeAdapter;
import modulebase.utils.other.ActivityNavigator;

public class MRoomDocSearchActivity extends SearchActionBar implements AdapterView.OnItemClickListener {

    RefreshCustomList lv;
    TextView docSearchEmptyTv;
    private DeptDocTimeAdapter adapter2;
    private DocSearchRequest docSearchManager;

    /**
     * Only a response with what equal to 54647 changes the list. For every code the refresh
     * indicator is stopped and the base class is called with action and error blanked.
     */
    @Override
    public void OnBack(int what, Object obj, String action, String error) {
        // doctor search results
        if (what == 54647) {
            List<YyghYyysVo> yyghList = (List<YyghYyysVo>) obj;
            // A null or empty result clears the list, so results from an earlier search do not
            // stay on screen. The empty message quotes the error argument.
            if (yyghList == null || yyghList.size() == 0) {
                adapter2.setItems(new ArrayList<YyghYyysVo>());
                docSearchEmptyTv.setText("没有搜索到[" + error + "]的相关信息");
                docSearchEmptyTv.setVisibility(View.VISIBLE);
            } else {
                // The first page replaces the list and later pages append to it. Load-more stays
                // on only while the request reports a next page.
                if (docSearchManager.isFirstPage()) {
                    adapter2.setItems(yyghList);
                } else {
                    adapter2.addAll(yyghList);
                }
                docSearchEmptyTv.setVisibility(View.GONE);
                lv.setLoadMore(docSearchManager.hasNextPage());
            }
        }
        lv.onRenovationComplete();
        super.OnBack(what, obj, "", "");
    }

    @Override
    protected void doRequest() {
        docSearchManager.request();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mroom_activity_doc_search);
        lv = (RefreshCustomList) findViewById(R.id.lv);
        docSearchEmptyTv = (TextView) findViewById(R.id.doc_search_empty_tv);
        adapter2 = new DeptDocTimeAdapter();
        lv.setAdapter(adapter2);
        lv.setOnLoadingListener(new DocLoadingListener());
        lv.setOnItemClickListener(this);

        docSearchManager = new DocSearchRequest(this);
        setCompileListener(new BaseCompatActivity.DefaultCompileListener());
        docSearchEmptyTv.setVisibility(View.GONE);
        // The message number is not read: any message delivered to SearchHandler shows the
        // keyboard for the search field.
        new SearchHandler().sendEmptyMessageDelayed(1, 300);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The position is shifted by the header count so that it indexes the adapter. Taps at or
        // past the adapter's count, such as a footer, are ignored.
        if ((i -= lv.getHeaderViewsCount()) >= adapter2.getCount()) {
            return;
        }
        YyghYyysVo ksModel = adapter2.getItem(i);
        // The selected item is passed along with a fixed code string and the doctor's ysid.
        ActivityNavigator.startActivity(MRoomRegisterDocActivity.class,ksModel,"057001",ksModel.ysid);

    }

    class DocLoadingListener implements OnLoadingListener {

        @Override
        public void onLoading(boolean isReLoad) {
            if (isReLoad) {
                docSearchManager.resetPage();
            }
            doRequest();
        }
    }

    // shows the soft keyboard after a short delay
    class SearchHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setInputMethod(true, getEditText());
        }
    }

    @Override
    protected void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text returns early, so clearing the box leaves the previous results shown.
        String depName=s.toString();
        if(TextUtils.isEmpty(depName)){
            return;
        }
        docSearchManager.setName(depName);
        // Each non-empty edit starts over from page one; typing "ab" one letter at a time sends
        // two requests, for "a" and then "ab".
        docSearchManager.resetPage(); docSearchManager.request(depName);

    }
}
