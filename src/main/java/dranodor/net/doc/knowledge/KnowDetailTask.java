/*
 * Fetches one knowledge item's details through KnowledgeApi.requestDetails for the id given to
 * setId. It returns the single DocKnowRes held in the reply's obj field. initRequest creates the
 * KnowDetailsReq, so it must run before setId writes into it.
 */
package dranodor.net.doc.knowledge;

import modulebase.net.res.MBaseResultObject;

import dranodor.net.req.knowledge.KnowDetailsReq;
import dranodor.net.res.know.DocKnowRes;

import com.base.net.callback.NetCallback;
import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;

import retrofit2.Response;
import retrofit2.Retrofit;

/*知识模块数据请求*/
public class KnowDetailTask extends BaseRetrofitRequest {
    private KnowDetailsReq req;

    public KnowDetailTask(NetCallback callback) {
        super(callback);
    }

    @Override
    protected void request(Retrofit retrofit, String key) {
        retrofit.create(KnowledgeApi.class).requestDetails(getHeaders(), req)
                .enqueue(new RetrofitCallback<MBaseResultObject<DocKnowRes>>(this, req) {
                    @Override
                    public int getSuccessWhat(int what) {
                        // Success returns 908 directly, without the parent's mapping, while
                        // failure sends 909 through super.getFailedWhat together with the error
                        // message.
                        return 908;
                    }

                    @Override
                    public int getFailedWhat(int errorCode, String errorMsg) {
                        return super.getFailedWhat(909,errorMsg);
                    }

                    @Override
                    public Object getResult(Response<MBaseResultObject<DocKnowRes>> response) {
                        MBaseResultObject<DocKnowRes> result = response.body();
                        // Only obj is read, and no page info is stored, because the reply holds a
                        // single item.
                        return result.obj;
                    }
                });
    }

    @Override
    protected void initRequest() {
        req= new KnowDetailsReq();
        setRequest(req);
    }

    public void setId(String id) {
        req.id=id;
    }
}
