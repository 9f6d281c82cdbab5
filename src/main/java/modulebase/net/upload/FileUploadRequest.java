/*
 * Uploads one file as a multipart form. initRequest creates uploadReq, a set* method then picks
 * module and fileType, and setFile picks the file. request builds the text parts plus a signed
 * digest and runs the call through RetrofitCallback.execute under a key that is either the given
 * tag or the file's absolute path. isUploading and cancelUploads look up TaskManager tasks by that
 * same key. Success is reported as 800 and failure as 801.
 */
package modulebase.net.upload;

import android.text.TextUtils;

import com.base.net.callback.NetCallback;
import com.netkit.http.core.task.TaskManager;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import modulebase.common.util.AppConfig;
import modulebase.common.utils.DigestUtil;
import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.req.loading.UploadingBeanReq;
import modulebase.net.res.MBaseResultObject;
import modulebase.net.res.loading.AttaRes;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class FileUploadRequest extends BaseRetrofitRequest {

    /**
     * Replaced on every initRequest, so module and fileType must be set after it.
     */
    private UploadingBeanReq uploadReq;
    /**
     * Must be set before request, which dereferences it without a check.
     */
    private File file;

    public FileUploadRequest(NetCallback baseCallback) {
        super(baseCallback);
    }

    public void setPatModule() {
        uploadReq.module = "PAT";
        uploadReq.fileType = "IMAGE";
    }

    public void setFile(File file) {
        this.file = file;
    }

    /**
     * 取消上传任务
     *
     * @param tags 任务标识
     */
    public void cancelUploads(List<String> tags) {
        // A null or empty list does nothing, and tags with no registered task are skipped.
        // cancel(true) allows a running task to be interrupted.
        if (tags == null || tags.size() == 0)
            return;
        for (int i = 0; i < tags.size(); i++) {
            String tag = tags.get(i);
            Future future = TaskManager.getInstance().getTask(tag);
            if (future != null)
                future.cancel(true);
        }
    }


    @Override
    protected void request(Retrofit retrofit, String tag) {
        String fileName=file.getName();
        // Only IMAGE uploads are renamed, for example "photo" becomes "photo.png" and "a.jpeg"
        // becomes "a.jpeg.png". The suffix check is case-sensitive, so "A.JPG" becomes
        // "A.JPG.png".
        if ("IMAGE".equals(uploadReq.fileType)&&!fileName.endsWith(".png")&&!fileName.endsWith(".jpg")){
            fileName=fileName+".png";
        }
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", fileName,
                RequestBody.create(MediaType.parse("multipart/form-data"), file));
        // A fresh random is drawn on each call, and it feeds the signature below.
        uploadReq.random = getRandom();
        String version = AppConfig.getInstance().getVersionName();
        // The version is set on the base class's req before the text parts below are built from
        // uploadReq.
        req.setVersion(version);
        // Each field becomes a plain text part with no media type. The part names come from the
        // UploadApi annotations.
        RequestBody service = RequestBody.create(null, uploadReq.service);
        RequestBody version0 = RequestBody.create(null, uploadReq.version);
        RequestBody module = RequestBody.create(null, uploadReq.module);
        RequestBody fileType = RequestBody.create(null, uploadReq.fileType);
        RequestBody fileName1 = RequestBody.create(null, fileName);
        RequestBody spid = RequestBody.create(null, uploadReq.spid);
        RequestBody oper = RequestBody.create(null,uploadReq.oper);
        RequestBody channel = RequestBody.create(null, uploadReq.channel);
        RequestBody random = RequestBody.create(null, uploadReq.random);
        Map<String, String> head=new HashMap<>();
        // The signature is the digest of (digest of the key, then spid, then random). The same
        // value is sent both as the "sign" header and as a form part.
        String string = DigestUtil.digest("YOUR_SIGN_KEY") + uploadReq.spid + uploadReq.random;
        String reSign = DigestUtil.digest(string);
        head.put("sign",reSign);
        RequestBody sign= RequestBody.create(null, reSign);
        Call<MBaseResultObject<AttaRes>> call = retrofit.create(UploadApi.class).uploadFile(head,service,version0,module,fileType,fileName1,spid,oper,channel,random,sign, part);
        // This call is not enqueued here. The callback runs it through execute with the file path.
        RetrofitCallback<MBaseResultObject<AttaRes>> resultCallback=new RetrofitCallback<MBaseResultObject<AttaRes>>(this, call) {
            @Override
            public Object getResult(Response<MBaseResultObject<AttaRes>> response) {
                return response.body().obj;
            }

            @Override
            public int getFailedWhat(int what, String msg) {
                return super.getFailedWhat(801,msg);
            }

            @Override
            public int getSuccessWhat(int arg0) {
                return super.getSuccessWhat(800);
            }
        };
        String absolutePath = file.getAbsolutePath();
        // A null or empty tag falls back to the absolute path, which is the key isUploading and
        // cancelUploads must then be given.
        resultCallback.setTag(TextUtils.isEmpty(tag)?absolutePath:tag);
        // Dereferences file, so setFile must have been called first.
        resultCallback.execute(absolutePath);
    }


    @Override
    protected void initRequest() {
        uploadReq = new UploadingBeanReq();
        setRequest(uploadReq);
    }

    public boolean isUploading(String filePath) {
        if (TextUtils.isEmpty(filePath))
            return false;
        // Returns true only when a task exists under this key and is not done. A finished or
        // cancelled task reports false.
        Future future = TaskManager.getInstance().getTask(filePath);
        if (future == null || future.isDone())
            return false;
        return true;
    }

    /**
     * 预约挂号
     */
    public void setAppointmentModule()
    {
        uploadReq.module="APPOINTMENT";
        uploadReq.fileType="IMAGE";
    }

    /**
     * 病历
     */
    public void setMedicalModule() {
        uploadReq.module="MEDICAL";
        uploadReq.fileType="IMAGE";
    }

    /**
     *咨询图片
     */
    public void setConsultInfoImage() {
        uploadReq.module="CONSULT_INFO";
        uploadReq.fileType="IMAGE";
    }

    /**
     *咨询语音
     */
    public void setConsultInfoAudio() {
        uploadReq.module="CONSULT_INFO";
        uploadReq.fileType="AUDIO";
    }

    /**
     * Writes the same CONSULT_INFO and IMAGE values as setConsultInfoImage.
     */
    public void resetConsultInfoImage() {
        uploadReq.module="CONSULT_INFO";
        uploadReq.fileType="IMAGE";
    }
}
