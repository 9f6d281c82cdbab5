/*
 * Retrofit service interface for the nurse calls. Each method takes the header map from the
 * caller's getHeaders() and a request object serialized as the POST body, and returns a Call for a
 * request class to enqueue. All eleven methods post to the same relative path "./", so the path
 * does not tell the operations apart; they differ only in body type and response type. Every
 * response except the one from service is wrapped in MBaseResultObject, from which the calls read
 * obj, list, page or msg.
 */
package dranodor.net.nurse.api;

import java.util.Map;

import modulebase.net.res.MBaseResultObject;

import dranodor.net.req.nurse.AsserDetailsReq;
import dranodor.net.req.nurse.EstimatedCostReq;
import dranodor.net.req.nurse.NetNurseReq;
import dranodor.net.req.nurse.OrdersDetailsReq;
import dranodor.net.req.nurse.OrdersReq;
import dranodor.net.req.nurse.RangeReq;
import dranodor.net.req.nurse.ReservationServiceReq;
import dranodor.net.req.nurse.SelectServiceTypeReq;
import dranodor.net.req.nurse.service.ServeDetailsReq;
import dranodor.net.req.nurse.service.ServiceReq;
import dranodor.net.req.order.OrdersCancelReq;
import dranodor.net.res.nurse.AssertDetailsRes;
import dranodor.net.res.nurse.ChargesBean;
import dranodor.net.res.nurse.NetNurseRes;
import dranodor.net.res.nurse.NetOrdersDetailsRes;
import dranodor.net.res.nurse.NurseServiceRes;
import dranodor.net.res.nurse.NurseServiceTypeRes;
import dranodor.net.res.nurse.ServiceRes;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface NurseApi {

    /**
     * Unlike the other ten methods, service returns ServiceRes directly rather than inside
     * MBaseResultObject.
     */
    @POST("./")
    Call<ServiceRes> service(@HeaderMap Map<String,String> headers, @Body ServiceReq input);

    @POST("./")
    Call<MBaseResultObject<NurseServiceTypeRes>> selectServiceType(@HeaderMap Map<String,String> headers, @Body SelectServiceTypeReq input);

    @POST("./")
    Call<MBaseResultObject<NetNurseRes>> netNurse(@HeaderMap Map<String,String> headers, @Body NetNurseReq input);

    @POST("./")
    Call<MBaseResultObject<String>> range(@HeaderMap Map<String,String> headers, @Body RangeReq input);

    @POST("./")
    Call<MBaseResultObject<AssertDetailsRes>> assertDetails(@HeaderMap Map<String,String> headers, @Body AsserDetailsReq input);

    @POST("./")
    Call<MBaseResultObject<ChargesBean>> estimatedCost(@HeaderMap Map<String,String> headers, @Body EstimatedCostReq input);

    /**
     * reservationService, ordersDetails and orders all decode into NetOrdersDetailsRes. Their
     * callers read obj for a single order, and list plus page for a page of orders.
     */
    @POST("./")
    Call<MBaseResultObject<NetOrdersDetailsRes>> reservationService(@HeaderMap Map<String,String> headers, @Body ReservationServiceReq input);

    @POST("./")
    Call<MBaseResultObject<NetOrdersDetailsRes>> ordersDetails(@HeaderMap Map<String,String> headers, @Body OrdersDetailsReq input);

    @POST("./")
    Call<MBaseResultObject<NetOrdersDetailsRes>> orders(@HeaderMap Map<String,String> headers, @Body OrdersReq input);

    @POST("./")
    Call<MBaseResultObject<NurseServiceRes>> serveDetails(@HeaderMap Map<String,String> headers, @Body ServeDetailsReq input);

    /**
     * The Boolean in obj is what OrdersCancelCall hands to its callback.
     */
    @POST("./")
    Call<MBaseResultObject<Boolean>> cancelOrder(@HeaderMap Map<String,String> headers, @Body OrdersCancelReq input);


}
