/*
 * Carries a patient's complaint, history fields and attached images as read from JSON. The four
 * getters replace a null field with an empty string and store it back, so direct reads of that
 * field after a getter call also see "".
 */
package mroom.net.res.registered;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

import modulebase.net.res.loading.AttaRes;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RegistrationDataRes implements Serializable {
    public String id;
    public String presentingComplaint;//今日主诉
    public String allergyHistory;//过敏史
    public String familyHistory;//家族史菜单s
    public String pastHistory;//既往史
    /**
     * diseaseDescription and attaList have no getter and stay null when absent from the JSON.
     */
    public String diseaseDescription;//病情描述
    public List<AttaRes> attaList;//图片s

    /**
     * Only null is replaced. A blank string or the literal text "null" is returned unchanged.
     */
    public String getAllergyHistory() {
        if (allergyHistory == null)
            allergyHistory = "";
        return allergyHistory;
    }

    public String getFamilyHistory() {
        if (familyHistory == null)
            familyHistory = "";
        return familyHistory;
    }

    public String getPastHistory() {
        if (pastHistory == null)
            pastHistory = "";
        return pastHistory;
    }

    public String getPresentingComplaint() {
        if (presentingComplaint == null)
            presentingComplaint = "";
        return presentingComplaint;
    }
}
