/*
 * Updates a patient's profile. One of the setters fills the MAccountPatUpdateReq, and request
 * sends it through PatientService.updatePat and hands on the body's obj as a UserPatDTO. Unlike
 * the other calls, it keeps the Call object and passes it to the callback. It also returns 3010
 * for success and 3011 for failure directly instead of going through the superclass methods.
 */
package mmine.net.patient;

import com.base.net.callback.NetCallback;

import mmine.net.req.user.MAccountPatUpdateReq;
import mmine.net.req.user.UserPatDTO;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PatientUpdateApi extends BaseRetrofitRequest {
    private MAccountPatUpdateReq request;

    public PatientUpdateApi(NetCallback netCallback) {
        super(netCallback);
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        PatientService patientService = retrofit.create(PatientService.class);


        Call call = patientService.updatePat(getHeaders(), request);
        call.enqueue(new RetrofitCallback<MBaseResultObject<UserPatDTO>>(this, call, request, tag) {
            @Override
            public int getSuccessWhat(int type) {
                return 3010;
            }

            @Override
            public int getFailedWhat(int type, String msg) {
                return 3011;
            }

            @Override
            public Object getResult(Response<MBaseResultObject<UserPatDTO>> response) {
                return response.body().obj;
            }
        });
    }

    @Override
    protected void initRequest() {
        // An existing request is kept, so fields set before a repeat call to initRequest are still
        // sent.
        if (request == null)
            request = new MAccountPatUpdateReq();
        setRequest(request);
    }

    /**
     * All four fields are overwritten on each call, including with null.
     */
    public void setPatientInfo(String patAvatar, String areaCode, String patIdcard, String patName) {
        request.patAvatar = patAvatar;
        request.areaCode = areaCode;
        request.patIdcard = patIdcard;
        request.patName = patName;
    }

    /**
     * Each single-field setter passes null for the other three, so the setters overwrite each
     * other. For example, setAvatar("a") followed by setName("n") leaves patAvatar null and
     * patName "n".
     */
    public void setAvatar(String avatar) {
        setPatientInfo(avatar, null, null, null);
    }

    public void setIdCard(String idCard) {
        setPatientInfo(null, null, idCard, null);
    }

    public void setAreaCode(String areaCode) {
        setPatientInfo(null, areaCode, null, null);
    }

    public void setName(String name) {
        setPatientInfo(null, null, null, name);
    }
}
