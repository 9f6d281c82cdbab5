/*
 * Lists the doctors the user follows. initRequest puts a fresh request carrying the follow-list
 * service into the req field. request posts it through DocFollowApi and hands the body's list to
 * the callback.
 */
package dranodor.net.docfollow;

import com.base.net.callback.NetCallback;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.req.MBaseReq;
import modulebase.net.res.MBaseResultObject;

import dranodor.net.res.docs.SysDocVo;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DocFollowListQuery extends BaseRetrofitRequest {
    public DocFollowListQuery(NetCallback callback) {
        super(callback);
    }

    @Override
    protected void request(Retrofit retrofit, String code) {
        Call<MBaseResultObject<SysDocVo>> call = retrofit.create(DocFollowApi.class)
                .fetchDocInfo(getHeaders(), req);
        // Built with the query and request only, and only the success code is overridden, so
        // failures use the callback's default code.
        RetrofitCallback callback = new RetrofitCallback<MBaseResultObject<SysDocVo>>(this, req) {
            @Override
            public int getSuccessWhat(int what) {
                return 97414;
            }

            @Override
            public Object getResult(Response<MBaseResultObject<SysDocVo>> response) {
                return response.body().list;
            }
        };
        call.enqueue(callback);
    }

    @Override
    protected void initRequest() {
        // A new request is made on every call, replacing any earlier one.
        req = new MBaseReq();
        req.service = "smarthos.follow.docpat.list";
    }

}
