/*
 * Declares the express-delivery calls as Retrofit POSTs, each taking a header map and a typed
 * request body: creating a shipment, managing addresses, completing a shipment, and querying
 * shipment details or lists.
 */
package lorrizo.net.express;

import java.util.Map;

import modulebase.net.res.MBaseResult;
import modulebase.net.res.MBaseResultObject;

import lorrizo.net.req.express.ExpressAddReq;
import lorrizo.net.req.express.ExpressAddrReq;
import lorrizo.net.req.express.ExpressCompleteReq;
import lorrizo.net.req.express.ExpressDetailsReq;
import lorrizo.net.req.express.ExpressReq;
import lorrizo.net.res.express.ExpressAddrRes;
import lorrizo.net.res.express.ExpressRes;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface ExpressApi {

    /**
     * All five share the relative path "./", so they are told apart only by body type and expected
     * response.
     */
    @POST("./")
    Call<MBaseResultObject<ExpressRes>> addExpress(@HeaderMap Map<String, String> header,@Body ExpressAddReq req);

    @POST("./")
    Call<MBaseResultObject<ExpressAddrRes>> addAddress(@HeaderMap Map<String, String> header,@Body ExpressAddrReq req);

    /**
     * The one call answered with a plain MBaseResult, with no typed obj or list.
     */
    @POST("./")
    Call<MBaseResult> completeExpress(@HeaderMap Map<String, String> header,@Body ExpressCompleteReq req);

    @POST("./")
    Call<MBaseResultObject<ExpressRes>> queryExpressDetails(@HeaderMap Map<String, String> header,@Body ExpressDetailsReq req);

    @POST("./")
    Call<MBaseResultObject<ExpressRes>> queryExpress(@HeaderMap Map<String, String> header,@Body ExpressReq req);
}
