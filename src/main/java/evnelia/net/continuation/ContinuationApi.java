/*
 * Declares the Retrofit calls behind the continuation requests, each a POST with caller-supplied
 * headers and a body model. All six methods post to "./", which Retrofit resolves against the base
 * URL. They therefore hit the same path, and the server tells them apart only by body type and
 * content.
 */
package evnelia.net.continuation;

import java.util.Map;

import evnelia.net.req.continuation.AddContinuationReq;
import evnelia.net.req.continuation.ContinuationCompleteReq;
import evnelia.net.req.continuation.ContinuationInfoReq;
import evnelia.net.req.continuation.ContinuationUnPaiedsReq;
import evnelia.net.req.continuation.ContinuationsReq;
import evnelia.net.req.continuation.DrugDeliveryReq;
import evnelia.net.res.continuation.ContinuationsRes;
import evnelia.net.res.prescriptions.PrescriptionsRes;
import evnelia.net.res.prescriptions.RreExpressRes;

import modulebase.net.res.MBaseResult;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface ContinuationApi {

    /**
     * Both addContinuation and queryContinuationInfo expect a single ContinuationsRes in the
     * wrapper's obj. queryContinuations shares that wrapper type, but its caller reads the list
     * and page instead.
     */
    @POST("./")
    Call<MBaseResultObject<ContinuationsRes>> addContinuation(@HeaderMap Map<String, String> headers, @Body AddContinuationReq model);


    @POST("./")
    Call<MBaseResultObject<ContinuationsRes>> queryContinuationInfo(@HeaderMap Map<String, String> headers, @Body ContinuationInfoReq model);

    @POST("./")
    Call<MBaseResultObject<ContinuationsRes>> queryContinuations(@HeaderMap Map<String, String> headers, @Body ContinuationsReq model);

    /**
     * completeContinuation carries no payload beyond the MBaseResult inside the wrapper.
     */
    @POST("./")
    Call<MBaseResultObject<MBaseResult>> completeContinuation(@HeaderMap Map<String, String> headers, @Body ContinuationCompleteReq model);


    /**
     * The unpaid and delivery results reuse types from the prescriptions response package.
     */
    @POST("./")
    Call<MBaseResultObject<PrescriptionsRes>> queryUnpaidPrescriptions(@HeaderMap Map<String, String> headers, @Body ContinuationUnPaiedsReq model);


    @POST("./")
    Call<MBaseResultObject<RreExpressRes>> submitDrugDelivery(@HeaderMap Map<String, String> headers, @Body DrugDeliveryReq model);
}
