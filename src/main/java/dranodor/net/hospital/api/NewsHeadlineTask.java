package dranodor.net.hospital.api;

import modulebase.net.api.BaseHospitalRequest;
import modulebase.net.api.RetrofitCallback;
import modulebase.net.req.MBaseReq;
import modulebase.net.res.MBaseResultObject;

import dranodor.net.res.home.DocNews;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 描述:资讯头条
 */
public class NewsHeadlineTask extends BaseHospitalRequest {

    public MBaseReq req;

    public NewsHeadlineTask(com.e.a.a.d_2 callback) {
        super(callback);
    }

    /**
     * initReq never sets the service, and only this method does. It needs req to exist, so it must
     * be called after initReq.
     */
    public void setHeadlineService(){
        req.service= "smarthos.information.news.headline.list";
    }

    @Override
    protected void initReq() {
        // Created only once, so a service set earlier survives later calls to initReq.
        if(req==null) {
            req = new MBaseReq();
        }
        setReq(req);
    }

    @Override
    protected void request(Retrofit retrofit, String code) {
        HospitalApi hospitalApi = retrofit.create(HospitalApi.class);
        Call<MBaseResultObject<DocNews>> call = hospitalApi.fetchHeadlines(getHeaders(), req);
        call.enqueue(new RetrofitCallback<MBaseResultObject<DocNews>>(this, req) {
            @Override
            public Object getResult(Response<MBaseResultObject<DocNews>> response) {
                MBaseResultObject<DocNews> result = response.body();
                // Headlines are read from the envelope's list.
                return result.list;
            }
        });
    }
}
