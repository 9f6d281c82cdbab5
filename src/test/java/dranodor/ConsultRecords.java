/*
 * Writes rows directly into the Session backend's State tables: a picture consultation, a
 * patient–doctor follow, and an unread doctor chat message. Consultations and messages get a fresh
 * id from State.newId and are keyed by it. Follows are keyed by patient mobile and doctor id.
 * follow returns the id that doctorSays takes as followId, so a chat needs follow first.
 */
package dranodor;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import backend.DranodorConsultServices;
import backend.DranodorDocServices;
import backend.Session;
import backend.State;

import modulebase.net.res.pat.UserPat;

/** Test helper: records as the stand-in keeps them (what the doctor's side would add). */
public final class ConsultRecords {

    private ConsultRecords() {
    }

    /**
     * Any id already on the row is replaced with a new one. The row is stored under that id's text
     * and returned.
     */
    private static ObjectNode put(String table, ObjectNode row) {
        State state = Session.backend().state();
        row.put("id", state.newId());
        state.table(table).put(row.path("id").asText(), row);
        return row;
    }

    public static void consult(UserPat pat, String docId, String status, String content, long time) {
        ObjectNode c = JsonNodeFactory.instance.objectNode();
        c.put("patId", pat.id);
        c.put("docId", docId);
        c.put("consultType", "ONE2ONEPIC");
        c.put("consultStatus", status);
        c.put("consultContent", content);
        c.put("payFee", 2000);
        // The creation time is the caller's, so tests can order several consultations as they
        // choose.
        c.put("createTime", time);
        put(DranodorConsultServices.CONSULTS, c);
    }

    /** The patient follows the doctor (as follow.docpat.add keeps it); answers the follow's id. */
    public static String follow(UserPat pat, String docId) {
        State state = Session.backend().state();
        ObjectNode f = JsonNodeFactory.instance.objectNode();
        f.put("id", state.newId());
        f.put("docId", docId);
        f.put("patId", pat.id);
        f.put("vipStatus", false);
        // Keyed by mobile and doctor, so following the same doctor again replaces the earlier row.
        // The follow's own id is separate from that key.
        state.table(DranodorDocServices.FOLLOWS).put(pat.patMobile + "|" + docId, f);
        return f.path("id").asText();
    }

    /** A message of the doctor in a follow's chat, unread. */
    public static void doctorSays(String followId, String docId, String text) {
        ObjectNode m = JsonNodeFactory.instance.objectNode();
        // followDocpatId links the message to a follow's id. msgReadStatus false leaves it unread,
        // and createTime is the moment of writing.
        m.put("followDocpatId", followId);
        m.put("msgSenderType", "DOC");
        m.put("msgSenderId", docId);
        m.put("msgType", "TEXT");
        m.put("msgContent", text);
        m.put("msgReadStatus", false);
        m.put("createTime", System.currentTimeMillis());
        put(DranodorConsultServices.CHATS, m);
    }
}
