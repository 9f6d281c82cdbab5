/*
 * Cancels an order. A caller fills a CancelOrderReq through setCancelInfo, and request posts it
 * through OrderApi.cancelOrder with the inherited headers. This callback, unlike the home
 * requests, also receives url. The result comes straight from the inherited getResult, and the
 * server code is replaced by 2328 on success and 2327 on failure.
 */
package mroom.net.manager;

import com.base.net.callback.NetCallback;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResult;

import mroom.net.req.order.CancelOrderReq;

import retrofit2.Response;
import retrofit2.Retrofit;

public class CancelOrderRequest extends BaseRetrofitRequest
{
    private CancelOrderReq cancelReq;


    public CancelOrderRequest(NetCallback netCallback)
    {
        super(netCallback);
    }

    /**
     * initRequest must run first because cancelReq is null until then. initRequest always builds a
     * fresh object, so calling it again afterwards drops these five values.
     */
    public void setCancelInfo(String orgid,String oper,String orderid,String pass,String visitdate){
        cancelReq.orderid=orderid;
        cancelReq.pass=pass;
        cancelReq.orgid=orgid;
        cancelReq.oper=oper;
        cancelReq.visitdate=visitdate;
    }

    @Override
    protected void request(Retrofit retrofit, String url)
    {
        retrofit.create(OrderApi.class).cancelOrder(getHeaders(),cancelReq)
                .enqueue(new RetrofitCallback<MBaseResult>(this, cancelReq, url)
                {
                    @Override
                    public Object getResult(Response<MBaseResult> response)
                    {
                        return super.getResult(response);
                    }

                    @Override
                    public int getSuccessWhat(int code)
                    {
                        return super.getSuccessWhat(2328);
                    }

                    @Override
                    public int getFailedWhat(int code, String des)
                    {
                        return super.getFailedWhat(2327, des);
                    }
                });
    }

    @Override
    protected void initRequest()
    {
        cancelReq = new CancelOrderReq();
        setRequest(cancelReq);
    }
}
