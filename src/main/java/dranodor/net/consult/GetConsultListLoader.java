/*
 * Loads pages of my consultations, filtered by tab. selectTab dispatches to one of four show
 * methods. Each one rewrites the status filter, clears the type and choice filters, and sets the
 * list service name on the shared GetConsultListReq. request posts that object, stores the
 * response page with setPage, and returns the list.
 */
package dranodor.net.consult;

import java.util.ArrayList;
import java.util.List;

import com.base.net.callback.NetCallback;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import dranodor.net.req.consult.GetConsultListReq;
import dranodor.net.res.consult1.ConsultInfoDTO;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 查询我的咨询
 */

public class GetConsultListLoader extends BaseRetrofitRequest {

    private GetConsultListReq request;


    public GetConsultListLoader(NetCallback callback) {
        super(callback);
    }

    @Override
    protected void request(Retrofit retrofit, String token) {
       retrofit.create(ConsultApi.class).fetchMyConsults(getHeaders(), request).enqueue(new RetrofitCallback<MBaseResultObject<ConsultInfoDTO>>(this,request) {
           @Override
           public int getSuccessWhat(int resultType) {
               return super.getSuccessWhat(4536);
           }

           @Override
           public int getFailedWhat(int resultType, String msg) {
               return super.getFailedWhat(4537, msg);
           }

           @Override
           public Object getResult(Response<MBaseResultObject<ConsultInfoDTO>> response) {
               MBaseResultObject res1 = response.body();
               // The page is read from the raw body before the list is returned, so a null body
               // throws here.
               GetConsultListLoader.this.setPage(res1.page);
               return res1.list;
           }
       });
    }

    @Override
    protected void initRequest() {
        // An existing request is kept if initRequest runs again, so tab filters already set
        // survive and are passed to setRequest again.
        if(request ==null){
            request = new GetConsultListReq();
        }
        setRequest(request);
    }

    /**
     * Positions 0 to 3 map to all, status 0, status 3 and status 4; any other value changes
     * nothing. None of the branches calls resetPage.
     */
    public void selectTab(int position) {
        switch (position){
            case 0:
                showAll();
                break;
            case 1:
                showUnanswered();
                break;
            case 2:
                showInProgress();
                break;
            case 3:
                showClosed();
                break;
            default:
                break;
        }
    }

    /**
     * A null statusList means no status filter. Every show method sets the same service name, so
     * whichever runs first also sets it.
     */
    public void showAll() {
        request.statusList = null;
        request.consultTypeList=null;
        request.isChoice=null;
        request.service = "smarthos.consult.my.list.page";

    }

    /**
     * Filters to status 0 only. For example, selectTab(1) sends statusList ["0"] with
     * consultTypeList and isChoice null.
     */
    public void showUnanswered() {

        List<String> smartHos = new ArrayList<>();
        smartHos.add("0");
        request.statusList = smartHos;
        request.consultTypeList=null;
        request.isChoice=null;
        request.service = "smarthos.consult.my.list.page";
    }

    /**
     * Same as showUnanswered, but with status 3.
     */
    public void showInProgress() {

        List<String> smartHos = new ArrayList<>();
        smartHos.add("3");
        request.statusList = smartHos;
        request.consultTypeList=null;
        request.isChoice=null;
        request.service = "smarthos.consult.my.list.page";

    }

    /**
     * Same as showUnanswered, but with status 4.
     */
    public void showClosed() {

        List<String> smartHos = new ArrayList<>();
        smartHos.add("4");
        request.statusList = smartHos;
        request.consultTypeList=null;
        request.isChoice=null;
        request.service = "smarthos.consult.my.list.page";

    }
}
