/*
 * Fetches the home-screen ad settings. initRequest creates one HomeAdReq on first use and
 * registers it with setRequest. request then posts that object through HomeApi.fetchHomeAd with
 * the inherited headers. The callback returns the response's list field and ignores the server
 * code, passing fixed values 3 and 4 to the inherited success and failure mapping instead.
 */
package mroom.net.home;

import com.base.net.callback.NetCallback;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import mroom.net.req.home.HomeAdReq;
import evnelia.net.res.homebanner.SysAdSetting;

import retrofit2.Response;
import retrofit2.Retrofit;

public class HomeAdRequest extends BaseRetrofitRequest
{
    /**
     * Created only on the first initRequest and reused after that, so any field set on it carries
     * over into later requests.
     */
    private HomeAdReq adReq;

    public HomeAdRequest(NetCallback netCallback)
    {
        super(netCallback);
    }

    @Override
    protected void request(Retrofit retrofit,String url)
    {
        retrofit.create(HomeApi.class).fetchHomeAd(getHeaders(),adReq)
                .enqueue(new RetrofitCallback<MBaseResultObject<SysAdSetting>>(this,adReq)
                {

                    @Override
                    public Object getResult(Response<MBaseResultObject<SysAdSetting>> response)
                    {
                        return response.body().list;
                    }

                    @Override
                    public int getSuccessWhat(int code)
                    {
                        return super.getSuccessWhat(3);
                    }

                    @Override
                    public int getFailedWhat(int code, String des)
                    {
                        return super.getFailedWhat(4,des);
                    }
                });
    }

    @Override
    protected void initRequest()
    {
        if (adReq == null){
            adReq = new HomeAdReq();
        }
        setRequest(adReq);
    }
}
