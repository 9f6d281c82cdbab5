/*
 * Deletes a patient card by id: initRequest prepares a DeletePatCardReq, setCommpatId fills in the
 * id, and request posts it through CardApi.deleteCard, returning the response's obj. No success or
 * failure code is overridden, so RetrofitCallback's own codes apply.
 */
package lorrizo.net.card2;

import com.base.net.callback.NetCallback;

import modulebase.net.res.MBaseResultObject;
import modulebase.net.res.pat.IllPatRes;

import lorrizo.net.req.cards.DeletePatCardReq;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CardDeleteTask extends BaseRetrofitRequest {

    private DeletePatCardReq deleteReq;

    public CardDeleteTask(NetCallback netCallback){
        super(netCallback);
    }

    /**
     * Writes into deleteReq, so it must come after initRequest has created it or it throws
     * NullPointerException.
     */
    public void setCommpatId(String commpatId){
        deleteReq.commpatId=commpatId;
    }

    @Override
    protected void request(Retrofit retrofit, String service) {
        CardApi api = retrofit.create(CardApi.class);
        Call<MBaseResultObject<IllPatRes>> call = api.deleteCard(getHeaders(),deleteReq);
        call.enqueue(new RetrofitCallback<MBaseResultObject<IllPatRes>>(this,deleteReq){
            @Override
            public Object getResult(Response<MBaseResultObject<IllPatRes>> response) {
                return response.body().obj;
            }
        });
    }

    @Override
    protected void initRequest() {
        // Creating only when null keeps an id already set if initRequest runs again; the object is
        // registered with setRequest either way.
        if (deleteReq ==null)
            deleteReq =new DeletePatCardReq();
        setRequest(deleteReq);
    }
}
