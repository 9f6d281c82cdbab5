/*
 * Sends an add-card request and reports the outcome under fixed message codes. submitAdd makes the
 * caller's CardAddReq the task's request; request posts that object through CardApi.addCard and
 * the callback returns the response's obj.
 */
package lorrizo.net.card2;

import com.base.net.callback.NetCallback;

import modulebase.net.res.MBaseResultObject;
import modulebase.net.res.pat.IllPatRes;

import lorrizo.net.req.cards.CardAddReq;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CardAddTask extends BaseRetrofitRequest {

    CardAddReq addReq;

    public CardAddTask(NetCallback netCallback){
        super(netCallback);
    }

    /**
     * Replaces the object initRequest built, which is never passed to setRequest, so the caller's
     * object is what request sends.
     */
    public void submitAdd(CardAddReq a){
        addReq=a;
        setRequest(addReq);
    }

    @Override
    protected void request(Retrofit retrofit, String service) {
        CardApi api = retrofit.create(CardApi.class);
        Call<MBaseResultObject<IllPatRes>> call = api.addCard(getHeaders(),addReq);
        call.enqueue(new RetrofitCallback<MBaseResultObject<IllPatRes>>(this, addReq){
            @Override
            public Object getResult(Response<MBaseResultObject<IllPatRes>> response) {
                return response.body().obj;
            }

            @Override
            public int getSuccessWhat(int what) {
                // Ignores the incoming code and reports success as 100; failure uses 101 with
                // desc, while errType is not passed on.
                return super.getSuccessWhat(100);
            }

            @Override
            public int getFailedWhat(int errType, String desc) {
                return super.getFailedWhat(101,desc);
            }
        });
    }

    @Override
    protected void initRequest() {
        addReq=new CardAddReq();
    }
}
