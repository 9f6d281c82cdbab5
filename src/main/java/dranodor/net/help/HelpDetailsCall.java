/*
 * Fetches help details for a news title through HelpApi.getHelpDetails. initRequest creates the
 * request and registers it with setRequest. setNewsTitle then fills in the title and the service
 * name, so it must run after initRequest. request() enqueues the call with the shared headers and
 * returns the obj part of the response body, reporting each outcome with a fixed code.
 */
package dranodor.net.help;

import com.base.net.callback.NetCallback;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import maccount.net.req.help.HelpDetailsReq;
import dranodor.net.res.other.HelpDetailsRes;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Description: 帮助详情
 */
public class HelpDetailsCall extends BaseRetrofitRequest {

    private HelpDetailsReq helpDetailsReq;

    public HelpDetailsCall(NetCallback callback) {
        super(callback);
    }

    @Override
    protected void initRequest() {
        helpDetailsReq = new HelpDetailsReq();
        setRequest(helpDetailsReq);
    }

    /**
     * The service name is assigned only here and not in initRequest, so a request whose title was
     * never set goes out without it.
     */
    public void setNewsTitle(String newsTitle) {
        helpDetailsReq.newsTitle = newsTitle;
        helpDetailsReq.service = "smarthos.information.news.system.list";
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        retrofit.create(HelpApi.class).getHelpDetails(getHeaders(), helpDetailsReq).enqueue(new RetrofitCallback<MBaseResultObject<HelpDetailsRes>>(this, helpDetailsReq, tag) {
            @Override
            public int getSuccessWhat(int what) {
                // Hands the fixed code 800 to the base method in place of the incoming one;
                // failure does the same with 801.
                return super.getSuccessWhat(800);
            }

            @Override
            public int getFailedWhat(int what, String message) {
                return super.getFailedWhat(801, message);
            }

            @Override
            public Object getResult(Response<MBaseResultObject<HelpDetailsRes>> response) {
                return response.body().obj;
            }
        });
    }
}
