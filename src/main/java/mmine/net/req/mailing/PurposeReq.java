/*
 * Request body for one module setting, chosen by configKey and moduleType; the constructor sets
 * the service.
 */
package mmine.net.req.mailing;

import modulebase.net.req.MBaseReq;

/**
 * 病历复印配置（用途与内容、注意事项）
 */
public class PurposeReq extends MBaseReq {
    public String configKey;
    public String moduleType;

    public PurposeReq() {
        service = "smarthos.system.module.config";
    }
}
