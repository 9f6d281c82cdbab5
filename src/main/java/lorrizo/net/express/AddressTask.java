/*
 * Manages a user's delivery addresses through one reused ExpressAddrReq: list, insert, delete and
 * modify each set the service name and fields, then call request with a tag naming the operation.
 * request posts addrReq through ExpressApi.addAddress and forwards its service argument to the
 * callback. Fields a call does not set keep their earlier values, since the same object serves
 * every operation.
 */
package lorrizo.net.express;

import com.base.net.callback.NetCallback;

import modulebase.net.res.MBaseResultObject;

import lorrizo.net.req.express.ExpressAddrReq;
import lorrizo.net.res.express.ExpressAddrRes;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AddressTask extends BaseRetrofitRequest {

    private ExpressAddrReq addrReq;

    public AddressTask(NetCallback netCallback){
        super(netCallback);
    }

    @Override
    protected void request(Retrofit retrofit, String service) {
        ExpressApi api = retrofit.create(ExpressApi.class);
        Call<MBaseResultObject<ExpressAddrRes>> call = api.addAddress(getHeaders(), addrReq);
        call.enqueue(new RetrofitCallback<MBaseResultObject<ExpressAddrRes>>(this,addrReq,service) {
            @Override
            public Object getResult(Response<MBaseResultObject<ExpressAddrRes>> response) {
                MBaseResultObject body = response.body();
                // Returns obj when present and list otherwise, so one callback covers replies of
                // either shape.
                return (body.obj==null ? body.list : body.obj);
            }
        });
    }

    @Override
    protected void initRequest() {
        addrReq=new ExpressAddrReq();
        setRequest(addrReq);
    }

    public void listAddress(){
        addrReq.service="smarthos.user.pat.address.list";
        // Tags are "0" list, "1" insert, "2-<id>" delete, "3-<id>" modify; deleting id 7 gives
        // "2-7".
        request("0");
    }

    public void deleteAddress(String id){
        addrReq.service="smarthos.user.pat.address.delete";
        addrReq.id= id;
        request("2-"+ id);
    }

    public void insertAddress(String name, String mobile, String areaCode, String address, String lat, String lng){
        addrReq.service="smarthos.user.pat.address.insert";
        addrReq.name=name;
        addrReq.mobile=mobile;
        addrReq.areaCode=areaCode;
        addrReq.address=address;
        addrReq.latitude=lat;
        addrReq.longitude=lng;
        // location repeats the address text; modifyAddress does the same.
        addrReq.location=address;
        request("1");
    }

    public void modifyAddress(ExpressAddrRes addrRes,boolean def){
        addrReq.service="smarthos.user.pat.address.modify";
        addrReq.name=addrRes.name;
        addrReq.mobile=addrRes.mobile;
        addrReq.id=addrRes.id;
        addrReq.areaCode= addrRes.areaCode;
        addrReq.address=addrRes.address;
        // def becomes isDefault; insertAddress never sets it, so an insert after a modify sends
        // the value left from that modify.
        addrReq.isDefault=def;
        addrReq.latitude=addrRes.latitude;
        addrReq.longitude=addrRes.longitude;
        addrReq.location=addrRes.address;
        request("3-"+addrReq.id);
    }

}
