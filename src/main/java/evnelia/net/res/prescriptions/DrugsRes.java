/*
 * Jackson-mapped, serializable record of one drug line in a prescription; unknown JSON properties
 * are ignored, and every value, including price and quantity, is kept as text for callers to
 * parse.
 */
package evnelia.net.res.prescriptions;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 用药description
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DrugsRes implements Serializable {
    public String ypmc; //药品名称
    public String ypgg;//药品规格
    public String ypdj; //药品单价
    public String ypsl; //药品数量
    public String fee; //费用
    public String yfyl; //用法用量
    public String ypts; //协定处方剂数
    public String itemDesc; //用法说明
    public String yptype;
}
