/*
 * Declares the Retrofit endpoints of the booking flow: hospitals, departments, sub-departments,
 * doctors, schedules, available numbers, order submission and registration. Each method posts its
 * request object as the body, together with the headers the caller supplies, to the same relative
 * path "./". Because every endpoint shares one path, the request body itself must tell the server
 * which operation is meant, as OrderCall does by setting a service name. The Call classes in this
 * package each create this interface from the Retrofit instance they receive and enqueue one of
 * these methods.
 */
package mhos.net.manager.registered;

import java.util.Map;

import mhos.net.req.registered.DeptDocReq;
import mhos.net.req.registered.DeptWorkReq;
import mhos.net.req.registered.DocWorkReq;
import mhos.net.req.registered.HosDocToNetworkReq;
import mhos.net.req.registered.HospitalDeptReq;
import mhos.net.req.registered.HospitalDeptsMinorReq;
import mhos.net.req.registered.HospitalOrderDeptsReq;
import mhos.net.req.registered.HospitalRegistrationReq;
import mhos.net.req.registered.HospitalReq;
import mhos.net.req.registered.NumberReq;
import mhos.net.req.registered.OrderReq;
import mhos.net.res.pay.PayEaxmineRes;
import mhos.net.res.registered.BookOrderVo;
import mhos.net.res.registered.DeptRes;
import mhos.net.res.registered.DeptsMinorRes;
import mhos.net.res.registered.WsResNum;
import mhos.net.res.registered.YyghYyxx;
import mhos.net.res.registered.YyghYyysVo;

import modulebase.net.res.MBaseResultObject;
import modulebase.net.res.doc.DocRes;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface RegisteredApi {

    /**
     * Each endpoint resolves "./" against the Retrofit base URL, so changing the base URL moves
     * every endpoint at once.
     */
    @POST("./")
    Call<MBaseResultObject<DeptRes>> fetchHospitalDepts(@HeaderMap Map<String, String> headers, @Body HospitalDeptReq hospitalDeptReq);

    @POST("./")
    Call<MBaseResultObject<DeptsMinorRes>> fetchHospitalDeptsMinor(@HeaderMap Map<String, String> headers, @Body HospitalDeptsMinorReq hospitalDeptsMinorReq);

    @POST("./")
    Call<MBaseResultObject<DocRes>> fetchHosDocs(@HeaderMap Map<String, String> headers, @Body HosDocToNetworkReq docToNetworkReq);


    @POST("./")
    Call<MBaseResultObject<YyghYyysVo>> fetchDeptDocs(@HeaderMap Map<String, String> headers, @Body DeptDocReq hospitalDoctorReq);


    @POST("./")
    Call<MBaseResultObject<DeptRes>> fetchOrderDepts(@HeaderMap Map<String, String> headers, @Body HospitalOrderDeptsReq hospitalOrderDeptsReq);

    @POST("./")
    Call<MBaseResultObject<WsResNum>> fetchNumbers(@HeaderMap Map<String, String> headers, @Body NumberReq numReq);

    /**
     * The only endpoint whose response is not wrapped in MBaseResultObject, so RegistrationCall
     * reads the whole body as the result.
     */
    @POST("./")
    Call<PayEaxmineRes> submitRegistration(@HeaderMap Map<String, String> headers, @Body HospitalRegistrationReq hospitalRegistrationReq);


    /**
     * The order body carries its own service name, which OrderCall chooses by booking type.
     */
    @POST("./")
    Call<MBaseResultObject<BookOrderVo>> submitOrder(@HeaderMap Map<String, String> headers, @Body OrderReq orderReq);

    @POST("./")
    Call<MBaseResultObject<YyghYyxx>> fetchHospitals(@HeaderMap Map<String, String> headers, @Body HospitalReq hospitalReq);

    @POST("./")
    Call<MBaseResultObject<YyghYyysVo>> fetchDeptWork(@HeaderMap Map<String, String> headers, @Body DeptWorkReq deptWorkReq);

    @POST("./")
    Call<MBaseResultObject<YyghYyysVo>> fetchDocWork(@HeaderMap Map<String, String> headers, @Body DocWorkReq docWorkReq);


}
