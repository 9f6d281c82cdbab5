/*
 * Takes a booked order and gets pre-payment data back. After initRequest creates a fresh
 * OrderTakeReq, fillTakeInfo copies identifiers from a GhBespeakList entry. request posts the
 * object through OrderApi.takeOrder and passes url to the callback. The response's obj is
 * returned, typed as PrePayMentXx. Values 1090 and 2090 replace the server code for success and
 * failure.
 */
package mroom.net.manager;

import com.base.net.callback.NetCallback;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import mroom.net.req.order.OrderTakeReq;
import mroom.net.res.order.GhBespeakList;
import mroom.net.res.order.PrePayMentXx;

import retrofit2.Response;
import retrofit2.Retrofit;

public class OrderTakeRequest extends BaseRetrofitRequest
{
    private OrderTakeReq takeReq;

    public OrderTakeRequest(NetCallback netCallback)
    {
        super(netCallback);
    }

    /**
     * Field names differ between the two types: pbid goes to numid, hzid to patid and jzrid to
     * patvisitid. orgid and isWlmz get fixed strings that do not depend on vo. initRequest must
     * run first, and calling it again clears everything set here.
     */
    public void fillTakeInfo(GhBespeakList vo) {
        takeReq.orgid = "057001";
        takeReq.numid = vo.pbid;
        takeReq.patid = vo.hzid;
        takeReq.patvisitid = vo.jzrid;
        takeReq.orderid = vo.orderid;
        takeReq.jzkh = vo.jzkh;
        takeReq.isWlmz = "0";
    }

    @Override
    protected void request(Retrofit retrofit, String url)
    {
        retrofit.create(OrderApi.class).takeOrder(getHeaders(),takeReq)
                .enqueue(new RetrofitCallback<MBaseResultObject<PrePayMentXx>>(this,takeReq,url)
                {
                    @Override
                    public Object getResult(Response<MBaseResultObject<PrePayMentXx>> response)
                    {
                        return response.body().obj;
                    }

                    @Override
                    public int getSuccessWhat(int code)
                    {
                        return super.getSuccessWhat(1090);
                    }

                    @Override
                    public int getFailedWhat(int code, String des)
                    {
                        return super.getFailedWhat(2090,des);
                    }
                });
    }

    @Override
    protected void initRequest()
    {
        takeReq = new OrderTakeReq();
        setRequest(takeReq);
    }
}
