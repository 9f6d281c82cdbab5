/*
 * Looks up a hospitalized patient's personal record by organization and ID card. Callers fill the
 * request body through setPersonInfo. The base class then drives request, which posts that body
 * with the shared headers through HospitalizedApi and hands the reply's list to the callback.
 */
package mhos.net.hospitalized;

import com.base.net.callback.NetCallback;

import mhos.net.req.hospitalized.HosPersonInfoReq;
import mhos.net.res.hospitalized.Hzzyxx;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

public class HosPersonInfoRequest extends BaseRetrofitRequest{
    private HosPersonInfoReq request;
    public HosPersonInfoRequest(NetCallback callback) {
        super(callback);
    }

    /**
     * initRequest must have run first, because request stays null until it assigns it. The same
     * orgid is written to both orgid and hosid.
     */
    public void setPersonInfo(String orgid,String idcard) {
        request.orgid=orgid;
        request.hosid=orgid;
        request.idcard=idcard;
    }

    @Override
    protected void request(Retrofit retrofit, String url) {
        retrofit.create(HospitalizedApi.class).queryHosPersonInfo(getHeaders(), request).enqueue(new RetrofitCallback<MBaseResultObject<Hzzyxx>>(this, request) {
            @Override
            public Object getResult(Response<MBaseResultObject<Hzzyxx>> response) {
                return response.body().list;
            }
        });
    }

    @Override
    protected void initRequest() {
        request = new HosPersonInfoReq();
        setRequest(request);
    }
}
