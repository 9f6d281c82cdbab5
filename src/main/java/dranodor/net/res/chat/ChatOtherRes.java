/*
 * Jackson-mapped parties of a chat: the follow record, the doctor and the patient, each left null
 * when absent from the response, with unknown fields ignored.
 */
package dranodor.net.res.chat;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import modulebase.net.res.doc.DocRes;
import modulebase.net.res.pat.UserPat;

import brirolin.net.res.docs.FollowDocpat;

/**
 * Who chats: the follow, the doctor and the patient.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatOtherRes implements Serializable {
    public String id;
    public FollowDocpat followDocpat;
    public DocRes userDocVO;
    public UserPat userPat;
}
