/*
 * Loads the list of knowledge modules through KnowledgeApi.requestPlates. The request needs no
 * input from the caller: initRequest builds a KnowledgeMarkReq, stores it as a plain MBaseReq,
 * sets its service to the module-list name and registers it.
 */
package dranodor.net.doc.knowledge;

import modulebase.net.req.MBaseReq;
import modulebase.net.res.MBaseResultObject;

import dranodor.net.req.knowledge.KnowledgeMarkReq;
import dranodor.net.res.know.DocKnowPlateRes;

import com.base.net.callback.NetCallback;
import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;

import retrofit2.Response;
import retrofit2.Retrofit;

/*知识模块数据请求*/
public class KnowPlateListTask extends BaseRetrofitRequest {
    private MBaseReq req;

    public KnowPlateListTask(NetCallback callback) {
        super(callback);
    }

    @Override
    protected void request(Retrofit retrofit, String key) {
        retrofit.create(KnowledgeApi.class).requestPlates(getHeaders(), req)
                .enqueue(new RetrofitCallback<MBaseResultObject<DocKnowPlateRes>>(this, req,key) {
                    @Override
                    public int getSuccessWhat(int what) {
                        // Codes 3 and 4 pass through the parent's getSuccessWhat and
                        // getFailedWhat; a failure also keeps errorMsg.
                        return super.getSuccessWhat(3);
                    }

                    @Override
                    public int getFailedWhat(int errorCode, String errorMsg) {
                        return super.getFailedWhat(4,errorMsg);
                    }

                    @Override
                    public Object getResult(Response<MBaseResultObject<DocKnowPlateRes>> response) {
                        // Returns the list only; setPage is never called, so this listing carries
                        // no page info.
                        MBaseResultObject<DocKnowPlateRes> result = response.body();
                        return result.list;
                    }
                });
    }

    @Override
    protected void initRequest() {
        req = new KnowledgeMarkReq();
        req.service = "smarthos.sns.knowledge.module.list";
        setRequest(req);
    }
}
