/*
 * Sends one reply message in a consult: setReplyTarget picks the service string and consult id,
 * setReplyContent fills the text, client string and content type, and request posts the
 * ConsultReplyReq through ConsultApi.sendConsultMessage with the tag. Both setters write into the
 * req made by initRequest and touch separate fields, so either order works after it. Success is
 * 703; failure passes 704 to the base method.
 */
package brirolin.net.consult;

import com.base.net.callback.NetCallback;

import brirolin.net.req.ConsultReplyReq;
import brirolin.net.res.ConsultMessage;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ConsultReplyTask extends BaseRetrofitRequest {

    private ConsultReplyReq req;

    public ConsultReplyTask(NetCallback netCallback) {
        super(netCallback);
    }

    @Override
    protected void initRequest() {
        req = new ConsultReplyReq();
        setRequest(req);
    }

    /**
     * Only the exact string "PLATFORMPIC" selects the platform reply service; any other value, an
     * empty string included, gets the one-to-one service, and a null consultFee throws
     * NullPointerException from the String switch.
     */
    public void setReplyTarget(String consultId, String consultFee) {
        switch (consultFee) {
            case "PLATFORMPIC":
                //图文平台咨询回复
                req.service = "smarthos.consult.platform.pic.reply";
                break;
            default:
                //一对一图文回复
                req.service = "smarthos.consult.one2one.pic.reply";
                break;
        }
        req.consultId = consultId;
    }


    public void setReplyContent(String msgContent, String clientStr, String replyContentType) {
        req.replyContent = msgContent;
        req.clientStr = clientStr;
        req.replyContentType = replyContentType;
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        ConsultApi consultApi = retrofit.create(ConsultApi.class);
        Call<MBaseResultObject<ConsultMessage>> call = consultApi.sendConsultMessage(getHeaders(), req);
        call.enqueue(new RetrofitCallback<MBaseResultObject<ConsultMessage>>(this, req, tag) {

            @Override
            public int getSuccessWhat(int flag) {
                return 703;
            }

            @Override
            public int getFailedWhat(int flag, String errorMsg) {
                return super.getFailedWhat(704, errorMsg);
            }

            @Override
            public Object getResult(Response<MBaseResultObject<ConsultMessage>> response) {
                // The body-level clientStr is copied onto the message, so the caller gets both
                // from one object.
                ConsultMessage msg = response.body().obj;
                msg.clientStr = response.body().clientStr;
                return msg;
            }
        });
    }
}
