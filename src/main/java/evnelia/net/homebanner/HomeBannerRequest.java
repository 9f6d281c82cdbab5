/*
 * Loads home banner entries through HomeBannerApi.fetchHomeBanner, using a HomeBannerReq created
 * in initRequest and registered through setRequest. There is no setter, so the model goes out
 * exactly as initRequest built it. The result handed on is the body's list of SysAdSetting
 * entries. Neither getSuccessWhat nor getFailedWhat is overridden, so the callback's own codes are
 * left unchanged.
 */
package evnelia.net.homebanner;

import com.base.net.callback.NetCallback;

import evnelia.net.req.homebanner.HomeBannerReq;
import evnelia.net.res.homebanner.SysAdSetting;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

public class HomeBannerRequest extends BaseRetrofitRequest {

    private HomeBannerReq request;


    public HomeBannerRequest(NetCallback netCallback) {
        super(netCallback);
    }


    @Override
    protected void initRequest() {

        request = new HomeBannerReq();
        setRequest(request);
    }

    @Override
    protected void request(Retrofit retrofit, String baseUrl) {

        retrofit.create(HomeBannerApi.class)
                .fetchHomeBanner(getHeaders(), request)
                .enqueue(new RetrofitCallback<MBaseResultObject<SysAdSetting>>(this, request) {

                    @Override
                    public Object getResult(Response<MBaseResultObject<SysAdSetting>> response) {

                        return response.body().list;
                    }
                });
    }
}
