/*
 * Loads one bill's detail. setParams fills the hospital, identification number and prescription
 * fields on the request built in initRequest. request posts it through PayApi.projectDetail and
 * returns the single obj, a PayInfo, under the base class's default what codes.
 */
package mhos.net.manager.pay;

import com.base.net.callback.NetCallback;

import mhos.net.req.pay.ProjectDetailReq;
import mhos.net.res.paydata.PayInfo;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 缴费项目详情: 300 with the bill's PayInfo.
 */
public class ProjectDetailManager extends BaseRetrofitRequest {
    private ProjectDetailReq req;

    public ProjectDetailManager(NetCallback callback) {
        super(callback);
    }

    public void setParams(String orgid, String identificationnumber, String medicalprescription) {
        req.orgid = orgid;
        req.identificationnumber = identificationnumber;
        req.medicalprescription = medicalprescription;
    }

    @Override
    protected void initRequest() {
        req = new ProjectDetailReq();
        setRequest(req);
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        retrofit.create(PayApi.class).projectDetail(getHeaders(), req).enqueue(new RetrofitCallback<MBaseResultObject<PayInfo>>(this, req, tag) {
            @Override
            public Object getResult(Response<MBaseResultObject<PayInfo>> response) {
                // Unlike the list managers, this returns obj, the single PayInfo.
                return response.body().obj;
            }
        });
    }
}
