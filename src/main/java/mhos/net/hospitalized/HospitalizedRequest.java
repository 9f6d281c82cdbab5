package mhos.net.hospitalized;

import com.net.base.callback.NetCallback;

import mhos.net.req.hospitalized.HospitalizedReq;
import mhos.net.res.hospitalized.Hzzyxx;

import modulebase.net.request.BaseRequest;
import modulebase.net.request.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Queries the hospitalized-record list. Result codes are remapped into the 900/901 pair.
 */
public class HospitalizedRequest extends BaseRequest {
    private HospitalizedReq request;

    public HospitalizedRequest(NetCallback callback) {
        super(callback);
    }

    /**
     * Must run after initRequest, which creates the request object.
     */
    public void setPersonInfo(String orgid, String patid, String patvisitid, String idcard) {
        request.orgid = orgid;
        request.patvisitid = patvisitid;
        request.patid = patid;
        request.idcard = idcard;
    }


    @Override
    protected void doRequest(Retrofit retrofit, String url) {
        retrofit.create(HospitalizedApi.class).queryHospitalized(getHeaderMap(), request).enqueue(new RetrofitCallback<MBaseResultObject<Hzzyxx>>(this, request) {
            // The server code is ignored, so plain mapping always reports 900.
            @Override
            public int mapCode(final int code) {
                return super.mapCode(900);
            }

            // Flag "1" maps to code 900, anything else to 901
            @Override
            public int mapCodeByFlag(int code, String flag) {
                return super.mapCodeByFlag("1".equals(flag)?900:901, flag);
            }

            @Override
            public Object parseResponse(Response<MBaseResultObject<Hzzyxx>> response) {
                // Only the list field is passed on; the rest of the wrapper is dropped.
                return response.body().list;
            }
        });
    }

    @Override
    protected void initRequest() {
        request = new HospitalizedReq();
        setRequest(request);
    }
}
