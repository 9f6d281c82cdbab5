/*
 * Retrofit endpoints for department data: askable illnesses, hospital standard departments and hot
 * departments. All three POST to the base URL, so the service field of each request body chooses
 * the operation, not the path.
 */
package dranodor.net.department;

import java.util.Map;

import modulebase.net.res.MBaseResultObject;

import brirolin.net.req.GetIllnessReq;
import mhos.net.req.registered.HospitalDeptReq;
import dranodor.net.req.department.HotDeptReq;
import brirolin.net.res.IllnessName;
import dranodor.net.res.department.DeptRes;
import dranodor.net.res.department.HotStdDept;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface DepartmentApi {

    //获取可问疾病
    @POST("./")
    Call<MBaseResultObject<IllnessName>> fetchIllnessNames(@HeaderMap Map<String, String> headers, @Body GetIllnessReq req);

    //获取科室列表
    @POST("./")
    Call<MBaseResultObject<DeptRes>> fetchHospitalDepts(@HeaderMap Map<String, String> headers, @Body HospitalDeptReq req);

    //获取热门科室
    @POST("./")
    Call<MBaseResultObject<HotStdDept>> fetchHotDepts(@HeaderMap Map<String, String> headers, @Body HotDeptReq req);

}
