package modulebase.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * The new-message counts the server reports for the logged-in patient.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MsgNew implements Serializable {
    /** Unread doctor (follow) messages. */
    public int countUnReadMessage;
    /** Unread consult messages. */
    public int noReadCConsultMessage;
    /** Unread extra-slot (outpatient) notices. */
    public int noReadOutpatientMessage;
}
