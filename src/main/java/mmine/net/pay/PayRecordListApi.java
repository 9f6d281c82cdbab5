/*
 * Fetches a page of bill records through PayService.getPayRecords. No setters exist here, so the
 * PayRecordReq is sent as initRequest builds it. The callback records the body's page data on this
 * API through setPage, then hands on the body's list, so each reply read through getResult updates
 * the paging state.
 */
package mmine.net.pay;

import com.base.net.callback.NetCallback;

import mmine.net.req.pay.PayRecordReq;
import mmine.net.res.pay.PayRecordRes;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 账单记录
 */
public class PayRecordListApi extends BaseRetrofitRequest {
    private PayRecordReq request;

    public PayRecordListApi(NetCallback netCallback) {
        super(netCallback);
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        retrofit.create(PayService.class)
                .getPayRecords(getHeaders(), request)
                .enqueue(new RetrofitCallback<MBaseResultObject<PayRecordRes>>(this, request) {
                    @Override
                    public Object getResult(Response<MBaseResultObject<PayRecordRes>> response) {
                        MBaseResultObject resultObject = response.body();
                        PayRecordListApi.this.setPage(resultObject.page);
                        return resultObject.list;
                    }
                });
    }

    @Override
    protected void initRequest() {
        request = new PayRecordReq();
        setRequest(request);
    }
}
