package evnelia.net.prescription;

import com.base.net.listener.NetCallback;

import evnelia.net.req.prescriptions.HistoricalPrescriptionsReq;
import evnelia.net.res.prescriptions.PrescriptionsRes;

import modulebase.net.manager.BaseTask;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 历史处方列表
 */
public class HistoricalListTask extends BaseTask {
    private HistoricalPrescriptionsReq req;

    public HistoricalListTask(NetCallback callback) {
        super(callback);
    }


    /**
     * req is created in initRequest, so calling this earlier throws a NullPointerException. orgid
     * is set only here because the request class has no default for it.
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
        retrofit.create(PrescriptionApi.class)
                .historicalList(getHeaders(), req)
                .enqueue(new RetrofitCallback<MBaseResultObject<PrescriptionsRes>>(this,req) {
                    @Override
                    public int successCode(int requestCode) {
                        // Fixed codes: 6300 on success and 6301 on failure, whatever code comes
                        // in.
                        return super.successCode(6300);
                    }

                    @Override
                    public int failedCode(int httpCode, String errorMsg) {
                        return super.failedCode(6301, errorMsg);
                    }

                    @Override
                    public Object getResultObject(Response<MBaseResultObject<PrescriptionsRes>> response) {
                        // The result is the body's list field, not obj.
                        return response.body().list;
                    }
                });

    }
}
