/*
 * Fetches a doctor's card data. initRequest builds a DocCardReq carrying the card service name,
 * and setDocId chooses the doctor. request then posts it through DocApi and returns the DocCardRes
 * held in obj.
 */
package dranodor.net.doccard;

import com.base.net.callback.NetCallback;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import dranodor.net.req.card.DocCardReq;
import dranodor.net.res.card.DocCardRes;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 复诊卡数据
 */

public class DocCardLoader extends BaseRetrofitRequest {

    /**
     * Unlike the request fields of the other loaders, this one has no modifier, so it is
     * package-private.
     */
    DocCardReq request;


    public DocCardLoader(NetCallback callback) {
        super(callback);
    }


    @Override
    protected void request(Retrofit retrofit, String token) {
        retrofit.create(DocApi.class).getDocCard(getHeaders(), request).enqueue(new RetrofitCallback<MBaseResultObject<DocCardRes>>(this,request) {
            @Override
            public int getSuccessWhat(int resultType) {
                // Codes 1 and 2 go through the parent's mapping for success and failure.
                return super.getSuccessWhat(1);
            }

            @Override
            public int getFailedWhat(int resultType, String msg) {
                return super.getFailedWhat(2,msg);
            }

            @Override
            public Object getResult(Response<MBaseResultObject<DocCardRes>> res) {
                // A response with a null body throws here.
                return res.body().obj;
            }
        });
    }

    @Override
    protected void initRequest() {
        request = new DocCardReq();
        request.service = "smarthos.user.doc.card.get";
        setRequest(request);
    }

    /**
     * Writes into the object built by initRequest; if that field is still null, this call throws.
     */
    public void setDocId(String docId){
        request.docId=docId;
    }
}
