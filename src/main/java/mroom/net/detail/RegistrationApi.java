/*
 * Declares the Retrofit calls behind the registration and outpatient-record tasks. Every method
 * posts to "./", which Retrofit resolves against its base URL, so all of them hit the same path.
 * They differ only in the headers from @HeaderMap and in the request body, where the tasks set the
 * service field. Each method returns an unsent Call, which the matching task enqueues.
 */
package mroom.net.detail;

import java.util.Map;

import modulebase.net.res.MBaseResultObject;

import mhos.net.req.registered.DeptDocReq;
import mroom.net.req.registered.DeptWorkReq;
import mroom.net.req.registered.DocWorkReq;
import mhos.net.req.registered.HospitalOrderDeptsReq;
import mhos.net.req.registered.NumberReq;
import mhos.net.req.registered.OrderReq;
import mroom.net.req.registered.RegistrationDataReq;
import mroom.net.req.registered.RegistrationDetailsReq;
import mroom.net.res.registered.BookOrderVo;
import mhos.net.res.registered.DeptRes;
import mroom.net.res.registered.RegistrationDataRes;
import mhos.net.res.registered.WsResNum;
import mroom.net.res.registered.YyghYyysVo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 登记
 */
public interface RegistrationApi {

    /**
     * The response type is shared with queryDeptWork and queryDocWork. DeptDocTask reads its list,
     * while the other two tasks read obj.
     */
    @POST("./")
    Call<MBaseResultObject<YyghYyysVo>>
    queryDocsByDept(
            @HeaderMap Map<String, String> headers,
            @Body DeptDocReq account);
    /**
     * The body carries only hosId and deptId, as set by DeptWorkTask.
     */
    @POST("./")
    Call<MBaseResultObject<YyghYyysVo>>
    queryDeptWork(
            @HeaderMap Map<String, String> headers,
            @Body DeptWorkReq account);
    /**
     * The body carries docId and hosId, as set by DocWorkTask.
     */
    @POST("./")
    Call<MBaseResultObject<YyghYyysVo>>
    queryDocWork(
            @HeaderMap Map<String, String> headers,
            @Body DocWorkReq account);
    /**
     * The result wrapper is read as a list of DeptRes.
     */
    @POST("./")
    Call<MBaseResultObject<DeptRes>>
    queryOrderDepts(
            @HeaderMap Map<String, String> headers,
            @Body HospitalOrderDeptsReq account);
    /**
     * The result wrapper is read as a list of WsResNum.
     */
    @POST("./")
    Call<MBaseResultObject<WsResNum>>
    queryNumbers(
            @HeaderMap Map<String, String> headers,
            @Body NumberReq account);
    /**
     * Whether this prepays a same-day number or registers depends on the service that
     * BookOrderTask puts into the body.
     */
    @POST("./")
    Call<MBaseResultObject<BookOrderVo>>
    bookOrder(
            @HeaderMap Map<String, String> headers,
            @Body OrderReq account);

    /**
     * RegistrationDataTask uses this same call for both the supplement service and the modify
     * service.
     */
    @POST("./")
    Call<MBaseResultObject<RegistrationDataRes>>
    requestRegistrationData(
            @HeaderMap Map<String, String> headers,
            @Body RegistrationDataReq account);

    /**
     * Returns the same RegistrationDataRes wrapper as requestRegistrationData, and
     * RegistrationDetailsTask reads its obj.
     */
    @POST("./")
    Call<MBaseResultObject<RegistrationDataRes>>
    queryRegistrationDetails(
            @HeaderMap Map<String, String> headers,
            @Body RegistrationDetailsReq account);
}
