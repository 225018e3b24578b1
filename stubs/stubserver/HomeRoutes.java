// Stand-in backend server: home-tab scans (class sign-in and sign-out, equipment labels, institution codes) and late sign-out.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * State from seed/home.json: "courses" (a room, a type 1 open / 2 fixed / 3 lab, "ended" once the
 * class is over) with their sign-ins per user, and "assets" (equipment, by the text of its label).
 * The web-login scans are UserRoutes'; the institutions are the account module's.
 */
final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(StubServer s) {
        // "course_sign_out_{room}": the room's classes this user signed in to and not out of
        s.scanners.add(r -> {
            String text = r.q("code");
            if (!text.startsWith("course_sign_out_")) {
                return null;
            }
            String room = text.substring("course_sign_out_".length());
            if (StubServer.find(courses(s), "roomId", room) == null) {
                throw new StubError(434, "二维码不合法");
            }
            JsonArray list = new JsonArray();
            for (JsonObject c : StubServer.objects(courses(s))) {
                if (c.get("roomId").getAsString().equals(room) && pending(s, r, c)) {
                    list.add(row(c));
                }
            }
            JsonObject d = new JsonObject();
            d.add("signOutList", list);
            return d;
        });
        // "course_{id}": signs in to a class that is not over
        s.scanners.add(r -> {
            String text = r.q("code");
            if (!text.startsWith("course_")) {
                return null;
            }
            JsonObject c = StubServer.find(courses(s), "id", text.substring("course_".length()));
            if (c == null) {
                throw new StubError(430, "二维码不合法");
            }
            if (c.get("ended").getAsBoolean()) {
                throw new StubError(431, "操作超时");
            }
            if (sign(s, r, c) != null) {
                throw new StubError(433, "重复签到");
            }
            JsonObject sign = new JsonObject();
            sign.addProperty("userId", r.userId());
            sign.add("courseId", c.get("id"));
            sign.addProperty("signOut", false);
            s.list("home", "signs").add(sign);
            return new JsonObject();
        });
        // an institution's code: 423 asks the app to confirm binding (PUT v1/bind/confirm)
        s.scanners.add(r -> {
            JsonObject ins = StubServer.find(s.list("account", "institutions"), "bindCode", r.q("code"));
            if (ins == null) {
                return null;
            }
            if (r.user.getAsJsonArray("institutionIds").contains(ins.get("id"))) {
                throw new StubError(422, "您已经是该机构成员");
            }
            if (!r.user.has("mobile") || !ins.getAsJsonArray("students").contains(r.user.get("mobile"))) {
                throw new StubError(421, "您不是该机构的学员");
            }
            throw new StubError(423, "请确认绑定该机构");
        });
        // an equipment label
        s.scanners.add(r -> {
            JsonObject asset = StubServer.find(s.list("home", "assets"), "label", r.q("code"));
            if (asset == null) {
                return null;
            }
            JsonObject d = new JsonObject();
            d.addProperty("type", 1);
            d.add("respModel", asset);
            return d;
        });

        // classes that are over and still wait for this user's sign-out
        s.get("v1/course/replenish/sign-out", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : StubServer.objects(courses(s))) {
                if (c.get("ended").getAsBoolean() && pending(s, r, c)) {
                    list.add(row(c));
                }
            }
            return list;
        });
        s.put("v1/course/replenish/sign-out", r -> {
            for (JsonElement e : r.body.getAsJsonArray()) {
                JsonObject c = StubServer.find(courses(s), "id", e.getAsJsonObject().get("id").getAsString());
                if (c == null || !pending(s, r, c)) {
                    throw new StubError(434, "没有待签退的课程");
                }
                sign(s, r, c).addProperty("signOut", true);
            }
            return null;
        });
    }

    /** Signs out of a class listed by a room's sign-out scan. */
    static Object signOut(StubServer s, Req r) {
        JsonObject c = StubServer.find(courses(s), "id", r.param("id"));
        if (c == null) {
            throw new StubError(404, "课程不存在");
        }
        if (!pending(s, r, c)) {
            throw new StubError(1, "当前不能签退");
        }
        sign(s, r, c).addProperty("signOut", true);
        return null;
    }

    private static JsonArray courses(StubServer s) {
        return s.list("home", "courses");
    }

    /** This user's sign-in to the class, or null. */
    private static JsonObject sign(StubServer s, Req r, JsonObject course) {
        for (JsonObject sign : StubServer.objects(s.list("home", "signs"))) {
            if (sign.get("userId").getAsString().equals(r.userId()) && sign.get("courseId").equals(course.get("id"))) {
                return sign;
            }
        }
        return null;
    }

    private static boolean pending(StubServer s, Req r, JsonObject course) {
        JsonObject sign = sign(s, r, course);
        return sign != null && !sign.get("signOut").getAsBoolean();
    }

    /** A class as the sign-out list shows it. */
    private static JsonObject row(JsonObject c) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "name", "roomName", "courseTime", "latestSignOutTime", "courseType"}) {
            row.add(key, c.get(key));
        }
        return row;
    }
}
