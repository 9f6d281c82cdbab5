/*
 * Queries the order list one page at a time. initRequest creates a MyOrdersReq on first use,
 * setHzid fills hzid, and request posts it via OrderApi.queryOrders. The callback stores the
 * response's page on this request before returning the list. It reports fixed values 7021 and 7031
 * directly, without going through the inherited mapping.
 */
package mroom.net.manager;

import com.base.net.callback.NetCallback;

import java.util.List;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import mroom.net.req.order.MyOrdersReq;
import mroom.net.res.order.GhBespeakList;

import retrofit2.Response;
import retrofit2.Retrofit;

public class MyOrdersRequest extends BaseRetrofitRequest
{

    MyOrdersReq ordersReq;

    public MyOrdersRequest(NetCallback netCallback)
    {
        super(netCallback);
    }



    @Override
    protected void request(Retrofit retrofit, String url)
    {
        retrofit.create(OrderApi.class).queryOrders(getHeaders(),ordersReq)
                .enqueue(new RetrofitCallback<MBaseResultObject<GhBespeakList>>(this,ordersReq)
                {
                    @Override
                    public Object getResult(Response<MBaseResultObject<GhBespeakList>> response)
                    {
                        // Raw types are used, so the list reaches the caller unchecked. setPage is
                        // called on the outer request through MyOrdersRequest.this, so paging
                        // state is updated before the data is returned.
                        MBaseResultObject result = response.body();
                        List data = result.list;
                        MyOrdersRequest.this.setPage(result.page);
                        return data;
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
        if (ordersReq == null) ordersReq = new MyOrdersReq();
        setRequest(ordersReq);
    }


    /**
     * This dereferences ordersReq, so initRequest must come first; because the object is kept,
     * hzid persists across later pages.
     */
    public void setHzid(String hzid){
        ordersReq.hzid=hzid;
    }

}
