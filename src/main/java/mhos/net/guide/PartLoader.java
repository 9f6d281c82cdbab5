/*
 * Loads the body parts for a given sex. initRequest creates and registers the request, setSex
 * fills it, and request posts it via GuideApi.getParts, passing req.sex to the callback as an
 * extra argument alongside the request.
 */
package mhos.net.guide;

import com.base.net.callback.NetCallback;

import mhos.net.req.guide.PartReq;
import mhos.net.res.guide.PartsRes;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

public class PartLoader extends BaseRetrofitRequest {

    private PartReq req;

    public PartLoader(NetCallback netCallback) {
        super(netCallback);
    }


    @Override
    protected void request(Retrofit retrofit, String tag) {
        retrofit.create(GuideApi.class).getParts(getHeaders(), req)
                .enqueue(new RetrofitCallback<MBaseResultObject<PartsRes>>(this, req, req.sex) {
                    @Override
                    public Object getResult(Response<MBaseResultObject<PartsRes>> response) {
                        return response.body().list;
                    }
                });
    }

    @Override
    protected void initRequest() {
        req = new PartReq();
        setRequest(req);
    }

    /**
     * Sex code 1 becomes partSex M and 2 becomes F. Any other value leaves partSex as it was,
     * while the raw code is always stored in sex.
     */
    public void setSex(String sex) {
        if ("1".equals(sex)) {//sex:1-男 2-女
            req.partSex = "M";
        }
        if ("2".equals(sex)) {
            req.partSex = "F";
        }
        req.sex = sex;
    }
}
