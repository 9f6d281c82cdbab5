package evnelia;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Map;

import backend.Session;
import backend.State;
import evnelia.net.res.continuation.ContinuationsRes;
import modulebase.net.res.pat.IllPatRes;
import modulebase.net.res.pat.UserCommonPatRecord;
import modulebase.net.res.pat.UserPat;
import modulebase.ui.activity.AppContext;

/**
 * Test helper: a patient whose default patient holds the stand-in's hospital card A1001, and
 * renewal orders of that card in a given state (copies of the stand-in's seeded ones, made by the
 * hospital side for this patient alone, so tests don't share orders).
 */
public final class Renewals {

    public static final String IDCARD = "330102198001011234";
    public static final String CARD = "A1001";

    private static String accountId;

    private Renewals() {
    }

    public static UserPat login(String mobile) {
        // other tests clear the base URL once the shared stand-in is up
        System.setProperty("networkhos.baseUrl", Session.backend().getBaseUrl());
        UserPat user = Session.login(mobile, "123456");
        accountId = Session.backend().state().accounts.get(mobile).path("id").asText();
        UserCommonPatRecord record = new UserCommonPatRecord();
        record.yyid = "057001";
        record.bookHosId = "057001";
        record.compatRecord = CARD;
        IllPatRes pat = new IllPatRes();
        pat.id = "C" + mobile;
        pat.patId = "P" + mobile;
        pat.commpatName = "王建国";
        pat.commpatIdcard = IDCARD;
        pat.commpatMobile = "13900000001";
        pat.userCommonPatRecords = new ArrayList<>();
        pat.userCommonPatRecords.add(record);
        user.patRecord = pat;
        user.patIdcard = IDCARD;
        ((AppContext) RuntimeEnvironment.getApplication()).setUser(user);
        return user;
    }

    /** A new renewal of the logged-in patient in this state (WAITPAY, WAITTAKE or SHIPPING). */
    public static ContinuationsRes order(String status) {
        State state = Session.backend().state();
        Map<String, ObjectNode> orders = state.table("continuations");
        for (ObjectNode seed : orders.values()) {
            if (!seed.has("creatorId") && status.equals(seed.path("replyStatus").asText())) {
                ObjectNode copy = seed.deepCopy();
                copy.put("id", state.newId());
                copy.put("creatorId", accountId);
                orders.put(copy.path("id").asText(), copy);
                return new ObjectMapper().convertValue(copy, ContinuationsRes.class);
            }
        }
        throw new IllegalArgumentException(status);
    }

    public static String status(String id) {
        return Session.backend().state().table("continuations").get(id).path("replyStatus").asText();
    }
}
