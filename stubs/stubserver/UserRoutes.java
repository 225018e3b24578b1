// Stand-in backend server: user routes (UserApis: profile, learning statistics, messages, tiles, scans).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.UnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Messages, learning records, module tiles and web-login sessions live in seed/user.json; the courses a user
 * joined in seed/study.json. Scanned codes go to the server's scanners in turn (later modules add theirs).
 */
public class UserRoutes {

    private static final long LOGIN_CONFIRM_WINDOW = 2 * 60 * 1000;

    static void register(StubServer s) {
        s.get("v1/mine/info", r -> AccountRoutes.account(s, r.user));
        s.patch("v1/mine/nickname", r -> {
            String name = r.need("value", "请输入昵称");
            if (name.length() > 20) {
                throw new StubError(400, "昵称不能超过20个字");
            }
            r.user.addProperty("nickname", name);
            return AccountRoutes.account(s, r.user);
        });
        s.patch("v1/mine/gender/{gender}", r -> {
            if (!r.param("gender").matches("[12]")) {
                throw new StubError(400, "性别参数错误");
            }
            r.user.addProperty("gender", r.param("gender"));
            return AccountRoutes.account(s, r.user);
        });
        s.patch("v1/mine/avatar", r -> {
            Req.Part file = r.parts.get("file");
            if (file == null || file.data().length == 0) {
                throw new StubError(400, "请选择头像图片");
            }
            String ext = file.filename() != null && file.filename().contains(".")
                    ? file.filename().substring(file.filename().lastIndexOf('.')) : ".jpg";
            String name = "avatar-" + r.userId() + "-" + s.newId() + ext;
            s.putFile(name, file.data());
            r.user.addProperty("avatarUrl", r.fileUrl(name));
            return AccountRoutes.account(s, r.user);
        });
        s.post("v1/mine/password", r -> {
            // the sealed {oldPassword, newPassword, type} cannot be opened here
            AccountRoutes.sealed(r.q("value"), "密码错误");
            r.user.addProperty("passwordChangedAt", System.currentTimeMillis());
            return null;
        });
        s.patch("v1/mine/push/{status}", r -> {
            r.user.addProperty("pushSwitch", "1".equals(r.param("status")) ? 1 : 0);
            return null;
        });
        s.patch("v1/mine/registration/{registrationId}", r -> {
            r.user.addProperty("registrationId", r.param("registrationId"));
            return null;
        });
        s.post("v1/feedback", r -> {
            JsonObject f = new JsonObject();
            f.addProperty("id", s.newId());
            f.addProperty("userId", r.userId());
            f.addProperty("content", r.need("content", "请输入反馈内容"));
            f.addProperty("mobile", r.q("mobile"));
            f.addProperty("createTime", System.currentTimeMillis());
            s.list("user", "feedback").add(f);
            return null;
        });
        s.get("v1/access-control/qr-code", r -> {
            JsonObject ins = AccountRoutes.currentInstitution(s, r.user);
            long window = System.currentTimeMillis() / 60000;
            JsonObject q = new JsonObject();
            q.addProperty("status", ins != null && ins.get("accessControl").getAsBoolean() ? 1 : 0);
            q.addProperty("code", String.format("AC:%s:%s:%d:%08x", r.userId(), ins == null ? "" : ins.get("id").getAsString(),
                    window, Objects.hash(r.userId(), window, ins)));
            return q;
        });
        s.put("v1/bind/confirm", r -> {
            JsonObject ins = StubServer.find(s.list("account", "institutions"), "bindCode", r.need("code", "二维码不合法"));
            if (ins == null) {
                throw new StubError(420, "二维码不合法");
            }
            JsonArray mine = r.user.getAsJsonArray("institutionIds");
            if (mine.contains(ins.get("id"))) {
                throw new StubError(422, "您已经是该机构成员");
            }
            if (!r.user.has("mobile") || !ins.getAsJsonArray("students").contains(r.user.get("mobile"))) {
                throw new StubError(421, "您不是该机构的学员");
            }
            mine.add(ins.get("id"));
            r.user.add("institutionId", ins.get("id"));
            return null;
        });

        // module tiles and settings of the current institution
        s.get("v1/permission", r -> tiles(s, r, r.q("module") == null ? "home" : r.q("module")));
        s.get("v1/permission/ot", r -> tiles(s, r, "ot"));
        s.get("v1/permission/ranking", r -> {
            JsonObject ins = AccountRoutes.currentInstitution(s, r.user);
            JsonObject v = new JsonObject();
            v.addProperty("value", ins != null && ins.get("rankingFlag").getAsBoolean() ? 1 : 0);
            return v;
        });
        s.get("v1/permission/multimedia", r -> {
            JsonObject ins = AccountRoutes.currentInstitution(s, r.user);
            JsonObject t = new JsonObject();
            t.add("institutionId", ins == null ? null : ins.get("id"));
            t.addProperty("studyFlag", ins != null && ins.get("privateStudy").getAsBoolean());
            t.add("title", ins == null ? null : ins.get("studyTitle"));
            return t;
        });

        // learning statistics (minutes per day in user.learning)
        s.get("v1/learning/summary", r -> {
            String uid = r.userId();
            LocalDate today = LocalDate.now();
            JsonObject sum = new JsonObject();
            sum.addProperty("daysNum", StubServer.objects(s.list("user", "learning")).stream()
                    .filter(l -> l.get("userId").getAsString().equals(uid) && l.get("minutes").getAsInt() > 0)
                    .map(l -> l.get("date").getAsString()).distinct().count());
            sum.addProperty("duration", minutes(s, uid, LocalDate.MIN, LocalDate.MAX) / 60);
            sum.addProperty("ranking", ranking(s, r.user).indexOf(uid) + 1);
            sum.addProperty("avgSevenDaysDuration", minutes(s, uid, today.minusDays(6), today) / 7);
            return sum;
        });
        DateTimeFormatter md = DateTimeFormatter.ofPattern("MM-dd");
        DateTimeFormatter dot = DateTimeFormatter.ofPattern("MM.dd");
        s.get("v1/learning/day", r -> learning(s, r, d -> d, d -> d.plusDays(1), d -> d.toString(), d -> d.format(md)));
        s.get("v1/learning/week", r -> learning(s, r, d -> d.with(DayOfWeek.MONDAY), d -> d.plusWeeks(1),
                d -> d.format(dot) + "-" + d.plusDays(6).format(dot), d -> d.format(dot)));
        s.get("v1/learning/month", r -> learning(s, r, d -> d.withDayOfMonth(1), d -> d.plusMonths(1),
                d -> d.toString().substring(0, 7), d -> d.getMonthValue() + "月"));
        s.get("v1/learning/ranking", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (String uid : ranking(s, r.user)) {
                JsonObject u = s.user(uid);
                JsonObject row = new JsonObject();
                row.add("avatar", u.get("avatarUrl"));
                row.add("name", u.get("nickname"));
                row.addProperty("duration", minutes(s, uid, LocalDate.MIN, LocalDate.MAX) / 60);
                rows.add(row);
            }
            return StubServer.page(rows, r);
        });

