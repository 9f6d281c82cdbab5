/*
 * Holds a patient's past, allergy and family history, presenting complaint and patient id as read
 * from JSON; Jackson skips any property this class lacks.
 */
package mmine.net.res.record;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RecordHistoryRes implements Serializable {

    public String pastHistory;
    public String allergyHistory;
    public String familyHistory;
    public String presentingComplaint;
    public String patId;

    /**
     * Each history getter writes an empty string into a null field before returning it, so these
     * four getters never return null; patId has no such getter.
     */
    public String getAllergyHistory() {
        if (allergyHistory == null) allergyHistory = "";
        return allergyHistory;
    }

    public String getFamilyHistory() {
        if (familyHistory == null) familyHistory = "";
        return familyHistory;
    }

    public String getPastHistory() {
        if (pastHistory == null) pastHistory = "";
        return pastHistory;
    }

    public String getPresentingComplaint() {
        if (presentingComplaint == null) presentingComplaint = "";
        return presentingComplaint;
    }

}
