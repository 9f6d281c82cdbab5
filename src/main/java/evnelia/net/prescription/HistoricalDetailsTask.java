/*
 * Fetches the details of one past prescription. initRequest creates the request, setDetailQuery
 * fills in the prescription number, ID card and institution code, and request posts it via
 * PrescriptionApi.historicalDetails. Success is reported as 127 and failure as 128, and the result
 * is the body's list field.
 */
package evnelia.net.prescription;

import com.base.net.callback.NetCallback;

import evnelia.net.req.prescriptions.HistoricalPrescriptionsDetailsReq;
import evnelia.net.res.prescriptions.DrugsRes;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 历史处方详情
 */
public class HistoricalDetailsTask extends BaseRetrofitRequest {
    private HistoricalPrescriptionsDetailsReq req;

    public HistoricalDetailsTask(NetCallback callback) {
        super(callback);
    }

    /**
     * This needs initRequest to have created req first. orgid is always overwritten with the fixed
     * code here, because HistoricalPrescriptionsDetailsReq leaves it null by default.
     */
    public void setDetailQuery(String chufangdh, String idcard) {
        req.chufangdh = chufangdh;
        req.idcard = idcard;
        req.orgid = "057001";//机构编码
    }

    @Override
    protected void initRequest() {
        req = new HistoricalPrescriptionsDetailsReq();
        setRequest(req);
    }

    @Override
    protected void request(Retrofit retrofit, String netAddress) {
        retrofit.create(PrescriptionApi.class)
                .historicalDetails(getHeaders(), req)
                .enqueue(new RetrofitCallback<MBaseResultObject<DrugsRes>>(this,req) {
                    @Override
                    public int getSuccessWhat(int what) {
                        return super.getSuccessWhat(127);
                    }

                    @Override
                    public int getFailedWhat(int httpCode, String errorMsg) {
                        return super.getFailedWhat(128, errorMsg);
                    }

                    @Override
                    public Object getResult(Response<MBaseResultObject<DrugsRes>> response) {
                        // The list field is taken rather than obj, even though the response is
                        // typed with DrugsRes.
                        return response.body().list;
                    }
                });

    }
}
