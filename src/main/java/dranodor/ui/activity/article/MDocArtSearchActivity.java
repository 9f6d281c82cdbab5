/*
 * Searches articles as the user types. Each text change stores the keyword, resets paging and
 * sends a request. Results arrive in OnBack with code 705 and replace the list on the first page
 * or are appended on later pages. Pull-to-refresh and load-more go through SearchLoadingListener,
 * which calls request() without a keyword and so relies on the one already stored on the task. A
 * message posted 300 ms after creation opens the input method on the search field.
 */
package dranodor.ui.activity.article;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.library.baseui.activity.BaseCompatActivity;
import com.list.library.adapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import modulebase.ui.activity.MBaseActivity;

import dranodor.net.doc.article.ArticleSearchTask;
import dranodor.net.res.article.DocArticleRes;
import dranodor.ui.adapter.article.ArtPlateAdapter1;
import dranodor.AppRes;

/**
 * 类描述：文章搜索
 */
public class MDocArtSearchActivity extends MBaseActivity implements View.OnClickListener {

    private TextView docSearchEmptyTv;
    private RecyclerView docListRv;
    private EditText compileEt;
    private SwipeRefreshLayout refreshLayout;
    private ArtPlateAdapter1 adapter;
    private ArticleSearchTask manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppRes.Layout.activity_mdoc_search);

        docListRv = (RecyclerView) findViewById(AppRes.Id.doc_list_rv);
        docSearchEmptyTv = (TextView) findViewById(AppRes.Id.doc_search_empty_tv);
        findViewById(AppRes.Id.bar_right_tv).setOnClickListener(this);
        compileEt =(EditText)findViewById(AppRes.Id.compile_et);
        refreshLayout =(SwipeRefreshLayout)findViewById(AppRes.Id.refreshLayout);

        docListRv.setLayoutManager(new LinearLayoutManager(this));
        findViewById(AppRes.Id.del_history_iv).setOnClickListener(this);
        adapter =new ArtPlateAdapter1(this);
        docListRv.setAdapter(adapter);
        adapter.setOpenRefresh(docListRv);
        adapter.setOpenRefresh(refreshLayout);
        setLayoutRefresh(refreshLayout);
        adapter.setOnLoadingListener(new SearchLoadingListener());
        adapter.setOnItemClickListener(true);

        manager =new ArticleSearchTask(this);
        compileEt.addTextChangedListener(new BaseCompatActivity.DefaultCompileListener());
        docSearchEmptyTv.setVisibility(View.GONE);
        compileEt.setHint("搜索文章、医生");
        // After 300 ms, message 1 reaches handleMessage, which opens the keyboard for any message
        // it receives.
        getHandler().sendEmptyMessageDelayed(1,300);
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        this.setInputMethod(true,compileEt);
    }

    @Override
    protected void onTextChanged(CharSequence s, int start, int before, int count) {
        String key = s.toString();
        // Empty text clears the results and hides the no-results text without sending a request.
        if(TextUtils.isEmpty(key)){
            docSearchEmptyTv.setVisibility(View.GONE);
            adapter.setData(new ArrayList<DocArticleRes>());
            return;
        }
        // The keyword is stored so that later pages fetched through doRequest use the same word.
        manager.setKeyWord(key);
        manager.resetPage(); manager.request(key);
    }

    class SearchLoadingListener implements BaseRecyclerViewAdapter.OnLoadingListener{
        @Override
        public void onLoading(boolean isReLoading) {
            // A pull-to-refresh goes back to the first page; otherwise the task continues with its
            // next page.
            if(isReLoading)
                manager.resetPage();
            doRequest();
        }
    }

    @Override
    public void OnBack(int what, Object obj, String error, String code) {
        if(705==what){
            List<DocArticleRes> list=(List<DocArticleRes>)obj;
            // A null or empty result clears the list and shows the no-results text.
            if(list==null||list.size()==0){
                docSearchEmptyTv.setText("暂未搜索到相关结果");
                docSearchEmptyTv.setVisibility(View.VISIBLE);
                adapter.setData(new ArrayList<DocArticleRes>());
            }
            else{
                if(manager.isFirstPage())
                    adapter.setData(list);
                else
                    adapter.addData(list);
                docSearchEmptyTv.setVisibility(View.GONE);
                // Load-more stays enabled only while the task reports another page.
                adapter.setLoadMore(manager.hasNextPage());
            }
        }

        // The refresh indicator is stopped after every callback, not only after a 705 result.
        adapter.onRenovationComplete();
        super.OnBack(what, obj,"","");
    }

    /**检索*/
    @Override
    protected void doRequest() {
        manager.request();
    }

    @Override
    public void onClick(View v) {
        int viewId=v.getId();
        // Clearing the text triggers onTextChanged's empty branch, which empties the list.
        if(viewId ==AppRes.Id.del_history_iv)
            compileEt.setText("");
        else if(viewId ==AppRes.Id.bar_right_tv)
            finish();
    }
}
