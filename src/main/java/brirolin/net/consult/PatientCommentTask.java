/*
 * Posts a patient's score and comment: setCommentParams maps its arguments onto a
 * PatConsultCommentReq, request sends it through ConsultApi.postPatComment, and the callback
 * returns the body's obj. Success and failure return 8021 and 8031 directly without calling the
 * base methods, so the error message goes unused.
 */
package brirolin.net.consult;

import com.base.net.callback.NetCallback;

import brirolin.net.req.PatConsultCommentReq;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PatientCommentTask extends BaseRetrofitRequest {

    private PatConsultCommentReq req;

    public PatientCommentTask(NetCallback netCallback) {
        super(netCallback);
    }

    @Override
    protected void initRequest() {
        // req is created once and reused on later initRequest calls, keeping values already set.
        if (req == null) {
            req = new PatConsultCommentReq();
        }
        setRequest(req);
    }

    /**
     * Only "NURSE" is sent as the module type itself, with an empty consultInfoType; any other
     * value, null included, moves into consultInfoType under module type "CONSULT_INFO". For
     * example, "PLATFORMPIC" yields "CONSULT_INFO" and "PLATFORMPIC".
     */
    public void setCommentParams(String sysModuleType, String moudleId, int moudleScore, String comment) {
        if ("NURSE".equals(sysModuleType)) {
            req.sysModuleType = sysModuleType;
            req.consultInfoType = "";
        } else {
            req.sysModuleType = "CONSULT_INFO";
            req.consultInfoType = sysModuleType;
        }
        req.moudleId = moudleId;
        req.score = moudleScore;
        req.content = comment;
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        ConsultApi consultApi = retrofit.create(ConsultApi.class);
        Call<MBaseResultObject<String>> call = consultApi.postPatComment(getHeaders(), req);
        call.enqueue(new RetrofitCallback<MBaseResultObject<String>>(this, req) {
            @Override
            public int getSuccessWhat(int flag) {
                return 8021;
            }

            @Override
            public int getFailedWhat(int flag, String errorMsg) {
                return 8031;
            }

            @Override
            public Object getResult(Response<MBaseResultObject<String>> response) {
                return response.body().obj;
            }
        });

    }
}
