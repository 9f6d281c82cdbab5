package brirolin.net.req;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import modulebase.net.req.MBaseReq;

/**
 * consult group 请求数据
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DictionaryListReq extends MBaseReq {
    /**
     * smarthos.system.dictionary.list
     */
    public String service="smarthos.system.dictionary.list";
    /**
     * 字典名称
     */
    public String dicName;
}
