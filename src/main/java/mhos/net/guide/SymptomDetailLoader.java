package mhos.net.guide;

import com.common.net.listener.NetCallback;

import mhos.net.req.guide.SymptommapDetailsReq;
import mhos.net.res.guide.SymptomDetailsRes;

import modulebase.net.manager.BaseNetManager;
import modulebase.net.manager.NetResponseCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Loads the details of one symptom for a body part. req is private, so callers can set it only
 * through setParams, after initRequest.
 */
public class SymptomDetailLoader extends BaseNetManager {

    private SymptommapDetailsReq req;


    public SymptomDetailLoader(NetCallback netCallback) {
        super(netCallback);
    }

    /**
     * hosId is always cleared here. Only symId and partId are set from the caller.
     */
    public void setParams(String symId, String partId) {
        req.symId = symId;
        req.partId = partId;
        req.hosId = null;
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        retrofit.create(GuideApi.class).getSymptomDetails(getHeaders(), req).
                enqueue(new NetResponseCallback<MBaseResultObject<SymptomDetailsRes>>(this, req) {

                    @Override
                    public int onFailure(int status) {
                        // The incoming status is replaced: every failure is reported as 900 and
                        // every error as 901.
                        return super.onFailure(900);
                    }

                    @Override
                    public int onError(int status, String message) {
                        return super.onError(901, message);
                    }

                    @Override
                    public Object getResponseData(Response<MBaseResultObject<SymptomDetailsRes>> response) {
                        // The callback receives body().list, not the full result.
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
