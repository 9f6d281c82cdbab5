/*
 * Fetches schedule data for one doctor at a hospital. setDocParams fills a DocWorkReq, request
 * posts it through RegistrationApi.queryDocWork, and the response's obj goes to the callback.
 * initRequest creates and registers the request object.
 */
package mroom.net.detail;

import com.base.net.callback.NetCallback;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import mroom.net.req.registered.DocWorkReq;
import mroom.net.res.registered.YyghYyysVo;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 DocWorkReq docId和hosId
 */
public class DocWorkTask extends BaseRetrofitRequest {
    private DocWorkReq req;//挂号

    public DocWorkTask(NetCallback callback) {
        super(callback);
    }

    public void setDocParams(String docId,String hosId) {
        // Creates the request object when none exists yet, so the ids can be set before
        // initRequest has assigned req. If initRequest runs afterwards, it replaces req with a
        // fresh object.
        if(req==null){
            req = new DocWorkReq();
        }
        req.docId=docId;
        req.hosId=hosId;
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        RegistrationApi s = retrofit.create(RegistrationApi.class);
        Call<MBaseResultObject<YyghYyysVo>> payResCall = s.queryDocWork(getHeaders(), req);
        RetrofitCallback<MBaseResultObject<YyghYyysVo>> rc = new RetrofitCallback<MBaseResultObject<YyghYyysVo>>(this,req) {

            @Override
            public Object getResult(Response<MBaseResultObject<YyghYyysVo>> response) {
                // Reads the single obj field from the YyghYyysVo wrapper.
                return response.body().obj;
            }

        };
        payResCall.enqueue(rc);
    }

    @Override
    protected void initRequest() {
        req = new DocWorkReq();
        setRequest(req);
    }
}
