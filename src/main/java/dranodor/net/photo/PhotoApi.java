/*
 * Declares the photo list endpoint, a POST to the relative path "./" with headers and an
 * MDocPhotoReq body. The reply is typed as wrapping MDocPhotosRes, though the caller reads its
 * list and page fields.
 */
package dranodor.net.photo;

import java.util.Map;

import modulebase.net.res.MBaseResultObject;

import dranodor.net.req.photo.MDocPhotoReq;
import dranodor.net.res.photos.MDocPhotosRes;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * Description: 照片
 */
public interface PhotoApi {

    @POST("./")
    Call<MBaseResultObject<MDocPhotosRes>> postPhotos(@HeaderMap Map<String, String> maps,
                                                                    @Body MDocPhotoReq photoReq);

}
