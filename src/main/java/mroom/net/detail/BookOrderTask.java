/*
 * Sends one booking request for a registration slot. setOrderParams fills the OrderReq created in
 * initRequest and uses type to choose both the service name and the field that receives the number
 * id. request posts the object through RegistrationApi.bookOrder and passes the response's obj to
 * the callback. req is assigned only in initRequest, so setOrderParams depends on initRequest
 * having run first.
 */
package mroom.net.detail;

import com.base.net.callback.NetCallback;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;
import modulebase.util.common.LogUtil;

import mhos.net.req.registered.OrderReq;
import mroom.net.res.registered.BookOrderVo;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 预占号，单独判定是否可挂号
 */
public class BookOrderTask extends BaseRetrofitRequest {
    private OrderReq req;//挂号

    public BookOrderTask(NetCallback callback) {
        super(callback);
    }

    /**
     * The four patient fields are always overwritten, with null included. Only type 1 and type 2
     * touch service and the number fields.
     */
    public void setOrderParams(int type, String numid, String orgid, String patid, String patvisitid, String jzkh) {
        req.orgid = orgid;
        req.patid = patid;
        req.patvisitid = patvisitid;
        req.jzkh = jzkh;
        // Type 1 puts numid into numid and uses the prePayment service. Type 2 puts it into
        // patnumid and uses the register service. Any other type leaves service, numid and
        // patnumid as they were before the call.
        if (type == 1) {
            req.service = "smarthos.yygh.apiOrderService.prePayment";
            req.numid = numid;
            LogUtil.log("当天挂号", "==============");
        }
        if (type == 2) {
            req.service = "smarthos.yygh.apiOrderService.register";
            req.patnumid = numid;
            LogUtil.log("普通挂号", "==============");
        }
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        RegistrationApi s = retrofit.create(RegistrationApi.class);
        Call<MBaseResultObject<BookOrderVo>> payResCall = s.bookOrder(getHeaders(), req);
        RetrofitCallback<MBaseResultObject<BookOrderVo>> rc = new RetrofitCallback<MBaseResultObject<BookOrderVo>>(this, req) {

            @Override
            public Object getResult(Response<MBaseResultObject<BookOrderVo>> response) {
                // The booking result is read from the single obj field, not from list.
                return response.body().obj;
            }

        };
        payResCall.enqueue(rc);
    }

    @Override
    protected void initRequest() {
        req = new OrderReq();
        setRequest(req);
    }
}
