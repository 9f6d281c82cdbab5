package evnelia.ui.model;

import java.io.Serializable;
import java.util.List;

import modulebase.net.res.pat.IllPatRes;

/**
 * 电子处方信息
 */
public class PrescriptionInfo implements Serializable {

    /**
     * 本院处方
     */
    public List<String> ourNames;

    /**
     * 外院处方
     */
    public List<String> outerNames;

    /**
     * 标题
     */
    public String title;

    /**
     * 就诊人信息
     */
    public IllPatRes illPat;

}
