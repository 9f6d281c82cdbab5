package mhos.net.res.paydata;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * 缴费项目详情: a bill's department, doctor, total and cost lines.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PayInfo implements Serializable {
    public String deptname;
    public String docname;
    public String totalcost;
    public List<Cost> list;
}
