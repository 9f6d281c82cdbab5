/*
 * Requests the article department list through ArticleDeptApi. initRequest builds a plain request
 * tagged with the department-list service. request then sends it asynchronously, reports fixed
 * success and failure codes, and hands on only the list from the response body.
 */
package dranodor.net.article;

import com.base.net.callback.NetCallback;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.req.MBaseReq;
import modulebase.net.res.MBaseResultObject;

import dranodor.net.res.article.DocArticleDept;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ArticleDeptQuery extends BaseRetrofitRequest {
    private MBaseReq request;

    public ArticleDeptQuery(NetCallback callback) {
        super(callback);
    }

     @Override
     protected void request(Retrofit retrofit, String code) {
         Call<MBaseResultObject<DocArticleDept>> call = retrofit.create(ArticleDeptApi.class).fetchArticleDepts(getHeaders(), request);
         RetrofitCallback callback = new RetrofitCallback<MBaseResultObject<DocArticleDept>>(this, call, request) {
             @Override
             public int getSuccessWhat(int what) {
                 // Fixed code whatever the incoming value; IllnessNameQuery reports the same pair,
                 // 1300 and 1301.
                 return 1300;
             }

             @Override
             public int getFailedWhat(int errorCode, String errorStr) {
                 return 1301;
             }

             @Override
             public Object getResult(Response<MBaseResultObject<DocArticleDept>> response) {
                 // Only the body's list reaches the callback, not the wrapper object.
                 return response.body().list;
             }
         };
        call.enqueue(callback);
    }

    @Override
    protected void initRequest() {
        // The request is reused on later calls, so only the service name is reset each time.
        if (request == null) {
            request = new MBaseReq();
        }
        request.service = "smarthos.system.dept.list";
        setRequest(request);
    }

    //没有参数
}
