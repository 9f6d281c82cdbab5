package mhos.net.req.guide;

import modulebase.net.req.MBaseReq;

/**
 * The symptoms of one body part for a patient's sex (M / F) and age.
 */
public class SymptomReq extends MBaseReq {
    public long partId;
    public String age;
    public String gender;

    public SymptomReq() {
        service = "smarthos.guide.symptom.list";
    }
}
