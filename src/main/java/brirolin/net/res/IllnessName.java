package brirolin.net.res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 疾病名称
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class IllnessName implements Serializable {
    /**
     * 疾病名称
     */
    public String illnessName;
}
