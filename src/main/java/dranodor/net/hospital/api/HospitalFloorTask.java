/*
 * Fetches the floor list of one building. initRequest creates a new HospitalFloor body each time,
 * and setBuildingId must follow it to fill in the building id. request posts that body through
 * HospitalApi and returns the reply's list.
 */
package dranodor.net.hospital.api;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import dranodor.net.req.hos.HospitalFloor;
import dranodor.net.res.hos.HospitalFloorRes;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class HospitalFloorTask extends BaseRetrofitRequest {

    private HospitalFloor req;

    public HospitalFloorTask(com.base.net.callback.NetCallback callback) {
        super(callback);
    }

    @Override
    protected void initRequest() {
        req = new HospitalFloor();
        setRequest(req);
    }

    @Override
    protected void request(Retrofit retrofit, String code) {
        HospitalApi hospitalApi = retrofit.create(HospitalApi.class);
        Call<MBaseResultObject<HospitalFloorRes>> call = hospitalApi.fetchFloors(getHeaders(), req);
        call.enqueue(new RetrofitCallback<MBaseResultObject<HospitalFloorRes>>(this, req) {
            @Override
            public Object getResult(Response<MBaseResultObject<HospitalFloorRes>> response) {
                MBaseResultObject<HospitalFloorRes> result = response.body();
                return result.list;
            }

            @Override
            public int getSuccessWhat(int code) {
                // The server code is ignored: success is always mapped through the base class with
                // 1 and failure with 2, the same pair the block task uses.
                return super.getSuccessWhat(1);
            }

            @Override
            public int getFailedWhat(int code, String str) {
                return super.getFailedWhat(2, str);
            }
        });
    }

    public void setBuildingId(String buildingId) {
        // Writes straight into the current body, so it throws a NullPointerException if
        // initRequest has not yet created it.
        req.buildingId = buildingId;
    }
}
