/*
 * A visit record together with its attachments, its creator's name and the canOper flag. getId
 * reads the nested record's id, so it throws if medicalHistory is null.
 */
package mmine.net.res.record;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

import modulebase.net.res.loading.AttaRes;

/**
 * 就诊记录及其图片
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RecordVoRes implements Serializable {
    public RecordDetailsRes medicalHistory;
    public List<AttaRes> attaList;
    public String creatorName;
    //本人添加的记录可修改
    public boolean canOper;

    public String getId() {
        return medicalHistory.id;
    }
}
