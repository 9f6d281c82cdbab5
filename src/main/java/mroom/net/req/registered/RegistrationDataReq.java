package mroom.net.req.registered;

import java.util.List;

import modulebase.net.req.MBaseReq;

/**
 * 补充资料 of an online order (service set by RegistrationDataTask).
 */
public class RegistrationDataReq extends MBaseReq {
    public String id;
    public String diseaseDescription;
    public String presentingComplaint;
    public String pastHistory;
    public String familyHistory;
    public String allergyHistory;
    public List<String> attaIdList;
}
