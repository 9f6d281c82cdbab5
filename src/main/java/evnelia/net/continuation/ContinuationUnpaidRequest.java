/*
 * Looks up unpaid prescriptions for a patient by idcard and jzkh through
 * ContinuationApi.queryUnpaidPrescriptions. queryUnpaid builds a fresh ContinuationUnPaiedsReq on
 * each call and passes it to setRequest. initRequest is empty, so the request field stays null
 * until queryUnpaid has run. Results come back as the body's list of PrescriptionsRes entries,
 * with fixed codes 230 on success and 231 on failure.
 */
package evnelia.net.continuation;

import com.base.net.callback.NetCallback;

import evnelia.net.req.continuation.ContinuationUnPaiedsReq;
import evnelia.net.res.prescriptions.PrescriptionsRes;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

public class ContinuationUnpaidRequest extends BaseRetrofitRequest {


    ContinuationUnPaiedsReq request;

    public ContinuationUnpaidRequest(NetCallback netCallback) {
        super(netCallback);
    }

    /**
     * @param idCard 身份证
     * @param jzkh   就诊卡号
     */
    public void queryUnpaid(String idCard, String jzkh) {

        // A new object on each call keeps an earlier patient's identifiers out of the next lookup.
        request = new ContinuationUnPaiedsReq();
        request.idcard = idCard;
        request.jzkh = jzkh;
        setRequest(request);
    }

    @Override
    protected void initRequest() {

    }

    @Override
    protected void request(Retrofit retrofit, String baseUrl) {

        retrofit.create(ContinuationApi.class)
                .queryUnpaidPrescriptions(getHeaders(), request)
                .enqueue(new RetrofitCallback<MBaseResultObject<PrescriptionsRes>>(this, request) {

                    @Override
                    public int getSuccessWhat(int what) {
                        // The incoming what is discarded in favour of 230.
                        return super.getSuccessWhat(230);
                    }

                    @Override
                    public int getFailedWhat(int errorState, String errorMessage) {
                        // Only errorMessage survives from the failure, and the code becomes 231.
                        return super.getFailedWhat(231, errorMessage);
                    }

                    @Override
                    public Object getResult(Response<MBaseResultObject<PrescriptionsRes>> response) {

                        return response.body().list;
                    }
                });
    }
}
