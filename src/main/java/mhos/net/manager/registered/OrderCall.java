/*
 * Submits a booking order and returns the created order object. initRequest creates and registers
 * the request, setOrderParams picks the server service and the schedule id field by booking type,
 * and request posts it through RegisteredApi.submitOrder. The single obj of the response goes to
 * the callback under fixed success and failure codes.
 */
package mhos.net.manager.registered;

import com.base.net.callback.NetCallback;

import mhos.net.req.registered.OrderReq;
import mhos.net.res.registered.BookOrderVo;

import modulebase.net.manager.RetrofitCallback;
import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.res.MBaseResultObject;
import modulebase.util.common.LogUtil;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Desc: 预约挂号，提交预约订单
 */
public class OrderCall extends BaseRetrofitRequest {
    private OrderReq req;

    public OrderCall(NetCallback callback) {
        super(callback);
    }

    /**
     * 设置提交订单参数
     *
     * @param orgCode     医院编号
     * @param patNumId    排班id
     * @param patId       患者id
     * @param patVisitId  就诊卡id
     * @param idCardNo    就诊卡号
     */
    public void setOrderParams(int type, String patNumId, String orgCode, String patId, String patVisitId, String idCardNo) {
        // Patient and hospital fields are always set; the type only decides the service name and
        // which id field carries patNumId.
        req.orgid = orgCode;
        req.patid = patId;
        req.patvisitid = patVisitId;
        req.jzkh = idCardNo;
        // Type 1 sends the prePayment service with the id in numid; type 2 sends the register
        // service with the id in patnumid. Any other type leaves service and both id fields as
        // they were, so only 1 and 2 select a service.
        if (type == 1) {
            req.service = "smarthos.yygh.apiOrderService.prePayment";
            req.numid = patNumId;
            LogUtil.log("当天挂号","==============");
        }
        if (type==2){
            req.service = "smarthos.yygh.apiOrderService.register";
            req.patnumid = patNumId;
            LogUtil.log("普通挂号","==============");
        }
    }

    @Override
    protected void request(Retrofit retrofit, String url) {
        retrofit.create(RegisteredApi.class).submitOrder(getHeaders(), req).enqueue(new RetrofitCallback<MBaseResultObject<BookOrderVo>>(this, req) {
            @Override
            public Object getResult(Response<MBaseResultObject<BookOrderVo>> response) {
                // Casts obj to BookOrderVo, so the caller receives one order rather than a list.
                return (BookOrderVo) response.body().obj;
            }

            @Override
            public int getSuccessWhat(int statusCode) {
                // Always reports success as 34431 and failure as 998887, keeping the server's
                // message.
                return super.getSuccessWhat(34431);
            }
            @Override
            public int getFailedWhat(int errTag, String errMsg) {
                return super.getFailedWhat(998887,errMsg);
            }

        });
    }

    @Override
    protected void initRequest() {
        req = new OrderReq();
        setRequest(req);
    }
}
