/*
 * Loads the symptoms for a selected body part. initRequest creates and registers the request,
 * setPart copies the part's id, age and sex into it, and request posts it via GuideApi.getSymptoms
 * and returns the response's list.
 */
package mhos.net.guide;

import com.base.net.callback.NetCallback;

import mhos.net.req.guide.SymptomReq;
import mhos.net.res.guide.PartsRes;
import mhos.net.res.guide.SymptomRes;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

public class SymptomLoader extends BaseRetrofitRequest {
    private SymptomReq req;

    public SymptomLoader(NetCallback netCallback) {
        super(netCallback);
    }

    /**
     * Sex code 1 on the part becomes gender M and 2 becomes F. Any other code leaves gender
     * unchanged, so a reused loader keeps the previous part's value.
     */
    public void setPart(PartsRes part) {
        req.partId = part.id;
        req.age = part.age;
        if ("1".equals(part.partSex)) {
            req.gender = "M";
        }
        if ("2".equals(part.partSex)) {
            req.gender = "F";
        }
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        retrofit.create(GuideApi.class).getSymptoms(getHeaders(), req).
                enqueue(new RetrofitCallback<MBaseResultObject<SymptomRes>>(this, req) {
                    @Override
                    public Object getResult(Response<MBaseResultObject<SymptomRes>> response) {
                        return response.body().list;
                    }
                });
    }

    @Override
    protected void initRequest() {
        req = new SymptomReq();
        setRequest(req);
    }
}
