package dranodor.net.res.chat;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import modulebase.net.res.doc.DocRes;

import brirolin.net.res.docs.FollowDocpat;

/**
 * A followed doctor's chat: the follow, the doctor, the last message and the unread count.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FollowMessageVo implements Serializable {
    public FollowDocpat followDocpat;
    public DocRes userDocVO;
    public FollowMessage followMessage;
    public int noReadCount;
}