        // courses the user joined
        s.get("v1/mt/course/mine", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject j : mine(s, "joined", r.userId())) {
                JsonObject c = StubServer.find(s.list("study", "courses"), "id", j.get("courseId").getAsString());
                JsonObject row = new JsonObject();
                for (String k : new String[]{"id", "poster", "name", "organName"}) {
                    row.add(k, c.get(k));
                }
                row.addProperty("readLessons", j.getAsJsonArray("readLessons").size());
                int total = 0;
                for (JsonElement ch : c.getAsJsonArray("chapters")) {
                    total += ch.getAsJsonObject().getAsJsonArray("lessons").size();
                }
                row.addProperty("totalLessons", total);
                rows.add(row);
            }
            return StubServer.page(rows, r);
        });
        s.get("v1/auto-study/course/mine", r -> {
            JsonObject ins = AccountRoutes.currentInstitution(s, r.user);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject j : mine(s, "privateJoined", r.userId())) {
                JsonObject c = StubServer.find(s.list("study", "privateCourses"), "id", j.get("courseId").getAsString());
                if (ins == null || !c.get("institutionId").equals(ins.get("id"))) {
                    continue;
                }
                JsonObject row = new JsonObject();
                for (String k : new String[]{"id", "name", "coverUrl", "viewNum", "subjectName"}) {
                    row.add(k, c.get(k));
                }
                row.addProperty("chapterNum", c.getAsJsonArray("chapters").size());
                row.addProperty("learnedChapterNum", j.getAsJsonArray("learnedChapters").size());
                rows.add(row);
            }
            return StubServer.page(rows, r);
        });

        // messages
        s.get("v1/mine/message/unread", r -> {
            JsonObject c = new JsonObject();
            c.addProperty("count", messages(s, r).stream().filter(m -> m.get("status").getAsInt() == 0).count());
            return c;
        });
        s.get("v1/mine/message", r -> {
            String collect = r.q("collectFlag");
            String status = r.q("status");
            return StubServer.page(messages(s, r).stream()
                    .filter(m -> collect == null || m.get("collectFlag").getAsString().equals(collect))
                    .filter(m -> status == null || m.get("status").getAsString().equals(status))
                    .sorted(Comparator.comparingLong((JsonObject m) -> m.get("createTime").getAsLong()).reversed())
                    .toList(), r);
        });
        s.patch("v1/mine/message/{id}/read", r -> read(message(s, r)));
        s.patch("v1/mine/message/read/all", r -> {
            messages(s, r).stream().filter(m -> m.get("status").getAsInt() == 0).forEach(UserRoutes::read);
            return null;
        });
        s.patch("v1/mine/message/{id}/collection", r -> {
            message(s, r).addProperty("collectFlag", 1);
            return null;
        });
        s.patch("v1/mine/message/{id}/collection/cancel", r -> {
            message(s, r).addProperty("collectFlag", 0);
            return null;
        });
        s.delete("v1/mine/message/{id}", r -> {
            s.list("user", "messages").remove(message(s, r));
            return null;
        });

        // scans: web login codes here, other kinds from later modules
        s.scanners.add(r -> {
            if (!r.q("code").contains("action=login")) {
                return null;
            }
            Matcher m = Pattern.compile("[?&]code=([^&]+)").matcher(r.q("code"));
            JsonObject w = m.find() ? StubServer.find(s.list("user", "webLogins"), "code", m.group(1)) : null;
            if (w == null) {
                throw new StubError(420, "二维码不合法");
            }
            if (w.get("status").getAsInt() > 1) {
                throw new StubError(425, "该二维码已被使用");
            }
            if (!r.user.getAsJsonArray("institutionIds").contains(w.get("institutionId"))) {
                throw new StubError(307, "您不是该机构的学员");
            }
            w.addProperty("status", 1);
            w.addProperty("userId", r.userId());
            w.addProperty("scanTime", System.currentTimeMillis());
            JsonObject d = new JsonObject();
            d.add("code", w.get("code"));
            d.add("systemName", w.get("systemName"));
            return d;
        });
        s.put("v1/scan", r -> {
            r.need("code", "二维码不合法");
            for (StubServer.Handler h : s.scanners) {
                Object d = h.handle(r);
                if (d != null) {
                    return d;
                }
            }
            throw new StubError(430, "二维码不合法");
        });
        s.patch("v1/{code}/client/login-confirm", r -> {
            webLogin(s, r).addProperty("status", 2);
            return null;
        });
        s.patch("v1/{code}/client/login-cancel", r -> {
            webLogin(s, r).addProperty("status", 3);
            return null;
        });
    }

    /** The tiles of a module, in their order; external apps' packages are files this server serves. */
    private static List<JsonObject> tiles(StubServer s, Req r, String module) throws Exception {
        JsonArray list = s.state("user").getAsJsonObject("permissions").getAsJsonArray(module);
        if (list == null) {
            throw new StubError(400, "未知模块: " + module);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : StubServer.objects(list)) {
            JsonObject tile = t.deepCopy();
            for (String k : new String[]{"downloadUrl", "suiteDownloadUrl"}) {
                if (tile.has(k)) {
                    String file = tile.get(k).getAsString();
                    if (!s.hasFile(file)) {
                        s.putFile(file, GeneralRoutes.apk(file));
                    }
                    tile.addProperty(k, r.fileUrl(file));
                }
            }
            out.add(tile);
        }
        out.sort(Comparator.comparingInt(b -> b.get("order").getAsInt()));
        return out;
    }

    /** Minutes the user learnt between two days (inclusive). */
    static int minutes(StubServer s, String uid, LocalDate from, LocalDate to) {
        int sum = 0;
        for (JsonObject l : StubServer.objects(s.list("user", "learning"))) {
            LocalDate d = LocalDate.parse(l.get("date").getAsString());
            if (l.get("userId").getAsString().equals(uid) && !d.isBefore(from) && !d.isAfter(to)) {
                sum += l.get("minutes").getAsInt();
            }
        }
        return sum;
    }

    /** User ids of the user's current institution, most minutes first. */
    private static List<String> ranking(StubServer s, JsonObject user) {
        JsonElement ins = user.get("institutionId");
        return StubServer.objects(s.list("account", "users")).stream()
                .filter(u -> ins != null && u.getAsJsonArray("institutionIds").contains(ins))
                .map(u -> u.get("id").getAsString())
                .sorted(Comparator.comparingInt((String id) -> minutes(s, id, LocalDate.MIN, LocalDate.MAX)).reversed())
                .toList();
    }

    /**
     * ItemLearning rows from startDate to endDate, one per period: start(d) is the period holding d, next(p)
     * the period after p; increaseRate compares with the period before.
     */
    private static List<JsonObject> learning(StubServer s, Req r, UnaryOperator<LocalDate> start, UnaryOperator<LocalDate> next,
                                             Function<LocalDate, String> time, Function<LocalDate, String> label) {
        LocalDate end = LocalDate.parse(r.need("endDate", "请选择结束日期"));
        LocalDate p = start.apply(LocalDate.parse(r.need("startDate", "请选择开始日期")));
        int prev = -1;
        List<JsonObject> rows = new ArrayList<>();
        for (; !p.isAfter(end); p = next.apply(p)) {
            if (prev < 0) {
                LocalDate before = start.apply(p.minusDays(1));
                prev = minutes(s, r.userId(), before, next.apply(before).minusDays(1));
            }
            int m = minutes(s, r.userId(), p, next.apply(p).minusDays(1));
            JsonObject row = new JsonObject();
            row.addProperty("time", time.apply(p));
            row.addProperty("yaxis", label.apply(p));
            row.addProperty("duration", m);
            row.addProperty("increaseRate", prev == 0 ? 0 : (m - prev) * 100 / prev);
            rows.add(row);
            prev = m;
        }
        return rows;
    }

    private static List<JsonObject> mine(StubServer s, String key, String uid) {
        return StubServer.objects(s.list("study", key)).stream()
                .filter(j -> j.get("userId").getAsString().equals(uid))
                .sorted(Comparator.comparingLong((JsonObject j) -> j.get("time").getAsLong()).reversed()).toList();
    }

    private static List<JsonObject> messages(StubServer s, Req r) {
        return StubServer.objects(s.list("user", "messages")).stream()
                .filter(m -> m.get("userId").getAsString().equals(r.userId())).toList();
    }

    private static JsonObject message(StubServer s, Req r) {
        return messages(s, r).stream().filter(m -> m.get("id").getAsString().equals(r.param("id"))).findFirst()
                .orElseThrow(() -> new StubError(404, "消息不存在"));
    }

    private static Object read(JsonObject m) {
        m.addProperty("status", 1);
        m.addProperty("readTime", System.currentTimeMillis());
        return null;
    }

    /** The web login this user scanned, still within its confirm window. */
    private static JsonObject webLogin(StubServer s, Req r) {
        JsonObject w = StubServer.find(s.list("user", "webLogins"), "code", r.param("code"));
        if (w == null || w.get("status").getAsInt() != 1 || !r.userId().equals(w.get("userId").getAsString())) {
            throw new StubError(420, "二维码不合法");
        }
        if (System.currentTimeMillis() - w.get("scanTime").getAsLong() > LOGIN_CONFIRM_WINDOW) {
            w.addProperty("status", 3);
            throw new StubError(424, "操作超时");
        }
        return w;
    }
}
