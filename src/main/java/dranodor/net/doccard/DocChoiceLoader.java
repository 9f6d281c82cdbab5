package dranodor.net.doccard;

import com.network.request.callback.NetCallback;

import modulebase.net.manager.BaseRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import dranodor.net.req.card.DocCardReq;
import dranodor.net.res.card.DocCardRes;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 精选复诊卡
 */

public class DocChoiceLoader extends BaseRequest {

    private DocCardReq request;

    public DocChoiceLoader(NetCallback callback) {
        super(callback);
    }

    @Override
    protected void doRequest(Retrofit retrofit, String token) {
       // request exists only after initRequest has run, and setDocId writes into it, so a doc id
       // set before then throws NullPointerException.
       Call call= retrofit.create(DocApi.class).getChoiceCard(getHeaders(),request);

      call. enqueue(new RetrofitCallback<MBaseResultObject<DocCardRes>>(this,request) {

            @Override
            public int getSuccessType(int resultType) {
                // Codes 10 and 11 mark results from the choice-card query; DocCardLoader uses 1
                // and 2 for the same response type.
                return super.getSuccessType(10);
            }

            @Override
            public int getFailedType(int resultType, String msg) {
                return super.getFailedType(11,msg);
            }

            @Override
            public Object parseResponse(Response<MBaseResultObject<DocCardRes>> res1) {
                return  res1.body().obj;
            }
        });
    }

    @Override
    protected void initRequest() {
        request=new DocCardReq();
        // Every call posts to the same path, so this service string selects the server operation.
        request.service="smarthos.user.doc.choice";
        setRequest(request);
    }

    public void setDocId(String docId){
        request.docId=docId;
    }
}
