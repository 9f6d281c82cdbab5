/*
 * Fetches one consult's details: initRequest creates a ConsultDetailsReq and registers it with the
 * base class, setConsultDetailsParams fills its consult id and isChoice flag, and request posts it
 * through ConsultApi.getConsultDetails. The callback, built without the tag, returns the body's
 * obj as the result.
 */
package brirolin.net.consult;

import com.base.net.callback.NetCallback;

import brirolin.net.req.ConsultDetailsReq;
import brirolin.net.res.ConsultInfoDTO;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ConsultDetailsTask extends BaseRetrofitRequest {

    private ConsultDetailsReq req;

    public ConsultDetailsTask(NetCallback netCallback) {
        super(netCallback);
    }

    @Override
    protected void initRequest() {
        req = new ConsultDetailsReq();
        setRequest(req);
    }

    /**
     * req exists only after initRequest, so this must be called after it; a later initRequest
     * replaces req and drops these values.
     */
    public void setConsultDetailsParams(String consultId, boolean choiceFlag) {
        req.consultId = consultId;
        req.isChoice = choiceFlag;
    }


    @Override
    protected void request(Retrofit retrofit, String tag) {
        ConsultApi consultApi = retrofit.create(ConsultApi.class);
        Call<MBaseResultObject<ConsultInfoDTO>> call = consultApi.getConsultDetails(getHeaders(), req);
        call.enqueue(new RetrofitCallback<MBaseResultObject<ConsultInfoDTO>>(this, req) {

            // The fixed values 300 and 301 go to the base methods in place of the incoming flag.
            @Override
            public int getSuccessWhat(int flag) {
                return super.getSuccessWhat(300);
            }

            @Override
            public int getFailedWhat(int flag, String errorMsg) {
                return super.getFailedWhat(301, errorMsg);
            }

            @Override
            public Object getResult(Response<MBaseResultObject<ConsultInfoDTO>> response) {
                return response.body().obj;
            }
        });
    }

}
