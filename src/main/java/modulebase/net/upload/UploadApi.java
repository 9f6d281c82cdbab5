/*
 * Retrofit declaration of the multipart upload. It sends a POST to "./", resolved against the
 * Retrofit base URL, with headers taken from a map, ten named text parts and one file part whose
 * form name is carried by the MultipartBody.Part itself.
 */
package modulebase.net.upload;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.util.Map;

import modulebase.net.res.MBaseResultObject;
import modulebase.net.res.loading.AttaRes;

import retrofit2.Call;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Parameters are positional. The order of arguments in FileUploadRequest.request must match this
 * list, or values land under the wrong part names.
 */
public interface UploadApi {
    /**
     * desc :  上传文件
     */
    @Multipart
    @POST("./")
    Call<MBaseResultObject<AttaRes>> uploadFile(
            @HeaderMap Map<String, String> head,
            @Part("service") RequestBody service,
            @Part("version") RequestBody version,
            @Part("module") RequestBody module,
            @Part("fileType") RequestBody fileType,
            @Part("fileName") RequestBody fileName,
            @Part("spid") RequestBody spid,
            @Part("oper") RequestBody oper,
            @Part("channel") RequestBody channel,
            @Part("random") RequestBody random,
            @Part("sign") RequestBody sign,
            @Part MultipartBody.Part file);
}
