/*
 * Loads pages of all consultations for a doctor, with department, illness, status and sort
 * filters. Each filter method edits the one ConsultAllListReq built in initRequest. The
 * department, illness and sort filters call resetPage, while loadAllConsults and the status filter
 * do not. request posts the current state, stores the response's page through setPage, and returns
 * the list.
 */
package dranodor.net.consult;

import java.util.ArrayList;
import java.util.List;

import com.base.net.callback.NetCallback;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import dranodor.net.req.consult.ConsultAllListReq;
import dranodor.net.res.consult1.ConsultInfoDTO;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 所有问诊列表
 */

public class ConsultAllListLoader extends BaseRetrofitRequest {

    private ConsultAllListReq request;

    public ConsultAllListLoader(NetCallback callback) {
        super(callback);
    }

    @Override
    protected void request(Retrofit retrofit, String token) {
        retrofit.create(ConsultApi.class).fetchAllConsults(getHeaders(), request).enqueue(new RetrofitCallback<MBaseResultObject<ConsultInfoDTO>>(this, request) {
            @Override
            public int getSuccessWhat(int resultType) {
                return super.getSuccessWhat(3450);
            }

            @Override
            public int getFailedWhat(int resultType, String msg) {
                return super.getFailedWhat(3451, msg);
            }

            @Override
            public Object getResult(Response<MBaseResultObject<ConsultInfoDTO>> response) {
                MBaseResultObject res1 = response.body();
                List<ConsultInfoDTO> list = res1.list;
                // The page is taken from the raw result object before the list is returned, so a
                // null body throws here.
                ConsultAllListLoader.this.setPage(res1.page);
                return list;
            }
        });
    }

    @Override
    protected void initRequest() {
        request=new ConsultAllListReq();
        setRequest(request);
    }

    /**
     * 获取所有问诊列表
     * @param docId 医生id
     */
    public void loadAllConsults(String docId){
        // Sets only the service name and doctor id; paging is left unchanged.
        request.service = "smarthos.consult.all.list.page";
        request.docId = docId;
    }
    /**
     * 筛选科室
     * @param deptId 科室ID
     */
    public void filterByDept(String deptId) {
        request.stdDeptId= deptId;
        resetPage();
    }

    /**
     * 筛选 疾病类型
     */
    public void filterByIllness(String illnessName) {
        // Passing null throws, because equals is called on the argument. The label 全部疾病 clears the
        // filter by sending null; any other text filters by that exact name.
        if(illnessName.equals("全部疾病")){
            request.illnessName= null;
        }else {
            request.illnessName= illnessName;
        }

        resetPage();
    }

    /**
     * 按状态 4、6 筛选
     */
    public void filterByStatusPending() {
        // Builds a fresh list holding statuses 4 and 6, replacing any earlier status filter. No
        // page reset follows.
        List<String> statusList = new ArrayList<>();
        statusList.add("4");
        statusList.add("6");

        request.statusList= statusList;
    }

    /**
     * 设置排序规则
     * @param position 排序方式
     */
    public void setSortOrder(int position) {
        // Positions outside 0 to 2 leave the sort field unchanged. The page is still reset below.
        switch (position){
            case 0://默认排序
                request.sort= null;
                break;
            case 1://点赞多
                request.sort= "PRAISE_COUNT.DESC";
                break;
            case 2://阅读多
                request.sort= "READ_COUNT.DESC";
                break;
        }

        resetPage();
    }
}
