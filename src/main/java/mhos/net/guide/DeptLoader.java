/*
 * Finds the departments that match a symptom-guide selection and reports them under the fixed
 * codes 500 on success and 501 on failure. initRequest creates and registers the request. One of
 * the two setters then fills it, either with a single symptom id or with a list of detail ids,
 * each together with a hospital id. request posts it via GuideApi.getDepts and returns the
 * response's list.
 */
package mhos.net.guide;

import com.base.net.callback.NetCallback;

import java.util.List;

import mhos.net.req.guide.DeptsReq;
import mhos.net.res.guide.SymptomDeptRes;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

public class DeptLoader extends BaseRetrofitRequest {

    private DeptsReq req;

    public DeptLoader(NetCallback netCallback) {
        super(netCallback);
    }

    /**
     * Neither setter clears the other's field, so on a reused loader a symptom id and detail ids
     * set earlier are both sent.
     */
    public void setSymptomParams(String symId, String hosId) {
        req.symId = symId;
        req.hosId = hosId;

    }


    public void setDetailParams(List<String> detailIds, String hosId) {
        req.detailId = detailIds;
        req.hosId = hosId;
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        retrofit.create(GuideApi.class).getDepts(getHeaders(), req).
                enqueue(new RetrofitCallback<MBaseResultObject<SymptomDeptRes>>(this, req) {

                    @Override
                    public int getSuccessWhat(int status) {
                        return super.getSuccessWhat(500);
                    }

                    @Override
                    public int getFailedWhat(int status, String message) {
                        return super.getFailedWhat(501, message);
                    }

                    @Override
                    public Object getResult(Response<MBaseResultObject<SymptomDeptRes>> response) {
                        return response.body().list;
                    }
                });
    }

    @Override
    protected void initRequest() {
        req = new DeptsReq();
        setRequest(req);
    }
}
