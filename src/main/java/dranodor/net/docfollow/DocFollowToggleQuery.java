/*
 * Follows or unfollows a doctor. addFollow and removeFollow set the doctor id, choose the add or
 * delete service, and record which one in following. request posts the request through
 * DocFollowApi and passes following on to the callback as the text "true" or "false".
 */
package dranodor.net.docfollow;

import com.base.net.callback.NetCallback;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import dranodor.net.req.docs.DocAttentionReq;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DocFollowToggleQuery extends BaseRetrofitRequest {
    private DocAttentionReq request;
    /**
     * True after addFollow and false after removeFollow; it is also false before either has been
     * called.
     */
    private boolean following;

    public DocFollowToggleQuery(NetCallback callback) {
        super(callback);
    }

     @Override
     protected void request(Retrofit retrofit, String code) {
         Call<MBaseResultObject<String>> call = retrofit.create(DocFollowApi.class)
                 .followDocRequest(getHeaders(), request);
         RetrofitCallback callback = new RetrofitCallback<MBaseResultObject<String>>(this, request, following + "") {

             @Override
             public int getSuccessWhat(int what) {
                 return 800;
             }

             @Override
             public int getFailedWhat(int errorCode, String errorStr) {
                 return 801;
             }

             @Override
             public Object getResult(Response<MBaseResultObject<String>> response) {
                 return super.getResult(response);
             }
         };
        call.enqueue(callback);
    }

    @Override
    protected void initRequest() {
        // Always replaces the request, so addFollow or removeFollow must come after this for their
        // doctor id and service to be sent.
        request = new DocAttentionReq();
        setRequest(request);
    }

    public void addFollow(String docId) {
        // The null check lets this run before initRequest without failing.
        if (request == null) {
            request = new DocAttentionReq();
        }
        request.docId = docId;
        request.service = "smarthos.follow.docpat.add";
        following = true;
    }

    public void removeFollow(String docId) {
        if (request == null) {
            request = new DocAttentionReq();
        }
        request.docId = docId;
        request.service = "smarthos.follow.docpat.delete";
        following = false;
    }
}
