package mroom.net.registered;

import java.util.Map;

import modulebase.net.res.MBaseResultObject;
import mroom.net.req.doc.DocSearchReq;
import mroom.net.res.registered.YyghYyysVo;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface RegisteredApi {
    @POST("./")
    Call<MBaseResultObject<YyghYyysVo>> searchDocs(@HeaderMap Map<String, String> headers, @Body DocSearchReq req);
}
