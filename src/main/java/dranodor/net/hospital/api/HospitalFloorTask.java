package dranodor.net.hospital.api;

import modulebase.net.api.BaseHospitalRequest;
import modulebase.net.api.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import dranodor.net.req.hos.HospitalFloor;
import dranodor.net.res.hos.HospitalFloorRes;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class HospitalFloorTask extends BaseHospitalRequest {

    private HospitalFloor req;

    public HospitalFloorTask(com.e.a.a.d_2 callback) {
        super(callback);
    }

    @Override
    protected void initReq() {
        // A new request replaces the old one on each init, so a buildingId set before that is
        // lost.
        req = new HospitalFloor();
        setReq(req);
    }

    @Override
    protected void request(Retrofit retrofit, String code) {
        HospitalApi hospitalApi = retrofit.create(HospitalApi.class);
        Call<MBaseResultObject<HospitalFloorRes>> call = hospitalApi.fetchFloors(getHeaders(), req);
        call.enqueue(new RetrofitCallback<MBaseResultObject<HospitalFloorRes>>(this, req) {
            @Override
            public Object getResult(Response<MBaseResultObject<HospitalFloorRes>> response) {
                MBaseResultObject<HospitalFloorRes> result = response.body();
                // Floors come back as the envelope's list, not as obj.
                return result.list;
            }

            @Override
            public int getFailedWhat(int code) {
                // The incoming code is ignored; 1 for failure and 2 for error are always passed to
                // super, the same as in the block task.
                return super.getFailedWhat(1);
            }

            @Override
            public int getErrorWhat(int code, String str) {
                return super.getErrorWhat(2, str);
            }
        });
    }

    /**
     * req is null until initReq has run.
     */
    public void setBuildingId(String buildingId) {
        req.buildingId = buildingId;
    }
}
