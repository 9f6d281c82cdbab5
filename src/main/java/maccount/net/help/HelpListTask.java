/*
 * Fetches the guide list from the information service. initRequest makes a new HelpReq every time
 * it runs, and fillGuideQuery, called after it, sets the service name. request() posts the
 * request, and the callback returns the body's list field rather than obj.
 */
package maccount.net.help;

import com.base.net.callback.NetCallback;

import maccount.net.req.help.HelpReq;
import maccount.net.res.help.HelpRes;

import modulebase.net.res.MBaseResultObject;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.manager.BaseRetrofitRequest;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 帮助
 */
public class HelpListTask extends BaseRetrofitRequest {

    private HelpReq request;

    public HelpListTask(NetCallback callback) {
        super(callback);
    }

    @Override
    protected void initRequest() {
        request = new HelpReq();
        setRequest(request);
    }

    //引导页查询
    public void fillGuideQuery() {
        // Only the service field is set. Without this call, the request goes out with whatever
        // service value HelpReq starts with.
        request.service = "smarthos.information.news.commguide.list";
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {

        HelpApi iRequestPost = retrofit.create(HelpApi.class);
        Call<MBaseResultObject<HelpRes>> call = iRequestPost.getHelpList(getHeaders(), request);

        call.enqueue(new RetrofitCallback<MBaseResultObject<HelpRes>>(this, request) {

            @Override
            public Object getResult(Response<MBaseResultObject<HelpRes>> response) {
                MBaseResultObject<HelpRes> body = response.body();
                return body.list;
            }

        });
    }

}
