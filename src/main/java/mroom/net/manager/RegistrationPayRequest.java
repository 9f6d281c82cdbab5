/*
 * Submits a registration with a chosen payment mode. initRequest creates a fresh
 * MRoomRegistrationReq, the setters fill paymode, orgid and ddid, and request posts it through
 * OrderApi.submitRegistration. The callback returns the PayRes body whole. It is the only request
 * here that keeps the inherited success and failure codes.
 */
package mroom.net.manager;

import com.base.net.callback.NetCallback;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;

import mroom.net.req.order.MRoomRegistrationReq;
import mroom.net.res.pay.PayRes;

import retrofit2.Response;
import retrofit2.Retrofit;

public class RegistrationPayRequest extends BaseRetrofitRequest
{

    private MRoomRegistrationReq registrationReq;


    public RegistrationPayRequest(NetCallback netCallback)
    {
        super(netCallback);
    }

    /**
     * Both paymode setters write the same field, "1" here and "3" in setPaymodeCounter, so the
     * last one called wins; either needs initRequest first.
     */
    public void setPaymodeOnline(){
        registrationReq.paymode="1";
    }

    public void setPaymodeCounter(){
        registrationReq.paymode="3";
    }


    public void setOrgAndDdid(String orgid,String ddid){
        registrationReq.orgid=orgid;
        registrationReq.ddid=ddid;
    }

    @Override
    protected void request(Retrofit retrofit, String url)
    {
        retrofit.create(OrderApi.class).submitRegistration(getHeaders(),registrationReq)
                .enqueue(new RetrofitCallback<PayRes>(this,registrationReq,url)
                {
                    @Override
                    public Object getResult(Response<PayRes> response)
                    {
                        return response.body();
                    }
                });
    }


    @Override
    protected void initRequest()
    {
        registrationReq = new MRoomRegistrationReq();
        setRequest(registrationReq);
    }


}
