/*
 * Fetches the ad settings list for a home screen. initRequest creates the shared
 * InformationHomeReq and hands it to the base class, setNewsAdParams fills its layout and user
 * type, and request sends it through InformationService.getAdSettings. The body's list is passed
 * to the callback as the result.
 */
package information.net.task;

import com.base.net.callback.NetCallback;

import information.net.req.InformationHomeReq;
import evnelia.net.res.homebanner.SysAdSetting;

import modulebase.net.res.MBaseResultObject;
import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;

import retrofit2.Response;
import retrofit2.Retrofit;

public class HomeAdTask extends BaseRetrofitRequest {

    private InformationHomeReq request;

    public HomeAdTask(NetCallback callback) {
        super(callback);
    }

    /**
     * Writes into the request built by initRequest, so it needs initRequest to have run first;
     * while request is still null this call throws.
     */
    public void setNewsAdParams() {
        request.adLayout = "NEWS";
        request.userType = "PAT";
    }

    @Override
    protected void request(Retrofit retrofit, String url_tag) {
        retrofit.create(InformationService.class)
                .getAdSettings(getHeaders(), request)
                .enqueue(new RetrofitCallback<MBaseResultObject<SysAdSetting>>(this,request) {
                    @Override
                    public Object getResult(Response<MBaseResultObject<SysAdSetting>> response) {
                        return response.body().list;
                    }
                });
    }

    @Override
    protected void initRequest() {
        if (request == null)
            request = new InformationHomeReq();
        setRequest(request);
    }
}
