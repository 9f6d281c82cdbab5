/*
 * Fetches the evaluations of one commentee. initRequest makes a fresh request, and setCommenteeId
 * fills in whose evaluations are wanted. request then posts it through EvaluateApi.
 */
package dranodor.net.evaluate;

import com.base.net.callback.NetCallback;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;

import dranodor.net.req.evaluate.EvaluateReq;
import dranodor.net.res.evaluate.EvaluateRes;
import dranodor.net.res.evaluate.EvaluateResultObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class EvaluateQuery extends BaseRetrofitRequest {
    private EvaluateReq request;

    public EvaluateQuery(NetCallback callback) {
        super(callback);
    }

     @Override
     protected void request(Retrofit retrofit, String code) {
         Call<EvaluateResultObject<EvaluateRes>> call = retrofit.create(EvaluateApi.class)
                 .fetchEvaluateResult(getHeaders(), request);
         RetrofitCallback callback = new RetrofitCallback<EvaluateResultObject<EvaluateRes>>(this, request) {
             @Override
             public Object getResult(Response<EvaluateResultObject<EvaluateRes>> response) {
                 EvaluateResultObject thisResultObject = response.body();
                 // Copies the reply's page data onto this query before handing on the whole result
                 // object, not just its list, so the paging state lives on the query.
                 EvaluateQuery.this.setPage(thisResultObject.page);
                 return thisResultObject;
             }
         };
        call.enqueue(callback);
    }

    @Override
    protected void initRequest() {
        request = new EvaluateReq();
        setRequest(request);
    }

    /**
     * Must be called after initRequest, because initRequest replaces the request and would drop an
     * earlier id.
     */
    public void setCommenteeId(String commenteeId) {
        request.commenteeId = commenteeId;
    }
}
