/*
 * Builds and sends a latest-point location query through Retrofit. initRequest creates the request
 * body object, prepareLatestPointQuery fills it with an entity name and today's time window in
 * seconds, and request posts it through LatestPointApi. Success and failure reach the callback
 * under fixed message codes. The request field stays null until initRequest runs, so
 * prepareLatestPointQuery needs that call first.
 */
package map.net.track;

import android.text.format.DateUtils;

import com.base.net.callback.NetCallback;

import java.util.TimeZone;

import map.net.req.ParamsReq;
import map.net.req.QueryLocationReq;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LocationQueryRequest extends BaseRetrofitRequest {
    private QueryLocationReq request;

    public LocationQueryRequest(NetCallback netCallback) {
        super(netCallback);
    }

    @Override
    protected void request(Retrofit retrofit, String time) {
        Call<MBaseResultObject<String>> call = retrofit.create(LatestPointApi.class).query(getHeaders(), request);
        call.enqueue(new RetrofitCallback<MBaseResultObject<String>>(this, request) {
            @Override
            public int getSuccessWhat(int what) {
                // The incoming code is ignored and success is reported as 100, so listeners match
                // on that value.
                return super.getSuccessWhat(100);
            }

            @Override
            public int getFailedWhat(int oldCode, String oldMessage) {
                // Failures are reported as 101 and keep the original message.
                return super.getFailedWhat(101, oldMessage);
            }

            @Override
            public Object getResult(Response<MBaseResultObject<String>> response) {
                // The callback's result is the string payload of the response body.
                return response.body().obj;
            }
        });
    }

    @Override
    protected void initRequest() {
        request = new QueryLocationReq();
        setRequest(request);
    }

    public void prepareLatestPointQuery(String entity_name) {
        ParamsReq params = new ParamsReq();
        params.entity_name = entity_name;
        long currentTimeMillis = System.currentTimeMillis();
        // start of the current day, shifted by the local zone offset
        long zoneOffset = TimeZone.getDefault().getOffset(currentTimeMillis);
        // Adds the zone offset to get local wall time, truncates to whole days by integer
        // division, then subtracts the offset again. With now at 100,000,000 ms and an offset of
        // 28,800,000, this gives 86,400,000 − 28,800,000 = 57,600,000, which is local midnight.
        long todayStartMillis = (currentTimeMillis + zoneOffset) / DateUtils.DAY_IN_MILLIS * DateUtils.DAY_IN_MILLIS - zoneOffset;
        // Both bounds are sent in seconds, so the millisecond values are divided by 1000.
        params.start_time = todayStartMillis / 1000;
        params.end_time = currentTimeMillis / 1000;
        request.params = params;
        request.requestUrl = "http://yingyan.baidu.com/api/v3/track/getlatestpoint";
    }
}
