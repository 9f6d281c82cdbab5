/*
 * Declares the Retrofit calls for help content: a price list returned as a string array, help
 * details, and a system text. Each posts to the relative path "./" against the Retrofit base URL,
 * with headers taken from a map and the request object as the body.
 */
package dranodor.net.help;

import java.util.Map;

import modulebase.net.req.MBaseReq;
import modulebase.net.res.MBaseResultObject;

import maccount.net.req.help.HelpDetailsReq;
import modulebase.net.req.code.SysCommentReq;
import dranodor.net.res.other.HelpDetailsRes;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * Description:帮助
 */
public interface HelpApi {

    /**
     * All three share one path, so the headers and body are the only things that tell the calls
     * apart.
     */
    @POST("./")
    Call<MBaseResultObject<String[]>> getPriceList(@HeaderMap Map<String, String> maps, @Body MBaseReq baseReq);

    @POST("./")
    Call<MBaseResultObject<HelpDetailsRes>> getHelpDetails(@HeaderMap Map<String, String> maps, @Body HelpDetailsReq helpDetailsReq);

    @POST("./")
    Call<MBaseResultObject<String>> getSysComment(@HeaderMap Map<String, String> maps, @Body SysCommentReq helpDetailsReq);

}
