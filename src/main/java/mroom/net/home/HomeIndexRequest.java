/*
 * Loads the home index data. initRequest prepares a HomeReq with a fixed service string and
 * appHosId, and request posts it via HomeApi.fetchHomeIndex. The callback returns the response's
 * obj field, typed as IndexDataVO. Success and failure are reported with 310 and 320, whatever
 * code the server sent.
 */
package mroom.net.home;

import com.base.net.callback.NetCallback;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import mroom.net.req.home.HomeReq;
import mroom.net.res.account.IndexDataVO;

import retrofit2.Response;
import retrofit2.Retrofit;

public class HomeIndexRequest extends BaseRetrofitRequest
{
    private HomeReq indexReq;

    public HomeIndexRequest(NetCallback netCallback)
    {
        super(netCallback);
    }

    @Override
    protected void request(Retrofit retrofit, String url)
    {
        retrofit.create(HomeApi.class).fetchHomeIndex(getHeaders(),indexReq)
                .enqueue(new RetrofitCallback<MBaseResultObject<IndexDataVO>>(this,indexReq){
                    @Override
                    public Object getResult(Response<MBaseResultObject<IndexDataVO>> response)
                    {
                        return response.body().obj;
                    }

                    @Override
                    public int getSuccessWhat(int code)
                    {
                        // The incoming code is dropped; the inherited mapping always receives 310
                        // here, and 320 plus the description on failure.
                        return super.getSuccessWhat(310);
                    }

                    @Override
                    public int getFailedWhat(int code, String des)
                    {
                        return super.getFailedWhat(320,des);
                    }
                });
    }

    @Override
    protected void initRequest()
    {
        if (indexReq == null){
            indexReq = new HomeReq();
        }
        // These are rewritten on every initRequest call, so any service or appHosId a caller set
        // earlier is overwritten.
        indexReq.service = "smarthos.user.pat.index";
        indexReq.appHosId = "057001";
        setRequest(indexReq);
    }
}
