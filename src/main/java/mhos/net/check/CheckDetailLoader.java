/*
 * Fetches one inspection detail record: initRequest creates the request object and registers it
 * with the base class, fillParams fills it, and request sends it through CheckApi.getCheckDetail,
 * handing the response's list field to the callback.
 */
package mhos.net.check;

import com.base.net.callback.NetCallback;

import mhos.net.req.check.CheckDetailReq;
import mhos.net.res.check.CheckDetailResult;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

public class CheckDetailLoader extends BaseRetrofitRequest {

    public CheckDetailReq req;

    public CheckDetailLoader(NetCallback netCallback) {
        super(netCallback);
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        retrofit.create(CheckApi.class).
                getCheckDetail(getHeaders(), req).enqueue(new RetrofitCallback<MBaseResultObject<CheckDetailResult>>(this, req) {
            @Override
            public Object getResult(Response<MBaseResultObject<CheckDetailResult>> response) {
                return response.body().list;
            }
        });
    }

    @Override
    protected void initRequest() {
        req = new CheckDetailReq();
        setRequest(req);
    }

    /**
     * Needs initRequest to have created req first. The hospital id goes into both hosid and orgid,
     * while the camel-case hosId field is set to null on every call.
     */
    public void fillParams(String assayNo, String hosId, String idcard, String medcardno) {
        req.assayno = assayNo;
        req.hosid = hosId;
        req.orgid = hosId;
        req.idcard = idcard;
        req.medcardno = medcardno;
        req.hosId = null;
    }
}
