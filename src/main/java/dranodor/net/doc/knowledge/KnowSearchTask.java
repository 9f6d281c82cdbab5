/*
 * Searches knowledge items by keyword through KnowledgeApi.requestSearch. initRequest creates the
 * KnowSearchReq that setKeyWord fills and request posts with the given key. The reply's page info
 * goes to setPage and its list is returned.
 */
package dranodor.net.doc.knowledge;

import modulebase.net.res.MBaseResultObject;

import dranodor.net.req.knowledge.KnowSearchReq;
import dranodor.net.res.know.DocKnowRes;

import com.base.net.callback.NetCallback;
import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;

import retrofit2.Response;
import retrofit2.Retrofit;

public class KnowSearchTask extends BaseRetrofitRequest {
    private KnowSearchReq req;

    public KnowSearchTask(NetCallback callback) {
        super(callback);
    }

    @Override
    protected void request(Retrofit retrofit, String key) {
        retrofit.create(KnowledgeApi.class).requestSearch(getHeaders(), req)
                .enqueue(new RetrofitCallback<MBaseResultObject<DocKnowRes>>(this, req,key) {
                    @Override
                    public int getSuccessWhat(int what) {
                        // Codes 3 and 4 go through the parent's mapping, the same values
                        // KnowPlateListTask uses, and a failure keeps errorMsg.
                        return super.getSuccessWhat(3);
                    }

                    @Override
                    public int getFailedWhat(int errorCode, String errorMsg) {
                        return super.getFailedWhat(4,errorMsg);
                    }

                    @Override
                    public Object getResult(Response<MBaseResultObject<DocKnowRes>> response) {
                        MBaseResultObject<DocKnowRes> result = response.body();
                        setPage(result.page);
                        return result.list;
                    }
                });
    }

    @Override
    protected void initRequest() {
        req= new KnowSearchReq();
        setRequest(req);
    }

    public void setKeyWord(String keywrod){
        // The keyword is stored as given: a null or empty value is not checked here and is sent as
        // it is.
        req.keyWord=keywrod;
    }
}
