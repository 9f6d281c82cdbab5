/*
 * Declares the Retrofit endpoints for hospital data: headlines, blocks, floors, details,
 * registration info and platform notices. Every method posts to the same relative path './' with
 * caller-supplied headers, so calls are told apart only by the body they send and the result type
 * the reply is parsed into. Each returns a Call wrapped around MBaseResultObject, whose list or
 * obj field the tasks read.
 */
package dranodor.net.hospital.api;

import java.util.Map;

import modulebase.net.req.MBaseReq;
import modulebase.net.res.MBaseResultObject;

import dranodor.net.req.hos.HospitalBlockReq;
import dranodor.net.req.hos.HospitalDetailsReq;
import dranodor.net.req.hos.HospitalFloor;
import dranodor.net.req.hos.HospitalReq;
import dranodor.net.req.hos.PlatformNoticeReq;
import dranodor.net.res.home.DocNews;
import dranodor.net.res.hos.HosDetailsRes;
import dranodor.net.res.hos.HospitalBlockRes;
import dranodor.net.res.hos.HospitalFloorRes;
import mhos.net.res.registered.YyghYyxx;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface HospitalApi {

    /**
     * 获取资讯头条
     * smarthos.information.news.headline.list
     */
    @POST("./")
    Call<MBaseResultObject<DocNews>> fetchHeadlines(@HeaderMap Map<String, String> map,
                                                    @Body MBaseReq req);

    /**
     * 获取板块信息
     */
    @POST("./")
    Call<MBaseResultObject<HospitalBlockRes>> fetchBlocks(@HeaderMap Map<String, String> map,
                                                          @Body HospitalBlockReq req);

    /**
     * 获取楼层信息
     */
    @POST("./")
    Call<MBaseResultObject<HospitalFloorRes>> fetchFloors(@HeaderMap Map<String, String> map,
                                                          @Body HospitalFloor req);

    /**
     * 获取医院信息
     */
    @POST("./")
    Call<MBaseResultObject<HosDetailsRes>> fetchDetails(@HeaderMap Map<String, String> map,
                                                        @Body HospitalDetailsReq req);

    /**
     * 获取医院信息
     */
    @POST("./")
    Call<MBaseResultObject<YyghYyxx>> fetchRegisterInfo(@HeaderMap Map<String, String> map,
                                                        @Body HospitalReq req);

    /**
     * 获取平台公告
     */
    @POST("./")
    Call<MBaseResultObject<DocNews>> fetchNotices(@HeaderMap Map<String, String> map
            , @Body PlatformNoticeReq req);
}
