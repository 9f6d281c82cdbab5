/*
 * Jackson-bound top-up record response; unknown JSON fields are skipped, and paymentrecord holds
 * the PayDetaile entries.
 */
package mhos.net.res.hospitalized;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * 预缴金充值记录
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HospitalizedPayRecordRes implements Serializable {
    public List<PayDetaile> paymentrecord;
}
