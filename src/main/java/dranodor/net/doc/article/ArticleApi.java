/*
 * Declares the Retrofit interface for article requests: plates, search, detail and the article
 * list, each posted with caller-supplied headers and a typed request body. The plate call returns
 * DocArticlePlate directly, while the other three wrap DocArticleRes in MBaseResultObject, which
 * the tasks unpack either as a single object or as a list.
 */
package dranodor.net.doc.article;

import java.util.Map;

import modulebase.net.res.MBaseResultObject;

import dranodor.net.req.article.ArtPlateReq;
import dranodor.net.req.article.ArtSearchReq;
import dranodor.net.req.article.ArticleDetaiReq;
import dranodor.net.req.article.MDocArtsReq;
import dranodor.net.res.article.DocArticlePlate;
import dranodor.net.res.article.DocArticleRes;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface ArticleApi {
    /**
     * Every method posts to "./", the base URL itself, so only the headers and the body tell the
     * calls apart.
     */
    @POST("./")
    Call<DocArticlePlate> requestPlates(
            @HeaderMap Map<String, String> header,
            @Body ArtPlateReq req
            );
    @POST("./")
    Call<MBaseResultObject<DocArticleRes>> requestSearch(
            @HeaderMap Map<String, String> header,
            @Body ArtSearchReq req
    );
    @POST("./")
    Call<MBaseResultObject<DocArticleRes>> requestDetail(
            @HeaderMap Map<String, String> header,
            @Body ArticleDetaiReq req
    );
    @POST("./")
    Call<MBaseResultObject<DocArticleRes>> requestArticles(
            @HeaderMap Map<String, String> header,
            @Body MDocArtsReq req
    );
}
