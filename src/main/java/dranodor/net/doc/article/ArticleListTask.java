/*
 * Requests a paged list of articles through ArticleApi.requestArticles, with setDocId choosing
 * whose articles are fetched. initRequest creates the MDocArtsReq that setDocId fills and request
 * sends. On reply, the page info goes to setPage and the list is returned as the result.
 */
package dranodor.net.doc.article;

import modulebase.net.res.MBaseResultObject;

import dranodor.net.req.article.MDocArtsReq;
import dranodor.net.res.article.DocArticleRes;

import com.base.net.callback.NetCallback;
import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;

import retrofit2.Response;
import retrofit2.Retrofit;

public class ArticleListTask extends BaseRetrofitRequest {
    /**
     * Public, so callers can also set other request fields directly; it stays null until
     * initRequest runs.
     */
    public MDocArtsReq req;

    public ArticleListTask(NetCallback callback) {
        super(callback);
    }

    @Override
    protected void request(Retrofit retrofit, String key) {
        retrofit.create(ArticleApi.class).requestArticles(getHeaders(), req)
                .enqueue(new RetrofitCallback<MBaseResultObject<DocArticleRes>>(this, req) {

                    @Override
                    public int getSuccessWhat(int what) {
                        // Success and failure report the fixed codes 2010 and 2011, ignoring the
                        // incoming what and error details and bypassing the parent's mapping.
                        return 2010;
                    }

                    @Override
                    public int getFailedWhat(int errorCode, String errorMsg) {
                        return 2011;
                    }

                    @Override
                    public Object getResult(Response<MBaseResultObject<DocArticleRes>> response) {
                        MBaseResultObject<DocArticleRes> result = response.body();
                        setPage(result.page);
                        return result.list;
                    }
                });
    }

    @Override
    protected void initRequest() {
        req= new MDocArtsReq();
        setRequest(req);
    }

    public void setDocId(String docId) {
        req.docId = docId;
    }
}
