/*
 * Builds and sends one consult business action: initRequest creates a fresh ConsultBusinessReq and
 * registers it with the base class, setBusinessType or setCancelInfo fills its consult id and
 * service string, and request posts it through ConsultApi.getConsultInfo. The setters write into
 * req, so they must follow initRequest. The callback is built with the tag, returns 600 on
 * success, passes 601 to the base failure method and leaves result extraction to the base class.
 */
package brirolin.net.consult;

import com.base.net.callback.NetCallback;

import brirolin.net.req.ConsultBusinessReq;
import brirolin.net.res.ConsultInfo;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ConsultBusinessTask extends BaseRetrofitRequest {

    private ConsultBusinessReq req;

    public ConsultBusinessTask(NetCallback netCallback) {
        super(netCallback);
    }

    @Override
    protected void initRequest() {
        req = new ConsultBusinessReq();
        setRequest(req);
    }


    /**
     * Types 1 and 6 share the one-to-one completion service, 2 picks the platform completion
     * service and 3 the praise service. consultId is written before the switch, so for any other
     * type the id still changes while service keeps its previous value.
     */
    public void setBusinessType(int type, String consultId) {
        req.consultId = consultId;
        switch (type) {
            case 1:
            case 6:
                //完结一对一图文咨询
                req.service = "smarthos.consult.one2one.pic.complete";
                break;
            case 2:
                //完结平台图文咨询
                req.service = "smarthos.consult.platform.pic.complete";
                break;
            case 3:
                //点赞
                req.service = "smarthos.consult.praise";
                break;
            default:
                break;
        }

    }


    /**
     * Unlike setBusinessType, an unmatched type returns before touching req, so consultId and
     * disagreeReason are written only for types 4 and 5.
     */
    public void setCancelInfo(int type, String consultId, String disagreeReason) {
        switch (type) {
            case 4:
                //终止图文
                req.service = "smarthos.consult.pic.cancel";
                break;
            case 5:
                //终止视频
                req.service = "smarthos.consult.video.cancel";
                break;
            default:
                return;
        }
        req.consultId = consultId;
        req.disagreeReason = disagreeReason;
    }


    @Override
    protected void request(Retrofit retrofit, String tag) {
        ConsultApi consultApi = retrofit.create(ConsultApi.class);
        Call<MBaseResultObject<ConsultInfo>> call = consultApi.getConsultInfo(getHeaders(), req);
        call.enqueue(new RetrofitCallback<MBaseResultObject<ConsultInfo>>(this, req, tag) {

            @Override
            public int getSuccessWhat(int flag) {
                return 600;
            }

            @Override
            public int getFailedWhat(int flag, String errorMsg) {
                return super.getFailedWhat(601, errorMsg);
            }

            @Override
            public Object getResult(Response<MBaseResultObject<ConsultInfo>> response) {
                return super.getResult(response);
            }
        });
    }
}
