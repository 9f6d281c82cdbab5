/*
 * Loads the details of one symptom on one body part. initRequest creates and registers the
 * request, setParams fills it, and request posts it via GuideApi.getSymptomDetails and returns the
 * response's list. The callback is told of success as 900 and failure as 901, regardless of the
 * status received.
 */
package mhos.net.guide;

import com.base.net.callback.NetCallback;

import mhos.net.req.guide.SymptommapDetailsReq;
import mhos.net.res.guide.SymptomDetailsRes;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

public class SymptomDetailLoader extends BaseRetrofitRequest {

    private SymptommapDetailsReq req;


    public SymptomDetailLoader(NetCallback netCallback) {
        super(netCallback);
    }

    /**
     * Needs req to exist. hosId is set to null on every call, so this request never carries a
     * hospital id.
     */
    public void setParams(String symId, String partId) {
        req.symId = symId;
        req.partId = partId;
        req.hosId = null;
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        retrofit.create(GuideApi.class).getSymptomDetails(getHeaders(), req).
                enqueue(new RetrofitCallback<MBaseResultObject<SymptomDetailsRes>>(this, req) {

                    @Override
                    public int getSuccessWhat(int status) {
                        return super.getSuccessWhat(900);
                    }

                    @Override
                    public int getFailedWhat(int status, String message) {
                        return super.getFailedWhat(901, message);
                    }

                    @Override
                    public Object getResult(Response<MBaseResultObject<SymptomDetailsRes>> response) {
                        return response.body().list;
                    }
                });
    }

    @Override
    protected void initRequest() {
        req = new SymptommapDetailsReq();
        setRequest(req);
    }
}
