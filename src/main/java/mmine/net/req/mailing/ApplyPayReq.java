/*
 * Carries only an application id and sets no service name of its own.
 */
package mmine.net.req.mailing;

import modulebase.net.req.MBaseReq;

public class ApplyPayReq extends MBaseReq {
    public String id;
}
