/*
 * Fetches a list of IllPatRes data through DocPlusService.getIllPats, sending the base-class
 * headers and an IllPatReq. initRequest creates the IllPatReq empty and registers it with
 * setRequest. The callback reports code 702 on success and 703 on failure, whatever state it is
 * given. It passes the list field of the response body on as the result.
 */
package mmine.net.illpat;

import com.base.net.callback.NetCallback;

import mmine.net.docplus.DocPlusService;
import lorrizo.net.req.cards.IllPatReq;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;
import modulebase.net.res.pat.IllPatRes;

import retrofit2.Response;
import retrofit2.Retrofit;

public class IllPatTask extends BaseRetrofitRequest {
    IllPatReq request;

    public IllPatTask(NetCallback onNetEventListener) {
        super(onNetEventListener);
    }

    @Override
    protected void initRequest() {
        request = new IllPatReq();
        setRequest(request);
    }

    @Override
    protected void request(Retrofit retrofit, String number) {
        // Unlike the mailing tasks, the number argument is not forwarded to the callback.
        retrofit.create(DocPlusService.class).getIllPats(getHeaders(), request).enqueue(new RetrofitCallback<MBaseResultObject<IllPatRes>>(this, request) {

            @Override
            public int getSuccessWhat(int state) {
                return super.getSuccessWhat(702);
            }

            @Override
            public int getFailedWhat(int state, String message) {
                return super.getFailedWhat(703, message);
            }

            @Override
            public Object getResult(Response<MBaseResultObject<IllPatRes>> response) {
                return response.body().list;
            }
        });
    }

}
