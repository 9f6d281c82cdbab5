/*
 * Cancels a booking. initRequest creates the cancel request and registers it, setData copies the
 * order's identifying fields into it, and request posts it through OrderApi.cancelOrder. The
 * response carries no payload to extract, so only the what codes are customised.
 */
package mhos.net.manager.order;

import com.base.net.callback.NetCallback;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResult;

import mroom.net.req.order.CancelOrderReq;

import retrofit2.Retrofit;

/**
 * 取消挂号: 2328 when cancelled, 2 on failure; the tag comes back as other.
 */
public class OrderCancelManager extends BaseRetrofitRequest {
    private CancelOrderReq cancelReq;

    public OrderCancelManager(NetCallback callback) {
        super(callback);
    }

    /**
     * @param qhmm    the order's number password
     * @param numdate the visit date
     */
    public void setData(String orgId, String patId, String orderId, String qhmm, String numdate) {
        cancelReq.orgid = orgId;
        // The patient id goes into the oper field, not a patid field.
        cancelReq.oper = patId;
        cancelReq.orderid = orderId;
        cancelReq.pass = qhmm;
        cancelReq.visitdate = numdate;
    }

    @Override
    protected void initRequest() {
        cancelReq = new CancelOrderReq();
        setRequest(cancelReq);
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        retrofit.create(OrderApi.class).cancelOrder(getHeaders(), cancelReq).enqueue(new RetrofitCallback<MBaseResult>(this, cancelReq, tag) {
            @Override
            public int getSuccessWhat(int what) {
                return super.getSuccessWhat(2328);
            }

            @Override
            public int getFailedWhat(int what, String code) {
                // The server's code is passed on with failure what 2.
                return super.getFailedWhat(2, code);
            }
        });
    }
}
