/*
 * Request to the knowledge search service, carrying the required keyWord.
 */
package dranodor.net.req.knowledge;

import modulebase.net.req.MBaseReq;

public class KnowSearchReq extends MBaseReq {
    public String service = "smarthos.sns.knowledge.search";//搜索知识

    public String keyWord;//必填 关键字 搜索内容
}
