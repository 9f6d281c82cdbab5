package backend;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the hospital backend: the area tree (provinces, cities, districts) that
 * AreaDataManager stores in the app's area database, seeded from backend/areas.json.
 */
public class ModuleBaseAreaServices implements Services {

    private final JsonNode areas;

    public ModuleBaseAreaServices() {
        try (InputStream in = ModuleBaseAreaServices.class.getResourceAsStream("/backend/areas.json")) {
            areas = BackendServer.JSON.readTree(in).path("areas");
        } catch (IOException e) {
            throw new IllegalStateException("backend/areas.json", e);
        }
    }

    @Override
    public void register(BackendServer server) {
        server.on("smarthos.system.area.list", this::areaList);
    }

    /** The whole tree: provinces in list, each with its cities (subSysArea) and their districts. */
    private Reply areaList(Call call) {
        return Reply.ok().list(areas);
    }
}
