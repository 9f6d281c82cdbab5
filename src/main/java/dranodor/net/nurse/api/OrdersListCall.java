/*
 * Fetches a page of orders filtered by status through NurseApi.orders. setStatusTab turns a tab
 * index into status strings on the OrdersReq made by initRequest, and request() posts it with the
 * base headers. getResult stores the response page on this call through setPage and then hands the
 * order list to the callback.
 */
package dranodor.net.nurse.api;

import modulebase.net.res.MBasePage;
import modulebase.net.res.MBaseResultObject;

import dranodor.net.req.nurse.OrdersReq;
import dranodor.net.res.nurse.NetOrdersDetailsRes;

import modulebase.net.manager.RetrofitCallback;
import modulebase.net.manager.BaseRetrofitRequest;
import com.base.net.callback.NetCallback;

import retrofit2.Response;
import retrofit2.Retrofit;

public class OrdersListCall extends BaseRetrofitRequest {
    private OrdersReq req;

    public OrdersListCall(NetCallback callback) {
        super(callback);
    }

    /**
     * Appends to statusList instead of replacing it, so calling it twice on one call repeats or
     * mixes statuses. An index outside 0 to 4 adds nothing. For example, tab 4 adds WAIT_COMMENT
     * and FINISH, while GOING, CANCEL and REFUSE can only be requested through tab 0, which adds
     * all eight.
     */
    public void setStatusTab(int statusTabIndicator) {
        switch (statusTabIndicator) {
            case 0:////全部
                req.statusList.add("WAIT_ASSESS");
                req.statusList.add("WAIT_PAY");
                req.statusList.add("WAIT_SERVE");
                req.statusList.add("GOING");
                req.statusList.add("WAIT_COMMENT");
                req.statusList.add("FINISH");
                req.statusList.add("CANCEL");
                req.statusList.add("REFUSE");
                break;
            case 1://待评估服务费
                req.statusList.add("WAIT_ASSESS");
                break;
            case 2://待支付
                req.statusList.add("WAIT_PAY");
                break;
            case 3://待服务
                req.statusList.add("WAIT_SERVE");
                break;
            case 4://已完成
                req.statusList.add("WAIT_COMMENT");
                req.statusList.add("FINISH");
                break;
        }

    }

    @Override
    protected void request(Retrofit retrofit, String url) {
        retrofit.create(NurseApi.class).orders(getHeaders(), req).enqueue(new RetrofitCallback<MBaseResultObject<NetOrdersDetailsRes>>(this, req) {
            @Override
            public Object getResult(Response<MBaseResultObject<NetOrdersDetailsRes>> response) {
                // The page is saved on the outer call before the list is returned, so paging data
                // stays on this call alongside the list the callback receives.
                MBasePage mBasePage = response.body().page;
                OrdersListCall.this.setPage(mBasePage);
                return response.body().list;
            }

            @Override
            public int getSuccessWhat(int flag) {
                // Shares the 1035/1036 pair with OrdersDetailsCall. Failure is returned directly
                // rather than through the base getFailedWhat.
                return 1035;
            }

            @Override
            public int getFailedWhat(int flag, String msg) {
                return 1036;
            }
        });
    }

    @Override
    protected void initRequest() {
        req = new OrdersReq();
        setRequest(req);
    }
}
