/*
 * Retrofit interface for fetching the article department list. It is a POST to the base URL
 * itself, with the caller's headers and a request body whose service field picks the operation.
 */
package dranodor.net.article;

import java.util.Map;

import modulebase.net.req.MBaseReq;
import modulebase.net.res.MBaseResultObject;

import dranodor.net.res.article.DocArticleDept;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface ArticleDeptApi {

    //获取文章科室列表
    @POST("./")
    Call<MBaseResultObject<DocArticleDept>> fetchArticleDepts(@HeaderMap Map<String, String> headers, @Body MBaseReq req);
}
