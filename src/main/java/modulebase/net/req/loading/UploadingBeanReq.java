package modulebase.net.req.loading;

import modulebase.net.req.MBaseReq;

/**
 * The form fields of a file upload. The service name is a placeholder (not in the project).
 */
public class UploadingBeanReq extends MBaseReq {

    public String module;
    public String fileType;

    public UploadingBeanReq() {
        service = "smarthos.system.file.upload";
    }
}
