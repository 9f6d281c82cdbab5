/*
 * Fetches one article's detail through ArticleApi.requestDetail and hands back the single
 * DocArticleRes carried in the reply's obj field. initRequest creates the request object that
 * markRead fills and request sends, so it has to run before either of them is used.
 */
package dranodor.net.doc.article;

import modulebase.net.res.MBaseResultObject;

import dranodor.net.req.article.ArticleDetaiReq;
import dranodor.net.res.article.DocArticleRes;

import com.base.net.callback.NetCallback;
import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;

import retrofit2.Response;
import retrofit2.Retrofit;

public class ArticleDetailTask extends BaseRetrofitRequest {
    ArticleDetaiReq req;

    public ArticleDetailTask(NetCallback callback) {
        super(callback);
    }

    /* 文章标记为已读 */
    public void markRead(String id,boolean isRead) {
        req.id=id;
        req.isRead=isRead;
    }

    @Override
    protected void request(Retrofit retrofit, String key) {
        retrofit.create(ArticleApi.class).requestDetail(getHeaders(), req)
                .enqueue(new RetrofitCallback<MBaseResultObject<DocArticleRes>>(this,req) {
                    @Override
                    public Object getResult(Response<MBaseResultObject<DocArticleRes>> response) {
                        MBaseResultObject<DocArticleRes> result =response.body();
                        // A detail reply carries one object, so obj is returned rather than a
                        // list, and no page info is stored.
                        return result.obj;
                    }
                });
    }

    @Override
    protected void initRequest() {
        req= new ArticleDetaiReq();
        setRequest(req);
    }
}
