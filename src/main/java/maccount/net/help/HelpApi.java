package maccount.net.help;

import java.util.Map;

import maccount.net.req.help.HelpDetailsReq;
import maccount.net.req.help.HelpReq;
import maccount.net.res.help.HelpDetailsRes;
import maccount.net.res.help.HelpRes;

import modulebase.net.res.MBaseResultObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * 帮助
 */
public interface HelpApi {

    //就诊指南列表
    @POST("./")
    Call<MBaseResultObject<HelpRes>> getHelpList(@HeaderMap Map<String, String> header, @Body HelpReq bean);
    //资讯内容
    @POST("./")
    Call<MBaseResultObject<HelpDetailsRes>> getHelpDetails(@HeaderMap Map<String, String> header, @Body HelpDetailsReq bean);
}
