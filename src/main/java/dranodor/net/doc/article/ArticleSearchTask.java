/*
 * Searches articles through ArticleApi.requestSearch using a keyword, a department id and an
 * ordering type. initRequest creates the ArtSearchReq that the three setters fill and request
 * posts. The reply's page info goes to setPage and its list becomes the result.
 */
package dranodor.net.doc.article;

import modulebase.net.res.MBaseResultObject;

import dranodor.net.req.article.ArtSearchReq;
import dranodor.net.res.article.DocArticleRes;

import com.base.net.callback.NetCallback;
import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;

import retrofit2.Response;
import retrofit2.Retrofit;

public class ArticleSearchTask extends BaseRetrofitRequest {
    ArtSearchReq req;

    public ArticleSearchTask(NetCallback callback) {
        super(callback);
    }

    @Override
    protected void request(Retrofit retrofit, String key) {
        retrofit.create(ArticleApi.class).requestSearch(getHeaders(), req)
                .enqueue(new RetrofitCallback<MBaseResultObject<DocArticleRes>>(this,req) {

                    @Override
                    public int getSuccessWhat(int what) {
                        // Codes 705 and 706 go through the parent's getSuccessWhat and
                        // getFailedWhat; a failure also keeps errorMsg.
                        return super.getSuccessWhat(705);
                    }

                    @Override
                    public int getFailedWhat(int errorCode, String errorMsg) {
                        return super.getFailedWhat(706,errorMsg);
                    }

                    @Override
                    public Object getResult(Response<MBaseResultObject<DocArticleRes>> response) {
                        MBaseResultObject<DocArticleRes> result =response.body();
                        setPage(result.page);
                        return result.list;
                    }
                });
    }

    /*设置默认参数(必要)*/
    @Override
    protected void initRequest() {
        req= new ArtSearchReq();
        setRequest(req);
    }

    /**
     * Each setter writes into req directly, so each one needs initRequest to have run first. A
     * field that is never set is sent with whatever value ArtSearchReq starts with.
     */
    public void setKeyWord(String keyWord) {
        req.keyWord = keyWord;
    }
    public void setDeptId(String deptId) {
        req.deptId = deptId;
    }
    public void setOrderByType(String orderByType) {
        req.orderByType = orderByType;
    }

}
