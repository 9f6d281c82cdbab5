/*
 * Pays for a prescription. setPayInfo fills the RecipePayReq built in initRequest with patient and
 * amount fields and a fixed orgid, and one of the paymode setters picks how payment is made.
 * request posts it through RecipePayApi.pay and passes the whole PayRes body to the callback,
 * reported under this task's own success and failure codes.
 */
package mroom.net.pay;

import com.base.net.callback.NetCallback;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;

import mroom.net.req.pay.RecipePayReq;
import mroom.net.res.pay.PayRes;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 处方缴费
 */
public class RecipePayTask extends BaseRetrofitRequest {
    private RecipePayReq req;

    public RecipePayTask(NetCallback callback) {
        super(callback);
    }

    /**
     * Every argument is stored unchanged as a String, payamount included, so no number parsing or
     * formatting takes place. orgid is always the same constant.
     */
    public void setPayInfo(String patientcode, String patientidentitycardnumber, String name, String patid, String patvisitid, String identificationnumbers, String insuType, String payamount) {
        req.orgid = "057001";
        req.patientcode = patientcode;
        req.patientidentitycardnumber = patientidentitycardnumber;
        req.name = name;
        req.patid = patid;
        req.patvisitid = patvisitid;
        req.identificationnumbers = identificationnumbers;
        req.insuType = insuType;
        req.payamount = payamount;
    }

    /**
     * paymode becomes "1" here and "3" in setPaymodeCard. Because both setters write the same
     * field, the later call decides.
     */
    public void setPaymodeCash() {
        req.paymode = "1";
    }

    public void setPaymodeCard() {
        req.paymode = "3";
    }


    @Override
    protected void request(Retrofit retrofit, String tag) {
        RecipePayApi s = retrofit.create(RecipePayApi.class);
        Call<PayRes> payResCall = s.pay(getHeaders(), req);
        // Success and failure are reported under the fixed codes 2328 and 2327 instead of the
        // incoming what; tag is forwarded.
        RetrofitCallback<PayRes> rc = new RetrofitCallback<PayRes>(this, req, tag) {
            @Override
            public int getSuccessWhat(int what) {
                return super.getSuccessWhat(2328);
            }

            @Override
            public int getFailedWhat(int what, String codeMsg) {
                return super.getFailedWhat(2327, codeMsg);
            }

            @Override
            public Object getResult(Response<PayRes> response) {
                // The whole body is returned, because PayRes is not wrapped in MBaseResultObject
                // and has no obj or list field to unwrap.
                return response.body();
            }

        };
        payResCall.enqueue(rc);
    }

    @Override
    protected void initRequest() {
        req = new RecipePayReq();
        setRequest(req);
    }
}
