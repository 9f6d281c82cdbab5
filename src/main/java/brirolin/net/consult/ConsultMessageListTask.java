/*
 * Loads one page of consult messages: setMessageListParams turns a ConsultReplyReq into a list
 * query, request posts it through ConsultApi.replyConsult, and the callback records the response's
 * page on this task before returning the body's list. Success is reported as 705 directly and
 * failure by passing 706 to the base method.
 */
package brirolin.net.consult;

import com.base.net.callback.NetCallback;

import brirolin.net.req.ConsultReplyReq;
import brirolin.net.res.ConsultReplyRes;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ConsultMessageListTask extends BaseRetrofitRequest {

    private ConsultReplyReq req;

    public ConsultMessageListTask(NetCallback netCallback) {
        super(netCallback);
    }

    @Override
    protected void initRequest() {
        req = new ConsultReplyReq();
        setRequest(req);
    }

    /**
     * ConsultReplyReq is also the body for sending a message, so the reply content and content
     * type are nulled here and only the consult id, choice flag and list service carry values.
     */
    public void setMessageListParams(String strConsultId, boolean choiceFlag) {
        req.consultId = strConsultId;
        req.service = "smarthos.consult.message.list.page";
        req.replyContent = null;
        req.isChoice = choiceFlag;
        req.replyContentType = null;
    }


    @Override
    protected void request(Retrofit retrofit, String tag) {
        ConsultApi consultApi = retrofit.create(ConsultApi.class);
        Call<MBaseResultObject<ConsultReplyRes>> call = consultApi.replyConsult(getHeaders(), req);
        call.enqueue(new RetrofitCallback<MBaseResultObject<ConsultReplyRes>>(this, req) {

            @Override
            public int getSuccessWhat(int flag) {
                return 705;
            }

            @Override
            public int getFailedWhat(int flag, String errorMsg) {
                return super.getFailedWhat(706, errorMsg);
            }

            @Override
            public Object getResult(Response<MBaseResultObject<ConsultReplyRes>> response) {
                MBaseResultObject<ConsultReplyRes> body = response.body();
                // setPage runs on the outer task, so the page is kept with the task rather than
                // with the callback.
                ConsultMessageListTask.this.setPage(body.page);
                return body.list;
            }
        });
    }
}
