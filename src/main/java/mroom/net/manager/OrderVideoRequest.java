/*
 * Fetches an OrderVideoVo. initRequest creates one OrderVieoReq on first use, and setKsAndYs fills
 * its ksid and ysid. request then posts it through OrderApi.queryVideo and returns the response's
 * obj. The callback returns 7021 and 7031 directly rather than through the inherited mapping.
 * These are the same values MyOrdersRequest returns.
 */
package mroom.net.manager;

import com.base.net.callback.NetCallback;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import mroom.net.req.order.OrderVieoReq;
import mroom.net.res.order.OrderVideoVo;

import retrofit2.Response;
import retrofit2.Retrofit;

public class OrderVideoRequest extends BaseRetrofitRequest
{

    OrderVieoReq videoReq;


    public OrderVideoRequest(NetCallback netCallback)
    {
        super(netCallback);
    }

    /**
     * videoReq must already exist from initRequest. Since it is created only once, ksid and ysid
     * stay set for later requests until this is called again.
     */
    public void setKsAndYs(String ksid,String ysid){
        videoReq.ksid=ksid;
        videoReq.ysid=ysid;
    }


    @Override
    protected void request(Retrofit retrofit, String url)
    {
        retrofit.create(OrderApi.class).queryVideo(getHeaders(),videoReq)
                .enqueue(new RetrofitCallback<MBaseResultObject<OrderVideoVo>>(this,videoReq)
                {
                    @Override
                    public Object getResult(Response<MBaseResultObject<OrderVideoVo>> response)
                    {
                        return response.body().obj;
                    }

                    @Override
                    public int getSuccessWhat(int code)
                    {
                        return 7021;
                    }

                    @Override
                    public int getFailedWhat(int code, String des)
                    {
                        return 7031;
                    }
                });

    }



    @Override
    protected void initRequest()
    {

        if (videoReq == null) videoReq = new OrderVieoReq();
        setRequest(videoReq);
    }
}
