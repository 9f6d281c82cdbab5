/*
 * Holds a record that links a patient and a doctor, with attachments and image lists. getPat
 * builds an IllPatRes from the compat fields on its first call and caches it. setDoc copies the
 * display fields from a DocRes onto this record.
 */
package mmine.net.res.plus;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import modulebase.net.res.doc.DocRes;
import modulebase.net.res.loading.AttaRes;
import modulebase.net.res.pat.IllPatRes;
import modulebase.ui.view.images.ImageEntity;

/**
 * 患者+各种记录
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class DocPlusRes implements Serializable {

    public String compatAge;
    public String compatGender;
    public String compatIdcard;
    public String compatMobile;
    public String compatName;
    public String creatorId;
    public String creatorType;
    public String description;
    public String docGender;
    public String docId;
    public String docName;
    public String hosName;
    public String id;
    public String modifierId;
    public String modifierType;
    public String modifyTime;
    public String numStatus;
    public String patAvatar;
    public String patId;
    public String refuseReason;

    public List<AttaRes> attaList;
    /**
     * Starts null and is filled lazily by getPat.
     */
    private IllPatRes illPat;
    public String docTitle;
    public String docAvatar;
    public String remark;//备注
    public String patReadTime;
    public String deptName;
    public String arrangeTime; // 就诊时间


    public String resultDescription;//咨询结果
    public String hasAtta;
    public DocRes userDoc;//医生信息
    public String vipStatus;//会员级别id
    public String arrangeAmpm;//就诊时间时间段
    public Date createTime;//创建时间

    public ArrayList<ImageEntity> urls;//图片集合

    public IllPatRes getPat() {
        if (illPat != null) {
            return illPat;
        } else {
            // Built once from compatMobile, compatIdcard and compatName as they are at that
            // moment; later changes to those fields are not reflected, because the cached object
            // is returned on every later call.
            illPat = new IllPatRes();
            illPat.commpatMobile = compatMobile;
            illPat.commpatIdcard = compatIdcard;
            illPat.commpatName = compatName;
        }
        return illPat;
    }

    /**
     * doc must not be null. Only the avatar, name, hospital, department and title are copied, so
     * docId and the other fields keep their current values.
     */
    public void setDoc(DocRes doc) {
        docAvatar = doc.docAvatar;
        docName = doc.docName;
        hosName = doc.hosName;
        deptName = doc.deptName;
        docTitle = doc.docTitle;

    }
}
