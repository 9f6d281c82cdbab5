/*
 * Declares the consultation calls: the unhandled count, my list, the full list, the picture
 * submission and the video submission. Each posts a request body with a header map to the same
 * relative path. Most loaders in this package write a service name into the body, and that name
 * identifies the operation.
 */
package dranodor.net.consult;

import java.util.Map;

import modulebase.net.res.MBaseResultObject;

import dranodor.net.req.consult.ConsultAddVideoReq;
import dranodor.net.req.consult.ConsultAllListReq;
import dranodor.net.req.consult.ConsultIssueReq;
import dranodor.net.req.consult.ConsultNohandleCountReq;
import dranodor.net.req.consult.GetConsultListReq;
import dranodor.net.res.consult1.ConsultInfoDTO;
import dranodor.net.res.consult1.ConsultNoHandleCount;
import dranodor.net.res.consult1.DeptsConsultRes;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * The header parameter is named token, but every loader shown passes it the full map from
 * getHeaders.
 */
public interface ConsultApi {


    /**
     * 统计咨询未处理数量
     */
    @POST("./")
    Call<MBaseResultObject<ConsultNoHandleCount>> fetchNoHandleCount(@HeaderMap() Map<String, String> token, @Body ConsultNohandleCountReq request);

    /**
     * 获取我的咨询列表
     */
    @POST("./")
    Call<MBaseResultObject<ConsultInfoDTO>> fetchMyConsults(@HeaderMap() Map<String, String> token, @Body GetConsultListReq request);

    /**
     * 获取所有咨询列表
     */
    @POST("./")
    Call<MBaseResultObject<ConsultInfoDTO>> fetchAllConsults(@HeaderMap() Map<String, String> token, @Body ConsultAllListReq request);

    /**
     * 提交图文咨询
     */
    @POST("./")
    Call<MBaseResultObject<DeptsConsultRes>> issueConsult(@HeaderMap() Map<String, String> token, @Body ConsultIssueReq request);

    /**
     * 提交视频咨询
     */
    @POST("./")
    Call<MBaseResultObject<DeptsConsultRes>> addVideoConsult(@HeaderMap() Map<String, String> token, @Body ConsultAddVideoReq request);
}
