/*
 * Pending-payment group sharing one department, request date and cost state, with its item entries
 * in list, read from JSON.
 */
package mhos.net.res.paydata;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * 注释: 待缴费列表 项目
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProjectPayRes implements Serializable {
    public String deptname;     //科室名称
    public String costdate;    //申请时间
    public String coststate;   //费用状态
    public List<ProjectPayInfoRes> list;
}
