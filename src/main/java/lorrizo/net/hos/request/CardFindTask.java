/*
 * Builds lookups of hospital patient ids and patient records on one CardFindReq and sends them
 * through CardApi.findCards. Each public method only fills fields and sets the service name; none
 * of them calls request, so the send must be started afterwards through the base class, which then
 * runs request(Retrofit, String). The callback reports CardFindRes.getList() with success code 706
 * or failure code 708.
 */
package lorrizo.net.hos.request;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import modulebase.net.res.pat.IllPatRes;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;

import com.base.net.callback.NetCallback;

import lorrizo.net.req.hos.CardFindReq;
import lorrizo.net.res.hos.CardFindRes;

import retrofit2.Response;
import retrofit2.Retrofit;

public class CardFindTask extends BaseRetrofitRequest {
    /**
     * Every method writes to this object, and values one method sets stay for the next lookup
     * unless overwritten; for example, medcardno from findHzxxByCard is still present after
     * findHzxx.
     */
    public CardFindReq request;

    public CardFindTask(NetCallback netCall) {
        super(netCall);
    }

    @Override
    protected void initRequest() {
        request = new CardFindReq();
        setRequest(request);
    }

    /**
     * Collects each patient's visit id in list order and uses the first non-empty patId as hzid.
     * For patIds null, "p2", "p3", hzid becomes "p2". An empty list gives an empty array and hzid
     * "".
     */
    public void findPatids(String hosId, List<IllPatRes> pats){
        String hzid="";
        String[] pidids=new String[pats.size()];
        for (int i=0;i<pats.size();i++){
            pidids[i]=pats.get(i).id;
            if (TextUtils.isEmpty(hzid))
                hzid=pats.get(i).patId;
        }
        request.patvisitIds =pidids;
        request.hzid =hzid;
        request.hosId = hosId;
        request.service="smarthos.yygh.ApiPatientService.findPatidList";
    }

    /**
     * Wraps the single patient in a list so it goes through the same path as the list version.
     */
    public void findPatids(String hosId, IllPatRes pat) {
        ArrayList<IllPatRes> pats=new ArrayList<>();
        pats.add(pat);
        findPatids(hosId,pats);
    }

    public void findHzxx(String hosId, IllPatRes pat) {
        request.hzid = pat.patId;
        request.patvisitId = pat.id;
        request.hosId = hosId;
        request.service = "smarthos.yygh.ApiPatientService.findHzxxList";
    }

    public void findHzxxByCard(String hosId, String cardType, String cardNo, IllPatRes pat) {
        request.hzid = pat.patId;
        request.patvisitId = pat.id;
        request.hosId = hosId;
        request.medcardno = cardNo;
        request.idcard = pat.commpatIdcard;
        request.medcardtype = cardType;
        request.service = "smarthos.yygh.ApiPatientService.findHzxxList";
    }

    public void removeAndSelectPatid(String hosId, IllPatRes pat) {
        request.hosId = hosId;
        request.hzid = pat.patId;
        request.patvisitId = pat.id;
        request.service = "smarthos.yygh.ApiPatientService.removeAndSelectHosPatid";
    }

    @Override
    protected void request(Retrofit retrofit, String requestCode) {
        retrofit.create(CardApi.class).findCards(getHeaders(), request).enqueue(new RetrofitCallback<CardFindRes>(this, request, requestCode) {
            @Override
            public int getSuccessWhat(int code) {
                code = super.getSuccessWhat(706);
                return code;
            }

            @Override
            public int getFailedWhat(int code, String errors) {
                code = super.getFailedWhat(708, errors);
                return code;
            }

            @Override
            public Object getResult(Response<CardFindRes> response) {
                return response.body().getList();
            }
        });
    }
}
