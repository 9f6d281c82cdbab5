/*
 * Fetches one platform notice by id. initRequest creates the PlatformNoticeReq only when none
 * exists and registers it, and setNoticeId stores the id in it. request then posts the body
 * through HospitalApi and returns the reply's obj field.
 */
package dranodor.net.hospital.api;

import com.base.net.callback.NetCallback;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import dranodor.net.req.hos.PlatformNoticeReq;
import dranodor.net.res.home.DocNews;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 描述:获取公告信息
 */
public class PlatformNoticeTask extends BaseRetrofitRequest {

    private PlatformNoticeReq req;

    public PlatformNoticeTask(NetCallback callback) {
        super(callback);
    }

    @Override
    protected void initRequest() {
        // Reusing an existing body keeps an id set earlier. setNoticeId still needs this first
        // creation, since it writes into req directly.
        if(req==null){
            req=new PlatformNoticeReq();
        }
        setRequest(req);
    }

    @Override
    protected void request(Retrofit retrofit, String code) {
        HospitalApi hospitalApi = retrofit.create(HospitalApi.class);
        Call<MBaseResultObject<DocNews>> call = hospitalApi.fetchNotices(getHeaders(), req);
        call.enqueue(new RetrofitCallback<MBaseResultObject<DocNews>>(this, req) {
            @Override
            public Object getResult(Response<MBaseResultObject<DocNews>> response) {
                MBaseResultObject<DocNews> result = response.body();
                return result.obj;
            }
        });
    }

    public void setNoticeId(String noticeId){
        req.id=noticeId;
    }
}
