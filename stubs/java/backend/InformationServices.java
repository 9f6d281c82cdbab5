package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the hospital backend: the information services (news sections, articles) and the
 * ad banners of the app's pages (by adLayout: NEWS, CONTINUATION, ...), all from
 * backend/information.json. The banners' picture is a small image the stand-in serves itself.
 */
public class InformationServices implements Services {

    /** A 1x1 PNG. */
    private static final String PICTURE = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    private JsonNode data;
    private State.StoredFile picture;

    @Override
    public void register(BackendServer server) {
        try (InputStream in = InformationServices.class.getResourceAsStream("/backend/information.json")) {
            data = BackendServer.JSON.readTree(in);
        } catch (IOException e) {
            throw new IllegalStateException("backend/information.json", e);
        }
        picture = server.state().storeFile("banner.png", "image/png", Base64.getDecoder().decode(PICTURE),
                "information", "IMAGE");
        server.on("smarthos.system.ad.list", this::ads);
        server.on("smarthos.information.news.module.list", this::modules);
        server.on("smarthos.information.news.page", this::page);
        server.on("smarthos.information.news.detail", this::detail);
    }

    /** HomeBannerReq, InformationHomeReq: the ads of one place. */
    private Reply ads(Call call) {
        String layout = call.need("adLayout");
        List<ObjectNode> rows = new ArrayList<>();
        for (JsonNode ad : data.path("ads")) {
            if (layout.equals(ad.path("adLayout").asText())) {
                ObjectNode row = ad.deepCopy();
                row.put("adUrl", call.server.fileUrl(picture));
                rows.add(row);
            }
        }
        return Reply.ok().list(rows);
    }

    private Reply modules(Call call) {
        return Reply.ok().list(data.path("modules"));
    }

    /** InformationReq: one section's articles, newest first. */
    private Reply page(Call call) {
        String module = call.need("moduleId");
        boolean known = false;
        for (JsonNode m : data.path("modules")) {
            known |= module.equals(m.path("id").asText());
        }
        if (!known) {
            throw new Reply.Fail("资讯板块不存在");
        }
        List<ObjectNode> rows = new ArrayList<>();
        for (JsonNode news : data.path("news")) {
            if (module.equals(news.path("moduleId").asText())) {
                rows.add(article(news));
            }
        }
        rows.sort(Comparator.comparingLong((ObjectNode o) -> o.path("createTime").asLong()).reversed());
        return Reply.ok().page(call, rows);
    }

    /** InformationDetailsReq: one article. */
    private Reply detail(Call call) {
        String id = call.need("id");
        for (JsonNode news : data.path("news")) {
            if (id.equals(news.path("id").asText())) {
                return Reply.ok().obj(article(news));
            }
        }
        throw new Reply.Fail("资讯不存在");
    }

    private static ObjectNode article(JsonNode news) {
        ObjectNode row = news.deepCopy();
        row.put("createTime", EvneliaServices.millis(news.path("createTime").asText()));
        return row;
    }
}
