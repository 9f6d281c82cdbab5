/*
 * Retrofit endpoints for the extra-slot flow: listing patients, applying, and reading one
 * application or the list. Every method posts its body to the same relative path with
 * caller-supplied headers. The calls therefore differ only in their request body, such as the
 * service field that the request classes set.
 */
package mmine.net.docplus;

import java.util.Map;

import lorrizo.net.req.cards.IllPatReq;
import mmine.net.req.plus.DocPlusApplyDetailReq;
import mmine.net.req.plus.DocPlusApplyListReq;
import mmine.net.req.plus.DocPlusApplyReq;
import mmine.net.res.plus.DocPlusRes;

import modulebase.net.res.MBaseResultObject;
import modulebase.net.res.pat.IllPatRes;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * 复诊加号
 */
public interface DocPlusService {

    @POST("./")
    Call<MBaseResultObject<IllPatRes>> getIllPats(@HeaderMap Map<String, String> header, @Body IllPatReq req);

    @POST("./")
    Call<MBaseResultObject<DocPlusRes>> apply(@HeaderMap Map<String, String> header, @Body DocPlusApplyReq req);

    @POST("./")
    Call<MBaseResultObject<DocPlusRes>> getApplyDetail(@HeaderMap Map<String, String> header, @Body DocPlusApplyDetailReq req);

    @POST("./")
    Call<MBaseResultObject<DocPlusRes>> getApplyList(@HeaderMap Map<String, String> header, @Body DocPlusApplyListReq req);
}
