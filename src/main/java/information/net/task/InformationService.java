/*
 * Retrofit interface for the news feature. Every method posts to "./", the base URL itself, so the
 * request body's service field, not the path, picks the operation. The caller passes the headers
 * on each call, and results come wrapped in MBaseResultObject. getModuleList takes a plain
 * MBaseReq, so its caller must set service.
 */
package information.net.task;

import java.util.Map;

import evnelia.net.res.homebanner.SysAdSetting;
import information.net.req.InformationDetailsReq;
import information.net.req.InformationHomeReq;
import information.net.req.InformationReq;
import information.net.res.InformationIntroRes;
import information.net.res.InformationPlateRes;

import modulebase.net.req.MBaseReq;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * 资讯：广告、板块、文章列表和详情
 */
public interface InformationService {

    @POST("./")
    Call<MBaseResultObject<SysAdSetting>> getAdSettings(@HeaderMap Map<String, String> headers, @Body InformationHomeReq req);

    @POST("./")
    Call<MBaseResultObject<InformationPlateRes>> getModuleList(@HeaderMap Map<String, String> headers, @Body MBaseReq req);

    @POST("./")
    Call<MBaseResultObject<InformationIntroRes>> getInformationList(@HeaderMap Map<String, String> headers, @Body InformationReq req);

    @POST("./")
    Call<MBaseResultObject<InformationIntroRes>> getInformationDetails(@HeaderMap Map<String, String> headers, @Body InformationDetailsReq req);
}
