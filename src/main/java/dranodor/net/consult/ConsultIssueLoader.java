/*
 * Submits a picture consultation, either to the platform or one-to-one. The caller passes a
 * prepared ConsultIssueReq to one of the two submit methods, which set the service name and
 * register it. The caller may then set the fee in hundredths before request posts the body and
 * returns the DeptsConsultRes from obj.
 */
package dranodor.net.consult;

import com.library.baseui.util.number.NumberParser;
import com.base.net.callback.NetCallback;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import dranodor.net.req.consult.ConsultIssueReq;
import dranodor.net.res.consult1.DeptsConsultRes;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 提交图文咨询
 */

public class ConsultIssueLoader extends BaseRetrofitRequest {

    private ConsultIssueReq request;

    public ConsultIssueLoader(NetCallback callback) {
        super(callback);
    }

    @Override
    protected void initRequest() {
        request = new ConsultIssueReq();
       setRequest(request);
    }


    /**
     * Both submit methods replace the request object rather than copying into it, so setPayFee
     * must run after them. A fee set earlier lands on the discarded object.
     */
    public  void  submitPicConsult(ConsultIssueReq req){
        request = req;
        request.service="smarthos.consult.platform.pic.issue";
        setRequest(request);
    }

    /**
     * Differs from submitPicConsult only in the service name it writes.
     */
    public  void submitOneToOnePicConsult(ConsultIssueReq req){
        request = req;
        request.service="smarthos.consult.one2one.pic.issue";
        setRequest(request);
    }


    public void setPayFee(String payFee){
        double fee =  NumberParser.parseDouble(payFee, 0.0);
        // Converts to an int amount by multiplying by 100 and rounding to the nearest whole number,
        // for example "12.5" gives 1250. Text that fails to parse falls back to 0.0, which gives 0.
        request.payFee=(int) Math.round(fee*100);
    }

    @Override
    protected void request(Retrofit retrofit, String token) {
        retrofit.create(ConsultApi.class).issueConsult(getHeaders(), request).enqueue(new RetrofitCallback<MBaseResultObject<DeptsConsultRes>>(this,request) {
            @Override
            public int getSuccessWhat(int resultType) {
                // Both 126 and 125 are returned directly, bypassing the parent's mapping. The
                // failure message is not passed on.
                return 126;
            }

            @Override
            public int getFailedWhat(int resultType, String msg) {
                return 125;
            }

            @Override
            public Object getResult(Response<MBaseResultObject<DeptsConsultRes>> response) {
                return response.body().obj;
            }
        });
    }
}
