package mhos.net.res.check;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * One result row of a lab report.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CheckDetailResult implements Serializable {
    public String assayitemname;//检验项目
    public String result;//结果
    public String unit;//单位
    public String refrange;//参考范围
    public String resultstate;//↑ 偏高, ↓ 偏低

    public String getResultstate() {
        return resultstate == null ? "" : resultstate;
    }
}
