package dranodor.net.hospital.api;

import com.e.a.a.d_2;

import modulebase.net.api.BaseHospitalRequest;
import modulebase.net.api.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import dranodor.net.req.hos.PlatformNoticeReq;
import dranodor.net.res.home.DocNews;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 描述:获取公告信息
 */
public class PlatformNoticeTask extends BaseHospitalRequest {

    private PlatformNoticeReq req;

    public PlatformNoticeTask(d_2 callback) {
        super(callback);
    }

    @Override
    protected void initReq() {
        // Created only once, so a noticeId set earlier survives later calls to initReq.
        if(req==null){
            req=new PlatformNoticeReq();
        }
        setReq(req);
    }

    @Override
    protected void request(Retrofit retrofit, String code) {
        HospitalApi hospitalApi = retrofit.create(HospitalApi.class);
        Call<MBaseResultObject<DocNews>> call = hospitalApi.fetchNotices(getHeaders(), req);
        call.enqueue(new RetrofitCallback<MBaseResultObject<DocNews>>(this, req) {
            @Override
            public Object getResult(Response<MBaseResultObject<DocNews>> response) {
                MBaseResultObject<DocNews> result = response.body();
                // A single notice is read from obj, unlike the headline task, which reads list for
                // the same DocNews type.
                return result.obj;
            }
        });
    }

    /**
     * req is null until initReq has run.
     */
    public void setNoticeId(String noticeId){
        req.id=noticeId;
    }
}
