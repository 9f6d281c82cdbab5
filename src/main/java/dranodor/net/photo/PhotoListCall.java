/*
 * Loads a doctor's photos through PhotoApi.postPhotos, with a limit of 60 per request. initRequest
 * creates the request with that limit and registers it; setDocId must follow. On a response the
 * call stores the paging data on itself and returns the body's list rather than obj.
 */
package dranodor.net.photo;

import com.base.net.callback.NetCallback;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import dranodor.net.req.photo.MDocPhotoReq;
import dranodor.net.res.photos.MDocPhotosRes;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Description: 照片展示
 */
public class PhotoListCall extends BaseRetrofitRequest {

    private MDocPhotoReq photoReq;

    public PhotoListCall(NetCallback callback) {
        super(callback);
    }

    @Override
    protected void initRequest() {
        photoReq = new MDocPhotoReq();
        // The limit is passed as a string, here "60".
        photoReq.setLimit("60");
        setRequest(photoReq);
    }

    public void setDocId(String docId) {
        photoReq.docId = docId;
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        retrofit.create(PhotoApi.class).postPhotos(getHeaders(), photoReq).enqueue(new RetrofitCallback<MBaseResultObject<MDocPhotosRes>>(this, photoReq) {

            // Neither success nor failure codes are overridden here, so the base callback's own
            // handling applies.
            @Override
            public Object getResult(Response<MBaseResultObject<MDocPhotosRes>> response) {
                MBaseResultObject obj = response.body();
                // Stores the response's page data on the outer call itself before the list is
                // returned.
                PhotoListCall.this.setPage(obj.page);
                return obj.list;
            }
        });
    }
}
