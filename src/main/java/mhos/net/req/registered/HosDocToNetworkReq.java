/*
 * Request for the booking information of a chosen hospital and doctor. Only the service name is
 * preset.
 */
package mhos.net.req.registered;

import modulebase.net.req.MBaseReq;

/**
 * 网络医院和医生的挂号信息
 */

public class HosDocToNetworkReq extends MBaseReq {

    public String service="smarthos.user.book.doc.list.new";
    public String bookHosId; //选择的医院ID
    public String bookDocId;// 选择医生ID

}
