/*
 * Declares the Retrofit calls for prescription payment, prescription lists, prescription details
 * and the shipping count. Every method posts to "./" relative to the base URL, so the path is the
 * same for all of them. The operation is told apart only by the body, in particular by the service
 * field that each task sets. queryCount takes a plain MBaseReq and returns an Integer. prePay
 * returns a String. The other three return InvoiceInfo, InvoiceUnpaidInfo and InvoiceDetailInfo
 * wrappers, whose list field the tasks read.
 */
package mroom.net.invoice;

import java.util.Map;

import modulebase.net.req.MBaseReq;
import modulebase.net.res.MBaseResultObject;

import lorrizo.net.req.express.InvoiceInfo;

import mroom.net.req.prescription.PreExpresPayReq;
import mroom.net.req.prescription.PrescriptionsDetailsReq;
import mroom.net.req.prescription.PrescriptionsReq;
import mroom.net.res.prescription.InvoiceDetailInfo;
import mroom.net.res.prescription.InvoiceUnpaidInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 处方缴费
 */
public interface InvoiceApi {
    /**
     * The body needs only a service name, which is why a bare MBaseReq is enough here.
     */
    @POST("./")
    Call<MBaseResultObject<Integer>> queryCount(
            @HeaderMap Map<String, String> headers,
            @Body MBaseReq account);

    //处方缴费
    @POST("./")
    Call<MBaseResultObject<String>>
    prePay(
            @HeaderMap Map<String, String> headers,
            @Body PreExpresPayReq value);

    //患者处方列表查询 smarthos.yygh.ApiInvoiceService.info
    @POST("./")
    Call<MBaseResultObject<InvoiceInfo>>
    queryInvoice(
            @HeaderMap Map<String, String> headers,
            @Body PrescriptionsReq account);

    //未缴费处方列表查询 smarthos.yygh.ApiInvoiceService.getUnpaid
    @POST("./")
    Call<MBaseResultObject<InvoiceUnpaidInfo>>
    queryUnpaidInvoice(
            @HeaderMap Map<String, String> headers,
            @Body PrescriptionsReq account);
    //处方详情列表
    @POST("./")
    Call<MBaseResultObject<InvoiceDetailInfo>>
    queryInvoiceDetail(
            @HeaderMap Map<String, String> headers,
            @Body PrescriptionsDetailsReq account);
}
