/*
 * Binds or unbinds a hospital patient id for a patient through CardApi.bindCard. bindPatient and
 * unbindPatient write into one shared CardBoundReq and then call request with a code. The base
 * class then runs request(Retrofit, String), whose callback hands back the Hzxx object from the
 * response.
 */
package lorrizo.net.hos.request;

import modulebase.net.res.MBaseResultObject;
import modulebase.net.res.pat.IllPatRes;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;

import com.base.net.callback.NetCallback;

import lorrizo.net.req.hos.CardBoundReq;
import lorrizo.net.res.hos.Hzxx;

import retrofit2.Response;
import retrofit2.Retrofit;

public class CardBoundTask extends BaseRetrofitRequest {
    /**
     * One object is reused across calls, so fields a later call does not set keep their earlier
     * values; for example, idcard and HosPatid remain after unbindPatient.
     */
    public CardBoundReq request;

    public CardBoundTask(NetCallback netCall) {
        super(netCall);
    }

    @Override
    protected void initRequest() {
        request = new CardBoundReq();
        setRequest(request);
    }

    public void bindPatient(String hosId, IllPatRes pat, String hzxxPatid) {
        request.hosId = hosId;
        request.hzid = pat.patId;
        request.patvisitId = pat.id;
        request.idcard = pat.commpatIdcard;
        request.HosPatid = hzxxPatid;
        request.service = "smarthos.yygh.ApiPatientService.register";
        // "1" here and "3" in unbindPatient are passed to RetrofitCallback as the request code; it
        // is the only value that differs between the two replies, since both report 709 or 800.
        request("1");
    }

    public void unbindPatient(String hosId, IllPatRes pat) {
        request.hosId = hosId;
        request.hzid = pat.patId;
        request.patvisitId = pat.id;
        request.service = "smarthos.yygh.ApiPatientService.removeHosPatid";
        request("3");
    }

    @Override
    protected void request(Retrofit retrofit, String requestCode) {
        retrofit.create(CardApi.class).bindCard(getHeaders(), request).enqueue(new RetrofitCallback<MBaseResultObject<Hzxx>>(this, request, requestCode) {
            @Override
            public int getSuccessWhat(int code) {
                // The incoming code is ignored: success is always reported as 709 and failure as
                // 800.
                code = super.getSuccessWhat(709);
                return code;
            }

            @Override
            public int getFailedWhat(int code, String errors) {
                code = super.getFailedWhat(800, errors);
                return code;
            }

            @Override
            public Object getResult(Response<MBaseResultObject<Hzxx>> response) {
                return response.body().obj;
            }
        });
    }
}
