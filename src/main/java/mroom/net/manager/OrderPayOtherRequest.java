/*
 * Sends a payment record for an order. initRequest creates a fresh OrderPayOtherReq, setPayOrder
 * fills it, and request posts it through OrderApi.payOther. Unlike the other requests, the
 * callback returns the whole Retrofit Response rather than its body. Fixed values 1097 and 2097
 * replace the server code.
 */
package mroom.net.manager;

import com.base.net.callback.NetCallback;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResult;

import mroom.net.req.order.OrderPayOtherReq;

import retrofit2.Response;
import retrofit2.Retrofit;

public class OrderPayOtherRequest extends BaseRetrofitRequest
{

    private OrderPayOtherReq payOtherReq;

    public OrderPayOtherRequest(NetCallback netCallback)
    {
        super(netCallback);
    }

    @Override
    protected void request(Retrofit retrofit, String url)
    {
        retrofit.create(OrderApi.class).payOther(getHeaders(),payOtherReq)
                .enqueue(new RetrofitCallback<MBaseResult>(this,payOtherReq)
                {
                    @Override
                    public Object getResult(Response<MBaseResult> response)
                    {
                        return response;
                    }

                    @Override
                    public int getSuccessWhat(int code)
                    {
                        return super.getSuccessWhat(1097);
                    }

                    @Override
                    public int getFailedWhat(int code, String des)
                    {
                        return super.getFailedWhat(2097,des);
                    }
                });
    }

    @Override
    protected void initRequest()
    {
        payOtherReq = new OrderPayOtherReq();
        setRequest(payOtherReq);
    }

    /**
     * Must follow initRequest. The id is the order id behind a fixed prefix, so orderid "123"
     * gives "QZYY_GHJS_123", and payState is set to "0". zflsh is the millisecond clock as a
     * decimal string, so two calls in the same millisecond produce the same value.
     */
    public void setPayOrder(String orderid){
        payOtherReq.id = "QZYY_GHJS_"+orderid;
        payOtherReq.payState = "0";
        // serial number taken from the current time
        payOtherReq.zflsh = System.currentTimeMillis()+"";
    }

}
