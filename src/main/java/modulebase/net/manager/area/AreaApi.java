package modulebase.net.manager.area;

import java.util.Map;

import lorrizo.net.res.area.ProvinceRes;
import modulebase.net.req.MBaseReq;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface AreaApi {
    /** The whole area tree: provinces in list, each with its cities and their districts. */
    @POST("./")
    Call<MBaseResultObject<ProvinceRes>> areaList(@HeaderMap Map<String, String> headers, @Body MBaseReq req);
}
