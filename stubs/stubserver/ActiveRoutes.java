// Stand-in backend server: venue activity routes (ActiveApis: list with filters, categories, detail, sign-out).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Categories, activities and each student's sign status live in seed/active.json. A student may sign out
 * of a finished activity that allows it once signed in; the list and detail then show "signed out".
 */
public class ActiveRoutes {

    private static final String M = "active";
    /** A 1x1 PNG, served for the seeded activity pictures. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNgYPgPAAEDAQAIicLsAAAAAElFTkSuQmCC");

    static void register(StubServer s) {
        s.get("v1/venue/application/category", r -> s.list(M, "categories"));
        s.get("v1/venue", r -> {
            String category = r.q("categoryId");
            String status = r.q("status");
            String keyword = r.q("keyword");
            long from = day(r.q("startDate"), 0);
            long to = day(r.q("endDate"), 1);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : StubServer.objects(s.list(M, "venues"))) {
                long start = v.get("startDate").getAsLong();
                if ((category == null || category.equals(v.get("categoryId").getAsString()))
                        && (status == null || status.equals(v.get("status").getAsString()))
                        && (keyword == null || v.get("name").getAsString().contains(keyword))
                        && (from < 0 || start >= from) && (to < 0 || start < to)) {
                    out.add(venue(s, r, v, false));
                }
            }
            return StubServer.page(out, r);
        });
        s.get("v1/venue/{id}", r -> venue(s, r, find(s, r), true));
        s.put("v1/venue/{id}/sign-out", r -> {
            JsonObject v = find(s, r);
            int sign = sign(s, r, v);
            if (v.get("status").getAsInt() != 3 || v.get("signOutFlag").getAsInt() != 1) {
                throw new StubError(400, "该活动不可签退");
            }
            if (sign != 1) {
                throw new StubError(400, sign == 2 ? "您已签退" : "您尚未签到");
            }
            s.state(M).getAsJsonObject("signs").getAsJsonObject(v.get("id").getAsString()).addProperty(r.userId(), 2);
            return null;
        });
    }

    private static JsonObject find(StubServer s, Req r) {
        JsonObject v = StubServer.find(s.list(M, "venues"), "id", r.param("id"));
        if (v == null) {
            throw new StubError(404, "活动不存在");
        }
        return v;
    }

    private static int sign(StubServer s, Req r, JsonObject v) {
        JsonObject signs = s.state(M).getAsJsonObject("signs");
        String id = v.get("id").getAsString();
        if (!signs.has(id)) {
            signs.add(id, new JsonObject());
        }
        JsonElement e = signs.getAsJsonObject(id).get(r.userId());
        return e == null ? -1 : e.getAsInt();
    }

    /** The activity as the app reads it, with the student's sign status and (detail) its pictures. */
    private static JsonObject venue(StubServer s, Req r, JsonObject v, boolean detail) {
        JsonObject out = v.deepCopy();
        out.remove("images");
        out.addProperty("signStatus", sign(s, r, v));
        if (detail) {
            JsonArray res = new JsonArray();
            for (JsonElement name : v.getAsJsonArray("images")) {
                if (!s.hasFile(name.getAsString())) {
                    s.putFile(name.getAsString(), PNG);
                }
                JsonObject item = new JsonObject();
                item.addProperty("id", name.getAsString());
                item.addProperty("resourceType", 1);
                item.addProperty("resourceUrl", r.fileUrl(name.getAsString()));
                res.add(item);
            }
            out.add("resourceList", res);
        }
        return out;
    }

    /** Start of the day yyyy-MM-dd plus the given days, in millis; -1 when absent. */
    private static long day(String date, int plus) {
        if (date == null || date.isEmpty()) {
            return -1;
        }
        return LocalDate.parse(date).plusDays(plus).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}
