/*
 * Fetches the news headline list. initRequest creates the MBaseReq only once and keeps it on later
 * calls, so the service set by setHeadlineService survives re-initialisation. setHeadlineService
 * needs the body to exist, so it must come after the first initRequest.
 */
package dranodor.net.hospital.api;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.req.MBaseReq;
import modulebase.net.res.MBaseResultObject;

import dranodor.net.res.home.DocNews;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 描述:资讯头条
 */
public class NewsHeadlineTask extends BaseRetrofitRequest {

    public MBaseReq req;

    public NewsHeadlineTask(com.base.net.callback.NetCallback callback) {
        super(callback);
    }

    public void setHeadlineService(){
        req.service= "smarthos.information.news.headline.list";
    }

    @Override
    protected void initRequest() {
        if(req==null) {
            req = new MBaseReq();
        }
        setRequest(req);
    }

    @Override
    protected void request(Retrofit retrofit, String code) {
        HospitalApi hospitalApi = retrofit.create(HospitalApi.class);
        Call<MBaseResultObject<DocNews>> call = hospitalApi.fetchHeadlines(getHeaders(), req);
        // No code overrides are given, so the callback's own success and failure codes are used;
        // the reply's list is the result.
        call.enqueue(new RetrofitCallback<MBaseResultObject<DocNews>>(this, req) {
            @Override
            public Object getResult(Response<MBaseResultObject<DocNews>> response) {
                MBaseResultObject<DocNews> result = response.body();
                return result.list;
            }
        });
    }
}
