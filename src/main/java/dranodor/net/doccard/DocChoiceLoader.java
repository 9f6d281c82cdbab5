/*
 * Fetches a doctor's featured card. It uses the same DocCardReq and DocCardRes types as the plain
 * card loader, but initRequest sets the choice service name and request calls
 * DocApi.getChoiceCard. setDocId selects the doctor before the call.
 */
package dranodor.net.doccard;

import com.base.net.callback.NetCallback;

import modulebase.net.manager.BaseRetrofitRequest;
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

public class DocChoiceLoader extends BaseRetrofitRequest {

    private DocCardReq request;

    public DocChoiceLoader(NetCallback callback) {
        super(callback);
    }

    @Override
    protected void request(Retrofit retrofit, String token) {
       // The Call is raw, so the callback's generic type is not checked against the return type of
       // getChoiceCard.
       Call call= retrofit.create(DocApi.class).getChoiceCard(getHeaders(),request);

      call. enqueue(new RetrofitCallback<MBaseResultObject<DocCardRes>>(this,request) {

            @Override
            public int getSuccessWhat(int resultType) {
                // Codes 10 and 11 differ from the card loader's 1 and 2, so a handler can tell the
                // two results apart.
                return super.getSuccessWhat(10);
            }

            @Override
            public int getFailedWhat(int resultType, String msg) {
                return super.getFailedWhat(11,msg);
            }

            @Override
            public Object getResult(Response<MBaseResultObject<DocCardRes>> res1) {
                return  res1.body().obj;
            }
        });
    }

    @Override
    protected void initRequest() {
        request=new DocCardReq();
        // Only the service name differs from DocCardLoader's; the body is otherwise built the same
        // way.
        request.service="smarthos.user.doc.choice";
        setRequest(request);
    }

    /**
     * Writes into the object from initRequest; if that field is still null, this call throws.
     */
    public void setDocId(String docId){
        request.docId=docId;
    }
}
