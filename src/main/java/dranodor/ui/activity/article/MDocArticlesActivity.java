/*
 * Lists one doctor's articles page by page, taking the doctor id from "arg0" and the name from
 * "arg1" for the title. ArticleListTask results come back to OnBack: 2010 replaces the list on the
 * first page or appends on later ones, and 2011 shows the failure state. ArticlesLoadingListener
 * resets to the first page on refresh and requests again for load-more.
 */
package dranodor.ui.activity.article;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.list.library.adapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import modulebase.ui.action.MBaseNormalBar;

import dranodor.net.doc.article.ArticleListTask;
import dranodor.net.res.article.DocArticleRes;
import dranodor.ui.adapter.article.ArtPlateAdapter1;
import dranodor.AppRes;

/**
 * 类描述：医生的文章列表
 */
public class MDocArticlesActivity extends MBaseNormalBar {
    private ArticleListTask artsManager;
    private  RecyclerView viewRv;
    private ArtPlateAdapter1 adpter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppRes.Layout.mdoc_activity_articles);
        setBarBack();
        // The title is the name extra plus a fixed suffix, so a name X gives "X医生的文章".
        setBarTvText(1,getStringExtra("arg1")+"医生的文章");
        setBarColor();
        viewRv =(RecyclerView)findViewById(AppRes.Id.view_rv);
        adpter =new ArtPlateAdapter1(this);
        adpter.setOpenRefresh(viewRv);
        adpter.setRecyclerViewType(this,viewRv,1);
        viewRv.setAdapter(adpter);
        adpter.setOnLoadingListener(new ArticlesLoadingListener());
        adpter.setOnItemClickListener(true);
        artsManager =new ArticleListTask(this);
        artsManager.setDocId(getStringExtra("arg0"));
        doRequest();
    }

    @Override
    public void doRequest() {
        artsManager.request();
    }

    @Override
    public void OnBack(int what, Object obj, String error, String code) {
        switch (what){
            case 2010:
                List<DocArticleRes> list=(List<DocArticleRes>)obj;
                // A null list counts as empty, so a successful first page still clears old rows.
                if(list==null)
                    list=new ArrayList<>();
                if(artsManager.isFirstPage())
                    adpter.setData(list);
                else
                    adpter.addData(list);
                adpter.setLoadMore(artsManager.hasNextPage());
                loadingSucceed();
                break;

            case 2011:
                loadingFailed();
                break;
        }
        // The dialog and the refresh indicator are closed for every result code.
        dialogDismiss();
        adpter.onRenovationComplete();
        super.OnBack(what, obj, error, code);
    }

    class ArticlesLoadingListener implements BaseRecyclerViewAdapter.OnLoadingListener{
        @Override
        public void onLoading(boolean isReLoading) {
            if(isReLoading)
                artsManager.resetPage();
            artsManager.request();
        }
    }
}
