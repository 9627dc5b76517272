/*
 * register ties four paths to handlers that share the static SHOWS and LOGS maps for the life of
 * the JVM, so every report changes the order of later materials. placeMaterials builds one item
 * per catalogue entry for each placeId, with ids such as "p-m1", and its sort is stable, so ties
 * keep catalogue order: after two shows of p-m1, a request for p without requestType "0" gets
 * p-m2. Both report handlers parse the JSON body, and an unreadable or empty body becomes an empty
 * object that fails the appKey check with code 40001.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Xiaoman ad-material service (getPlaceMaterials, userLog/placeLogReport,
 * userLog/placeLogReport/batchShow). Each place holds the materials of a small own catalogue;
 * getPlaceMaterials hands them out least-shown first (all of them for requestType "0", else the
 * first), and the two reports count shows and logs per placed material.
 */
public class AdRoutes {

    /** Own catalogue: material id and title. */
    private static final String[][] CATALOGUE = {
            {"m1", "每日一题"},
            {"m2", "成语接龙"},
            {"m3", "脑筋急转弯"},
    };

    /** Shows per placeMaterialId, from batchShow and from placeLogReport with logType 2. */
    private static final Map<String, Integer> SHOWS = new ConcurrentHashMap<>();
    /** Logs per placeMaterialId and logType ("id|type"). */
    private static final Map<String, Integer> LOGS = new ConcurrentHashMap<>();

    private static final Gson GSON = new Gson();

    public static void register(StubServer s) {
        s.route("/getPlaceMaterials", AdRoutes::placeMaterials);
        s.route("/userLog/placeLogReport", AdRoutes::placeLogReport);
        s.route("/userLog/placeLogReport/batchShow", AdRoutes::batchShow);
        s.route("/xiaoman/material", AdRoutes::materialPage);
    }

    /** Shows counted so far for one placed material. */
    public static int shows(String placeMaterialId) {
        Integer n = SHOWS.get(placeMaterialId);
        return n == null ? 0 : n;
    }

    private static Object placeMaterials(StubServer.Request r) {
        Map<String, String> form = r.params;
        String appKey = form.get("appKey");
        String placeIds = form.get("placeIds");
        if (appKey == null || appKey.isEmpty()) {
            return answer("40001", "appKey is required", null);
        }
        if (placeIds == null || placeIds.trim().isEmpty()) {
            return answer("40002", "placeIds is required", null);
        }
        boolean all = "0".equals(form.get("requestType"));
        String base = "http://" + r.headers.get("host") + "/xiaoman/material?id=";
        List<Map<String, String>> data = new ArrayList<>();
        for (String placeId : placeIds.split(",")) {
            placeId = placeId.trim();
            if (placeId.isEmpty()) continue;
            List<Map<String, String>> placed = new ArrayList<>();
            for (String[] m : CATALOGUE) {
                Map<String, String> item = new LinkedHashMap<>();
                item.put("placeId", placeId);
                item.put("placeMaterialId", placeId + "-" + m[0]);
                item.put("materialId", m[0]);
                item.put("title", m[1]);
                item.put("linkUrl", base + m[0]);
                placed.add(item);
            }
            placed.sort((a, b) -> Integer.compare(shows(a.get("placeMaterialId")), shows(b.get("placeMaterialId"))));
            data.addAll(all ? placed : placed.subList(0, 1));
        }
        return answer("0", "ok", data);
    }

    private static Object placeLogReport(StubServer.Request r) {
        JsonObject body = json(r);
        String id = str(body, "placeMaterialId");
        if (str(body, "appKey").isEmpty() || id.isEmpty()) {
            return answer("40001", "appKey and placeMaterialId are required", null);
        }
        String type = str(body, "logType");
        int n = LOGS.merge(id + "|" + type, 1, Integer::sum);
        if ("2".equals(type)) {
            SHOWS.merge(id, 1, Integer::sum);
        }
        return answer("0", "ok", n);
    }

    private static Object batchShow(StubServer.Request r) {
        JsonObject body = json(r);
        if (str(body, "appKey").isEmpty() || !body.has("placeMaterials") || !body.get("placeMaterials").isJsonArray()) {
            return answer("40001", "appKey and placeMaterials are required", null);
        }
        JsonArray list = body.getAsJsonArray("placeMaterials");
        int counted = 0;
        for (JsonElement e : list) {
            if (!e.isJsonObject()) continue;
            String id = str(e.getAsJsonObject(), "placeMaterialId");
            if (id.isEmpty()) continue;
            SHOWS.merge(id, 1, Integer::sum);
            counted++;
        }
        return answer("0", "ok", counted);
    }

    private static Object materialPage(StubServer.Request r) {
        String id = r.param("id");
        for (String[] m : CATALOGUE) {
            if (m[0].equals(id)) {
                return "<html><body><h3>" + m[1] + "</h3></body></html>";
            }
        }
        return "<html><body>no such material</body></html>";
    }

    private static Map<String, Object> answer(String code, String msg, Object data) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", code);
        out.put("msg", msg);
        out.put("data", data);
        return out;
    }

    private static JsonObject json(StubServer.Request r) {
        try {
            JsonObject o = GSON.fromJson(new String(r.body, StandardCharsets.UTF_8), JsonObject.class);
            return o == null ? new JsonObject() : o;
        } catch (Exception e) {
            return new JsonObject();
        }
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

}
