/*
 * Request body for one visit record: id, patient, time, content and attachments. It sets no
 * service of its own.
 */
package mmine.net.req.records;

import java.util.List;

import modulebase.net.req.MBaseReq;

/**
 * 就诊记录添加、修改、删除；service 由 RecordDetailsApi 设定
 */
public class RecordDetailsReq extends MBaseReq {
    public String id;
    public String patId;
    public String medicalTime;
    public String medContent;
    public List<String> attaList;
}
