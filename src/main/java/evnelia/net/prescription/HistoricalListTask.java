/*
 * Fetches the list of past prescriptions for a patient. initRequest creates the request,
 * setListQuery sets the ID card, visit card number and institution code, and request posts it via
 * PrescriptionApi.historicalList. Success is reported as 6300 and failure as 6301, and the result
 * handed on is the body's list field.
 */
package evnelia.net.prescription;

import com.base.net.callback.NetCallback;

import evnelia.net.req.prescriptions.HistoricalPrescriptionsReq;
import evnelia.net.res.prescriptions.PrescriptionsRes;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 历史处方列表
 */
public class HistoricalListTask extends BaseRetrofitRequest {
    private HistoricalPrescriptionsReq req;

    public HistoricalListTask(NetCallback callback) {
        super(callback);
    }


    /**
     * This must run after initRequest, since it writes into req. The fixed orgid is set here
     * because HistoricalPrescriptionsReq has no default for it; skipping this setter leaves orgid
     * null.
     */
    public void setListQuery(String idcard, String jzkh) {
        req.idcard = idcard;
        req.jzkh = jzkh;
        req.orgid = "057001";//机构编码
    }

    @Override
    protected void initRequest() {
        req = new HistoricalPrescriptionsReq();
        setRequest(req);
    }

    @Override
    protected void request(Retrofit retrofit, String netAddress) {
        // Unlike ApplyPayTask, this call does not pass netAddress on to the RetrofitCallback.
        retrofit.create(PrescriptionApi.class)
                .historicalList(getHeaders(), req)
                .enqueue(new RetrofitCallback<MBaseResultObject<PrescriptionsRes>>(this,req) {
                    @Override
                    public int getSuccessWhat(int what) {
                        return super.getSuccessWhat(6300);
                    }

                    @Override
                    public int getFailedWhat(int httpCode, String errorMsg) {
                        return super.getFailedWhat(6301, errorMsg);
                    }

                    @Override
                    public Object getResult(Response<MBaseResultObject<PrescriptionsRes>> response) {
                        return response.body().list;
                    }
                });

    }
}
