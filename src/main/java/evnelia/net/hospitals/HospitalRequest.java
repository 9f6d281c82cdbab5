/*
 * Fetches the hospital list for a city through HospitalApi.fetchHospitals. initRequest creates the
 * HospitalReq and registers it with setRequest, and setCityId fills its cityid, so setCityId must
 * follow initRequest. The callback returns the body's list of YyghYyxx entries and reports fixed
 * codes 2223 on success and 2224 on failure.
 */
package evnelia.net.hospitals;

import com.base.net.callback.NetCallback;

import evnelia.net.req.hospitals.HospitalReq;
import mhos.net.res.registered.YyghYyxx;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

public class HospitalRequest extends BaseRetrofitRequest {

    private HospitalReq request;


    public HospitalRequest(NetCallback netCallback) {
        super(netCallback);
    }

    /**
     * If called before initRequest, request is still null and this throws NullPointerException. A
     * null cityId is stored as it is.
     */
    public void setCityId(String cityId) {

        request.cityid = cityId;
    }

    @Override
    protected void initRequest() {

        request = new HospitalReq();
        setRequest(request);
    }

    @Override
    protected void request(Retrofit retrofit, String baseUrl) {

        retrofit.create(HospitalApi.class)
                .fetchHospitals(getHeaders(), request)
                .enqueue(new RetrofitCallback<MBaseResultObject<YyghYyxx>>(this, request) {

                    @Override
                    public int getSuccessWhat(int what) {
                        // The what argument is ignored, and 2223 is always forwarded.
                        return super.getSuccessWhat(2223);
                    }

                    @Override
                    public int getFailedWhat(int errorState, String errorMessage) {
                        // errorState is dropped, while errorMessage is passed on with 2224.
                        return super.getFailedWhat(2224, errorMessage);
                    }

                    @Override
                    public Object getResult(Response<MBaseResultObject<YyghYyxx>> response) {

                        return response.body().list;
                    }
                });
    }
}
