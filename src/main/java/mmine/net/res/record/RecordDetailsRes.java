/*
 * One visit record as the server returns it; unknown JSON properties are ignored, and
 * getMedicalTime gives the visit time as a Date.
 */
package mmine.net.res.record;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

/**
 * 一条就诊记录
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RecordDetailsRes implements Serializable {
    public String id;
    public String patId;
    public Date medicalTime;
    public String medContent;
    public Date createTime;

    public Date getMedicalTime() {
        return medicalTime;
    }
}
