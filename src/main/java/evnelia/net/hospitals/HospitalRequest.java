package evnelia.net.hospitals;

import com.library.net.listener.NetCallback;

import evnelia.net.req.hospitals.HospitalReq;
import evnelia.net.res.hospitals.YyghYyxx;

import modulebase.net.manager.BaseRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lists hospitals, optionally narrowed by city via setCityId().
 */
public class HospitalRequest extends BaseRequest {

    private HospitalReq request;


    public HospitalRequest(NetCallback netCallback) {
        super(netCallback);
    }

    public void setCityId(String cityId) {

        // request is null until init() runs, so this must be called afterwards.
        request.cityid = cityId;
    }

    @Override
    protected void init() {

        // setCityId() writes into this object after it is handed to send().
        request = new HospitalReq();
        send(request);
    }

    @Override
    protected void execute(Retrofit retrofit, String baseUrl) {

        retrofit.create(HospitalApi.class)
                .fetchHospitals(headers(), request)
                .enqueue(new RetrofitCallback<MBaseResultObject<YyghYyxx>>(this, request) {

                    @Override
                    public int mapError(int errorState) {
                        // Any failure maps to 2223 and message errors map to 2224, whatever the
                        // incoming state.
                        return super.mapError(2223);
                    }

                    @Override
                    public int mapErrorMessage(int errorState, String errorMessage) {
                        return super.mapErrorMessage(2224, errorMessage);
                    }

                    @Override
                    public Object parse(Response<MBaseResultObject<YyghYyxx>> response) {

                        return response.body().list;
                    }
                });
    }
}
