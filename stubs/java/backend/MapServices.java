package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * Stand-in for the hospital backend: the map module's service, the backend's relay of a Baidu
 * Yingyan (track) query for a nurse's latest point. Yingyan can't be reached, so the nurse
 * tracked under entity_name is at a stable point 0.5 to 4.5 km from central Hangzhou worked out
 * from that name (as the Baidu search stand-in places addresses), seen at the query's end_time.
 * obj is Yingyan's answer as JSON text.
 */
public class MapServices implements Services {

    private static final double LAT = 30.279, LNG = 120.161, EARTH_RADIUS = 6371000;

    @Override
    public void register(BackendServer server) {
        server.on("smarthos.nurse.yingyan.request", this::latestPoint);
    }

    private Reply latestPoint(Call call) {
        call.account();
        JsonNode params = call.body.path("params");
        String entity = params.path("entity_name").asText("");
        if (entity.isEmpty()) {
            throw new Reply.Fail("缺少参数: entity_name");
        }
        int hash = entity.hashCode();
        double bearing = Math.toRadians((hash & 0xffff) * 360.0 / 0x10000);
        double d = (500 + ((hash >>> 16) & 0xffff) * 4000.0 / 0x10000) / EARTH_RADIUS;
        double lat1 = Math.toRadians(LAT);
        double lat2 = Math.asin(Math.sin(lat1) * Math.cos(d) + Math.cos(lat1) * Math.sin(d) * Math.cos(bearing));
        double lng2 = Math.toRadians(LNG) + Math.atan2(Math.sin(bearing) * Math.sin(d) * Math.cos(lat1),
                Math.cos(d) - Math.sin(lat1) * Math.sin(lat2));

        ObjectNode answer = BackendServer.JSON.createObjectNode();
        answer.put("status", 0);
        answer.put("message", "成功");
        ObjectNode point = answer.putObject("latest_point");
        point.put("latitude", Math.toDegrees(lat2));
        point.put("longitude", Math.toDegrees(lng2));
        point.put("loc_time", params.path("end_time").asLong(System.currentTimeMillis() / 1000));
        point.put("coord_type", "bd09ll");
        return Reply.ok().obj(answer.toString());
    }
}
