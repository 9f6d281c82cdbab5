/*
 * Fetches the home data as a single result object. initRequest builds a fresh MBaseReq that names
 * the service and registers it with setRequest. request then creates a DocApi proxy, sends that
 * same body with the base class headers, and hands the reply to a RetrofitCallback.
 */
package dranodor.net.doc.api;

import com.base.net.callback.NetCallback;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.req.MBaseReq;
import modulebase.net.res.MBaseResultObject;

import dranodor.net.res.home.DocHomeRes;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DocHomeTask extends BaseRetrofitRequest {

    private MBaseReq req;

    public DocHomeTask(NetCallback callback) {
        super(callback);
    }

    @Override
    protected void initRequest() {
        req = new MBaseReq();
        req.service = "smarthos.user.pat.index";
        setRequest(req);
    }

    @Override
    protected void request(Retrofit retrofit, String code) {
        DocApi docApi = retrofit.create(DocApi.class);
        Call<MBaseResultObject<DocHomeRes>> call = docApi.fetchDocHome(getHeaders(), req);
        call.enqueue(new RetrofitCallback<MBaseResultObject<DocHomeRes>>(this, req) {
            @Override
            public Object getResult(Response<MBaseResultObject<DocHomeRes>> response) {
                // Only the obj field is passed on as the result; the list part of the response is
                // not read.
                MBaseResultObject<DocHomeRes> object=response.body();
                return object.obj;
            }
        });
    }
}
