/*
 * Requests a dictionary list: setDictionaryName sets DictionaryListReq.dicName to a fixed label,
 * request posts it through ConsultApi.getDictionaryList, and the callback returns the body's list.
 */
package brirolin.net.consult;

import com.base.net.callback.NetCallback;

import brirolin.net.req.DictionaryListReq;
import brirolin.net.res.SysDictionary;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DictionaryTask extends BaseRetrofitRequest {

    DictionaryListReq req;

    public DictionaryTask(NetCallback netCallback) {
        super(netCallback);
    }

    @Override
    protected void initRequest() {
        // Creating req only when it is null keeps one request object across repeated initRequest
        // calls, so a dicName already set survives them; setDictionaryName still needs the first
        // call to have run.
        if (req == null) {
            req = new DictionaryListReq();
        }
        setRequest(req);
    }


    public void setDictionaryName() {
        req.dicName = "评价标签";
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        ConsultApi consultApi = retrofit.create(ConsultApi.class);
        Call<MBaseResultObject<SysDictionary>> call = consultApi.getDictionaryList(getHeaders(), req);
        call.enqueue(new RetrofitCallback<MBaseResultObject<SysDictionary>>(this, req) {

            // The fixed codes 89843 and 97247 go to the base methods in place of the incoming
            // flag.
            @Override
            public int getSuccessWhat(int flag) {
                return super.getSuccessWhat(89843);
            }

            @Override
            public int getFailedWhat(int flag, String errorMsg) {
                return super.getFailedWhat(97247, errorMsg);
            }

            @Override
            public Object getResult(Response<MBaseResultObject<SysDictionary>> response) {
                return response.body().list;
            }
        });
    }
}
