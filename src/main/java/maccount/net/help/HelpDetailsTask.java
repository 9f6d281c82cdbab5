/*
 * Fetches help or news content from the information service, either one item by id or a system
 * list by title. A fill method must be called after initRequest to set the service name and the
 * key. request() posts that request, and the callback returns the obj payload.
 */
package maccount.net.help;

import com.base.net.callback.NetCallback;

import maccount.net.req.help.HelpDetailsReq;
import maccount.net.res.help.HelpDetailsRes;

import modulebase.net.res.MBaseResultObject;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.manager.BaseRetrofitRequest;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 帮助
 */
public class HelpDetailsTask extends BaseRetrofitRequest {

    private HelpDetailsReq request;

    public HelpDetailsTask(NetCallback callback) {
        super(callback);
    }

    @Override
    protected void initRequest() {
        // Unlike the account tasks, this always creates a fresh request. Any earlier fill is lost
        // if initRequest runs again.
        request = new HelpDetailsReq();
        setRequest(request);
    }

    //根据Id获取资讯具体内容
    public void fillNewsById(String newsId) {
        request.id = newsId;
        request.service = "smarthos.information.news.info";
    }

    //根据标题获取资讯类别下的列表
    public void fillNewsTitle(String newsTitle) {
        request.newsTitle = newsTitle;
        request.service = "smarthos.information.news.system.list";
    }

    //使用条款查询
    public void fillUsageTermsQuery() {
        // Uses the same list service as fillNewsTitle, with a fixed title preset.
        request.newsTitle = "\u4f7f\u7528\u6761\u6b3e";
        request.service = "smarthos.information.news.system.list";
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {

        HelpApi iRequestPost = retrofit.create(HelpApi.class);
        Call<MBaseResultObject<HelpDetailsRes>> call = iRequestPost.getHelpDetails(getHeaders(), request);

        call.enqueue(new RetrofitCallback<MBaseResultObject<HelpDetailsRes>>(this, request, tag) {
            @Override
            public int getSuccessWhat(int nowCode) {
                // Always hands 800 to the base method instead of nowCode. The success code
                // therefore depends only on how the base method maps 800.
                return super.getSuccessWhat(800);
            }

            @Override
            public Object getResult(Response<MBaseResultObject<HelpDetailsRes>> response) {
                MBaseResultObject<HelpDetailsRes> body = response.body();
                return body.obj;
            }

        });
    }

}
