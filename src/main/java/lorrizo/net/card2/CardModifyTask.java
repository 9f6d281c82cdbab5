/*
 * Edits one attribute of a patient card per request. Each update method rewrites the shared
 * modifyReq for its kind of edit and stores a status code; request posts modifyReq through
 * CardApi.modifyCard and passes that status to the callback, so the last update call before
 * request decides what is sent. Success is reported as 1012, failure as 1013.
 */
package lorrizo.net.card2;

import com.base.net.callback.NetCallback;

import modulebase.net.res.MBaseResultObject;
import modulebase.net.res.pat.IllPatRes;

import lorrizo.net.req.cards.CardModifyReq;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CardModifyTask extends BaseRetrofitRequest {

    private CardModifyReq modifyReq;

    public CardModifyTask(NetCallback netCallback){
        super(netCallback);
    }

    /**
     * Codes stored in status: 1 name, 2 id card, 3 mobile, 4 area code, 5 relationship.
     */
    public void updateInfo(String compatId,String name) {
        setFields(compatId,name,null,null,null);
        status="1";
    }

    /**
     * For example updateIdcard("42", "X") sends commpatId 42 and commpatIdcard X with every other
     * field null, and status "2".
     */
    public void updateIdcard(String compatId,String idcard){
        setFields(compatId,null,idcard,null,null);
        status="2";
    }

    /**
     * Empty until an update method runs, so a request sent without one passes "" as the status.
     */
    String status="";
    /**
     * Uses a different service name from setFields and is the only edit that carries cid and
     * captcha; it clears the four information fields so nothing from an earlier edit is sent
     * along.
     */
    public void updateMobile(String id, String mobile, String cid, String captcha) {
        status="3";
        modifyReq.service="smarthos.user.commpat.mobile.modify";
        modifyReq.commpatId=id;
        modifyReq.cid=cid;
        modifyReq.captcha=captcha;
        modifyReq.mobile=mobile;
        modifyReq.commpatName=null;
        modifyReq.commpatIdcard=null;
        modifyReq.relationship=null;
        modifyReq.areaCode=null;
    }
    public void updateAreaCode(String compatId, String areaCode) {
        setFields(compatId,null,null,null,areaCode);
        status="4";
    }
    public void updateRelationship(String compatId, String relationship) {
        setFields(compatId,null,null,relationship,null);
        status="5";
    }

    /**
     * Clears every field not passed, including the three mobile ones, so only the chosen attribute
     * is sent; callers pass null for the rest.
     */
    private void setFields(String compatId,String name,String idcard,String relationship,String areaCode) {
        modifyReq.service="smarthos.user.commpat.infomation.modify";
        modifyReq.commpatId=compatId;
        modifyReq.commpatName=name;
        modifyReq.commpatIdcard=idcard;
        modifyReq.relationship=relationship;
        modifyReq.areaCode=areaCode;
        modifyReq.cid=null;
        modifyReq.captcha=null;
        modifyReq.mobile=null;
    }

    @Override
    protected void request(Retrofit retrofit, String service) {
        CardApi api = retrofit.create(CardApi.class);
        Call<MBaseResultObject<IllPatRes>> call = api.modifyCard(getHeaders(),modifyReq);
        call.enqueue(new RetrofitCallback<MBaseResultObject<IllPatRes>>(this,modifyReq,status){
            @Override
            public Object getResult(Response<MBaseResultObject<IllPatRes>> response) {
                return response.body().obj;
            }

            @Override
            public int getSuccessWhat(int what) {
                return super.getSuccessWhat(1012);
            }

            @Override
            public int getFailedWhat(int errType, String desc) {
                return super.getFailedWhat(1013,desc);
            }
        });
    }

    @Override
    protected void initRequest() {
        modifyReq=new CardModifyReq();
        setRequest(modifyReq);
    }


}
