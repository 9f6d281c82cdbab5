/*
 * Declares the Retrofit interface for knowledge requests: the module list, module or
 * recommendation pages, item details, keyword search, and like or read marks. Every call posts to
 * "./" with a header map and a typed body. Where a task sets the body's service field, that field
 * chooses the server operation.
 */
package dranodor.net.doc.knowledge;

import java.util.Map;

import modulebase.net.req.MBaseReq;
import modulebase.net.res.MBaseResult;
import modulebase.net.res.MBaseResultObject;

import dranodor.net.req.knowledge.DocKnowPlteDetailsReq;
import dranodor.net.req.knowledge.KnowDetailsReq;
import dranodor.net.req.knowledge.KnowSearchReq;
import dranodor.net.req.knowledge.KnowledgeMarkReq;
import dranodor.net.res.know.DocKnowPlateRes;
import dranodor.net.res.know.DocKnowRes;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface KnowledgeApi {
    @POST("./")
    Call<MBaseResultObject<DocKnowPlateRes>> requestPlates(
            @HeaderMap Map<String, String> header,
            @Body MBaseReq req);

    /*知识标签详情*/
    @POST("./")
    Call<MBaseResultObject<DocKnowRes>> requestPlateDetails(
            @HeaderMap Map<String, String> header,
            @Body DocKnowPlteDetailsReq req);

    @POST("./")
    Call<MBaseResultObject<DocKnowRes>> requestDetails(
            @HeaderMap Map<String, String> header,
            @Body KnowDetailsReq req);

    @POST("./")
    Call<MBaseResultObject<DocKnowRes>> requestSearch(
            @HeaderMap Map<String, String> header,
            @Body KnowSearchReq req);

    /**
     * The only call typed as a bare MBaseResult; KnowLikeTask returns that body as its result and
     * acts only on success or failure.
     */
    @POST("./")
    Call<MBaseResult> requestMark(
            @HeaderMap Map<String, String> header,
            @Body KnowledgeMarkReq req);
}
