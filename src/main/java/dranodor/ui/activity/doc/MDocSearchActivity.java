/*
 * Searches doctors, or nurses when "arg0" is 1, and keeps a keyword history in DataCache. While
 * the box is empty the history list shows. A keyboard search or a tap on a history entry sends a
 * first-page request, and its results replace the history. Results arrive in OnBack: first pages
 * replace the list and later pages append to it. Load-more and reload come through onLoading,
 * which reuses the keyword and page position stored in DocListTask.
 */
package dranodor.ui.activity.doc;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.library.baseui.activity.BaseCompatActivity;
import com.library.baseui.util.number.NumberParser;
import com.list.library.adapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import modulebase.utils.other.DataCache;
import modulebase.utils.other.ToastUtil;
import modulebase.ui.activity.MBaseActivity;

import dranodor.AppRes;
import dranodor.net.doc.api.DocListTask;
import dranodor.ui.adapter.query.MDocQueryDocAdapter;
import dranodor.ui.adapter.query.QueryDocHistoryAdapter;

/**
 * 找医生 搜索
 */
public class MDocSearchActivity extends MBaseActivity implements  View.OnClickListener,
        TextView.OnEditorActionListener, BaseRecyclerViewAdapter.OnLoadingListener , QueryDocHistoryAdapter.HistoryItemListener{

    private RecyclerView docListRv;
    private EditText compileEt;
    private TextView docSearchEmptyTv;
    private View line;
    private DocListTask searchDocListManager;
    private MDocQueryDocAdapter adapter;
    private int docType;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Keywords in order of use, newest last; each appears once because saveHistoryData removes a
     * repeat before appending.
     */
    private List<String> mSearchHistory; //历史记录
    private QueryDocHistoryAdapter docHistoryAdapter;
    private ListView docListHistoryLv;
    /**
     * Footer holding the clear-history button; it is added to the history list only while entries
     * exist.
     */
    private View foot;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppRes.Layout.activity_mdoc_search);

        docListRv = (RecyclerView) findViewById(AppRes.Id.doc_list_rv);
        docListHistoryLv = (ListView) findViewById(AppRes.Id.doc_list_history_lv);
        docSearchEmptyTv = (TextView) findViewById(AppRes.Id.doc_search_empty_tv);
        findViewById(AppRes.Id.bar_right_tv).setOnClickListener(this);
        findViewById(AppRes.Id.del_history_iv).setOnClickListener(this);
        compileEt = findViewById(AppRes.Id.compile_et);
        line = findViewById(AppRes.Id.line);
        refreshLayout = findViewById(AppRes.Id.refreshLayout);
        refreshLayout.setEnabled(false);
        searchDocListManager = new DocListTask(this);
        // The same type value drives the hint, the task's sub-type and the adapter.
        docType = NumberParser.parseInt(getStringExtra("arg0"));
        searchDocListManager.setSubDocType(docType);
        if (docType==1){
            compileEt.setHint("搜索科室、护士、疾病");
        }
        docListRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MDocQueryDocAdapter(this, docType);
        docHistoryAdapter = new QueryDocHistoryAdapter(this);
        docHistoryAdapter.setItemHistoryListener(this);
        docListRv.setAdapter(adapter);
        docListHistoryLv.setAdapter(docHistoryAdapter);
        foot = LayoutInflater.from(this).inflate(AppRes.Layout.mdoc_foot_doc_history,null);
        TextView reset_tv = foot.findViewById(AppRes.Id.doc_history_empty);
        reset_tv.setOnClickListener(this);

        adapter.setOnLoadingListener(this);
        adapter.setOnItemClickListener(true);
        compileEt.addTextChangedListener(new BaseCompatActivity.DefaultCompileListener());
        compileEt.setOnEditorActionListener(this);
        docSearchEmptyTv.setVisibility(View.GONE);
        // The soft keyboard is raised by a handler message 300 ms after creation rather than
        // straight away.
        new InputMethodHandler().sendEmptyMessageDelayed(1, 300);
        initHistoryData();
    }

   private void initHistoryData(){
       // A missing cache entry becomes an empty list. With entries, the history list and its
       // footer show and the results list is hidden. With none, the visibility set by the layout
       // is left alone.
       mSearchHistory = (List<String>) DataCache.get(DataCache.DOC_SEARCH_HISTORY);
       if (mSearchHistory==null) mSearchHistory = new ArrayList<>();
       docHistoryAdapter.setData(mSearchHistory);
       if (mSearchHistory==null || mSearchHistory.size()==0)
           return;
       docListHistoryLv.setVisibility(View.VISIBLE);
       docListHistoryLv.addFooterView(foot);
       docListRv.setVisibility(View.GONE);
   }


    private void saveHistoryData(){
       String keyWord = compileEt.getText().toString().trim();
       if(mSearchHistory==null){
           mSearchHistory = new ArrayList<>();
       }
       // Removing inside the for-each does not fail only because the loop breaks right after. For
       // example, history [a, b, c] searched with b becomes [a, c, b].
       for(String data:mSearchHistory){
           if (keyWord.equals(data)){
               mSearchHistory.remove(data);
               break;
           }
       }
       mSearchHistory.add(keyWord);
       // The whole list is written back to the cache after every search.
       DataCache.put(DataCache.DOC_SEARCH_HISTORY,mSearchHistory);
    }

    @SuppressLint("HandlerLeak")
    class InputMethodHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setInputMethod(true, compileEt);
        }
    }

    private void searchRequestData(String keyWord){
        // The page is reset before the request so a new keyword starts at page one; OnBack then
        // uses isFirstPage to replace rather than append.
        searchDocListManager.setKeyWord(keyWord);
        searchDocListManager.resetPage(); searchDocListManager.request(keyWord);
    }

    @Override
    protected void doRequest() {
        // Repeats the request with whatever keyword and page the task currently holds.
        searchDocListManager.request();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == AppRes.Id.bar_right_tv){
            finish();
        }else if(v.getId() == AppRes.Id.del_history_iv){
            // Only the search text is cleared here; the stored history is untouched.
            compileEt.setText("");
        }else if (v.getId() == AppRes.Id.doc_history_empty) {
            // Clearing empties the history list, hides it together with its footer, and saves the
            // empty list.
            mSearchHistory.clear();
            docHistoryAdapter.setData(mSearchHistory);
            docListHistoryLv.removeFooterView(foot);
            docListHistoryLv.setVisibility(View.GONE);
            DataCache.put(DataCache.DOC_SEARCH_HISTORY,mSearchHistory);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if(actionId == EditorInfo.IME_ACTION_SEARCH){
            String keyWord = compileEt.getText().toString().trim();
            // Blank or all-space input only shows a toast, and the key event is still consumed.
            if(TextUtils.isEmpty(keyWord)  || keyWord.length()==0){
                ToastUtil.show("请输入您想要搜索的内容");
                return true;
            }
            // saveHistoryData rereads the same trimmed text, so the saved entry matches the
            // keyword just searched.
            searchRequestData(keyWord);
            saveHistoryData();
            setInputMethod(false, compileEt);
            return true;
        }
        return false;
    }

    @Override
    public void OnBack(int taskCode, Object result, String error, String stateCode) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // Only this task code is handled as a search result; every code still reaches the base
        // handler below.
        if (taskCode == 54647) {
            List docListBeans = (List) result;
            // An empty result clears every shown item, even when it answers a later page, and
            // leaves list visibility unchanged.
            if (docListBeans ==null || docListBeans.size()==0){
                ToastUtil.show("暂未搜索到相关结果");
                adapter.allRemove();
            }else {
                // hasNextPage decides whether the adapter keeps offering load-more.
                if (!searchDocListManager.isFirstPage()) adapter.addData(docListBeans);
                else adapter.setData(docListBeans);
                docSearchEmptyTv.setVisibility(View.GONE);
                docListHistoryLv.setVisibility(View.GONE);
                docListRv.setVisibility(View.VISIBLE);
                adapter.setLoadMore(searchDocListManager.hasNextPage());
            }
        }
        // Empty strings are passed on in place of the received error and state code.
        super.OnBack(taskCode, result, "", "");
    }

    @Override
    public void onLoading(boolean isReload) {
        // Paging is reset only on reload; load-more continues from the next page.
        if (isReload) searchDocListManager.resetPage();
        doRequest();
    }

    @Override
    protected void onTextChanged(CharSequence s, int start, int before, int count) {
        String msg=s.toString().trim();
        // Only empty text triggers anything. Results are cleared and hidden, the history is
        // reloaded from the cache and shown, and the footer is added only when none is present, so
        // it never appears twice.
        if(TextUtils.isEmpty(msg) || msg.length()==0){
            docSearchEmptyTv.setVisibility(View.GONE);
            adapter.setData(new ArrayList());
            docListRv.setVisibility(View.GONE);
            mSearchHistory = (List<String>) DataCache.get(DataCache.DOC_SEARCH_HISTORY);
            if (mSearchHistory==null || mSearchHistory.size()==0){
            }else {
                docHistoryAdapter.setData(mSearchHistory);
                docListHistoryLv.setVisibility(View.VISIBLE);
                if (docListHistoryLv.getFooterViewsCount()==0)
                docListHistoryLv.addFooterView(foot);
            }
        }
    }

    @Override
    public void setonItemHistory(View view, int position) {
        int viewIds = view.getId();
        if(viewIds == AppRes.Id.del_history_iv){
            // The adapter's current items become the history, so a deletion made inside the
            // adapter is what gets saved. The footer goes once no entries remain.
            mSearchHistory = docHistoryAdapter.getItems();
            DataCache.put(DataCache.DOC_SEARCH_HISTORY,mSearchHistory);
            if (docListHistoryLv.getFooterViewsCount()==1 && (mSearchHistory==null || mSearchHistory.size()==0))
            docListHistoryLv.removeFooterView(foot);
        }else if (viewIds == AppRes.Id.doctor_history_tv) {
            // Tapping an entry fills the box, puts the cursor at its end and searches it without
            // reordering the history.
            String history = mSearchHistory.get(position);
            compileEt.setText(history);
            if (!TextUtils.isEmpty(history))
                compileEt.setSelection(history.length());
            searchRequestData(history);
            setInputMethod(false, compileEt);
        }
    }
}
