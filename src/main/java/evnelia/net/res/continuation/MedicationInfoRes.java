package evnelia.net.res.continuation;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 开方信息（续方详情中的 xufangxx，界面不读取其内容）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MedicationInfoRes implements Serializable {
}
