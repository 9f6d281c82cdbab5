package backend;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the hospital backend: the app's own calls around the modules: the launch picture
 * (LaunchLoader), the new-message counts (MsgLoader) and entering a consult's video room
 * (mvideo's EnterVideoCall).
 */
public class AppServices implements Services {

    /** The account fields holding the patient's new-message counts (0 when absent). */
    static final String[] COUNTS = {"countUnReadMessage", "noReadCConsultMessage", "noReadOutpatientMessage"};

    private State.StoredFile launchPicture;

    @Override
    public void register(BackendServer server) {
        try (InputStream in = AppServices.class.getResourceAsStream("/backend/launch.png")) {
            launchPicture = server.state().storeFile("launch.png", "image/png", in.readAllBytes(), "system",
                    "launch");
        } catch (IOException e) {
            throw new IllegalStateException("backend/launch.png", e);
        }
        server.on("smarthos.system.launch.image", this::launchImage);
        server.on("smarthos.user.pat.message.count", this::messageCount);
        server.on("smarthos.consult.video.enter", this::enterVideo);
    }

    private Reply launchImage(Call call) {
        ObjectNode res = BackendServer.JSON.createObjectNode();
        res.put("imageUrl", call.server.fileUrl(launchPicture));
        return Reply.ok().obj(res);
    }

    private Reply messageCount(Call call) {
        ObjectNode account = call.account();
        ObjectNode res = BackendServer.JSON.createObjectNode();
        for (String count : COUNTS) {
            res.put(count, account.path(count).asInt(0));
        }
        return Reply.ok().obj(res);
    }

    /** A consult's video room: the same room each time the consult enters it. */
    private Reply enterVideo(Call call) {
        call.account();
        String consultId = call.need("consultId");
        ObjectNode room = call.state.table("videoRooms").computeIfAbsent(consultId, id -> {
            ObjectNode node = BackendServer.JSON.createObjectNode();
            node.put("roomNo", call.state.newId());
            return node;
        });
        ObjectNode res = BackendServer.JSON.createObjectNode();
        res.set("room", room);
        return Reply.ok().obj(res);
    }
}
