// Stand-in for the backend's home-tab endpoints: messages, learning summary and ranking, scans, web-login confirmation, institution binding.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * State from seed/home.json: the students' learning minutes per day (relative to today), the
 * messages, the courses that can be signed in and out by scanning, the equipment labels, the
 * pending web logins and the institutions that can be bound.
 */
final class HomeRoutes {
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private JsonObject state;

    private HomeRoutes() {
    }

    void reset(JsonObject seed) {
        state = seed.deepCopy();
    }

    // ---- messages ----

    private JsonArray messages() {
        return state.getAsJsonArray("messages");
    }

    private JsonObject message(String id) {
        for (JsonElement e : messages()) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new Reply(404, "消息不存在");
    }

    JsonObject unread() {
        JsonObject o = new JsonObject();
        o.addProperty("count", count(messages(), m -> m.get("status").getAsInt() == 0));
        return o;
    }

    /** Newest first; collectFlag and status filter when given. */
    JsonObject messageList(Map<String, String> q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : messages()) {
            JsonObject m = e.getAsJsonObject();
            if (q.get("collectFlag") != null && m.get("collectFlag").getAsInt() != Integer.parseInt(q.get("collectFlag"))) continue;
            if (q.get("status") != null && m.get("status").getAsInt() != Integer.parseInt(q.get("status"))) continue;
            rows.add(m);
        }
        rows.sort(Comparator.comparingLong((JsonObject m) -> m.get("createTime").getAsLong()).reversed());
        return page(rows, q);
    }

    void readMessage(String id) {
        message(id).addProperty("status", 1);
    }

    void collectMessage(String id, int flag) {
        message(id).addProperty("collectFlag", flag);
    }

    void deleteMessage(String id) {
        messages().remove(message(id));
    }

    void readAll() {
        for (JsonElement e : messages()) e.getAsJsonObject().addProperty("status", 1);
    }

    void registration(String registrationId) {
        state.addProperty("registrationId", registrationId);
    }

    // ---- learning ----

    /** Minutes learnt by a student on a date; "minutes" holds one entry per day back from today. */
    private int minutes(JsonObject student, LocalDate date) {
        long daysAgo = ChronoUnit.DAYS.between(date, LocalDate.now());
        JsonArray minutes = student.getAsJsonArray("minutes");
        return daysAgo < 0 || daysAgo >= minutes.size() ? 0 : minutes.get((int) daysAgo).getAsInt();
    }

    private int total(JsonObject student) {
        int sum = 0;
        for (JsonElement m : student.getAsJsonArray("minutes")) sum += m.getAsInt();
        return sum;
    }

    private List<JsonObject> rankedStudents() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : state.getAsJsonArray("students")) list.add(e.getAsJsonObject());
        list.sort(Comparator.comparingInt(this::total).reversed());
        return list;
    }

    private JsonObject student(String userId) {
        for (JsonObject s : rankedStudents()) {
            if (s.get("userId").getAsString().equals(userId)) return s;
        }
        throw new Reply(404, "无学习记录");
    }

    JsonObject rankingPermission() {
        JsonObject o = new JsonObject();
        o.addProperty("value", state.get("rankingEnabled").getAsInt());
        return o;
    }

    JsonObject ranking(Map<String, String> q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : rankedStudents()) {
            JsonObject row = new JsonObject();
            row.addProperty("name", s.get("name").getAsString());
            row.add("avatar", s.get("avatar"));
            row.addProperty("duration", total(s));
            rows.add(row);
        }
        return page(rows, q);
    }

    /** Days with learning, hours in all, place in the ranking, average minutes of the last 7 days. */
    JsonObject summary(String userId) {
        JsonObject s = student(userId);
        int days = 0;
        LocalDate today = LocalDate.now();
        for (JsonElement m : s.getAsJsonArray("minutes")) if (m.getAsInt() > 0) days++;
        int week = 0;
        for (int i = 0; i < 7; i++) week += minutes(s, today.minusDays(i));
        JsonObject o = new JsonObject();
        o.addProperty("daysNum", days);
        o.addProperty("duration", total(s) / 60);
        o.addProperty("ranking", rankedStudents().indexOf(s) + 1);
        o.addProperty("avgSevenDaysDuration", week / 7);
        return o;
    }

    /**
     * One entry per day, week (Monday first) or month from startDate to endDate: the minutes and
     * the change in percent against the period before.
     */
    JsonArray learning(String userId, String period, Map<String, String> q) {
        JsonObject s = student(userId);
        LocalDate start = LocalDate.parse(q.get("startDate"));
        LocalDate end = LocalDate.parse(q.get("endDate"));
        Function<LocalDate, LocalDate> first;
        Function<LocalDate, LocalDate> next;
        if (period.equals("day")) {
            first = d -> d;
            next = d -> d.plusDays(1);
        } else if (period.equals("week")) {
            first = d -> d.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
            next = d -> d.plusWeeks(1);
        } else {
            first = d -> d.withDayOfMonth(1);
            next = d -> d.plusMonths(1);
        }
        JsonArray list = new JsonArray();
        LocalDate from = first.apply(start);
        int prev = sum(s, first.apply(from.minusDays(1)), from);
        for (LocalDate d = from; !d.isAfter(end); d = next.apply(d)) {
            int cur = sum(s, d, next.apply(d));
            JsonObject item = new JsonObject();
            if (period.equals("day")) {
                item.addProperty("time", d.toString());
                item.addProperty("yaxis", WEEK[d.getDayOfWeek().getValue() - 1]);
            } else if (period.equals("week")) {
                item.addProperty("time", d + "~" + d.plusDays(6));
                item.addProperty("yaxis", d.getMonthValue() + "." + d.getDayOfMonth());
            } else {
                item.addProperty("time", YearMonth.from(d).toString());
                item.addProperty("yaxis", d.getMonthValue() + "月");
            }
            item.addProperty("duration", cur);
            item.addProperty("increaseRate", prev == 0 ? 0 : (cur - prev) * 100 / prev);
            list.add(item);
            prev = cur;
        }
        return list;
    }

    private int sum(JsonObject student, LocalDate from, LocalDate until) {
        int sum = 0;
        for (LocalDate d = from; d.isBefore(until); d = d.plusDays(1)) sum += minutes(student, d);
        return sum;
    }

    // ---- scans ----

    private JsonObject find(String array, String key, String value) {
        for (JsonElement e : state.getAsJsonArray(array)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get(key).getAsString().equals(value)) return o;
        }
        return null;
    }

    private static boolean is(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }

    /** A course row as the sign-out screens read it. */
    private static JsonObject signOutRow(JsonObject course) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "name", "roomName", "courseTime", "latestSignOutTime", "courseType"}) {
            if (course.has(key)) row.add(key, course.get(key));
        }
        return row;
    }

    /**
     * What a scanned text does: "course_sign_out_{room}" lists the room's courses to sign out of,
     * "course_{id}" signs in, "...action=login...code={code}" shows a pending web login,
     * "organ_{no}" checks an institution to bind, an equipment label answers the equipment.
     */
    JsonObject scan(String text) {
        JsonObject data = new JsonObject();
        if (text.startsWith("course_sign_out_")) {
            String room = text.substring("course_sign_out_".length());
            JsonArray list = new JsonArray();
            boolean known = false;
            for (JsonElement e : state.getAsJsonArray("courses")) {
                JsonObject c = e.getAsJsonObject();
                if (!c.get("roomId").getAsString().equals(room)) continue;
                known = true;
                if (is(c, "signedIn") && !is(c, "signedOut")) list.add(signOutRow(c));
            }
            if (!known) throw new Reply(434, "二维码不合法");
            data.add("signOutList", list);
        } else if (text.startsWith("course_")) {
            JsonObject c = find("courses", "id", text.substring("course_".length()));
            if (c == null) throw new Reply(430, "二维码不合法");
            if (is(c, "ended")) throw new Reply(431, "操作超时");
            if (is(c, "signedIn")) throw new Reply(433, "重复签到");
            c.addProperty("signedIn", true);
        } else if (text.contains("action=login")) {
            JsonObject login = pendingLogin(text.replaceAll(".*[?&]code=([^&]*).*", "$1"));
            data.addProperty("code", login.get("code").getAsString());
            data.addProperty("systemName", login.get("systemName").getAsString());
        } else if (text.startsWith("organ_")) {
            organToBind(text);
            throw new Reply(423, "请确认绑定该机构");
        } else {
            JsonObject asset = find("assets", "label", text);
            if (asset == null) throw new Reply(430, "二维码不合法");
            data.addProperty("type", 1);
            data.add("respModel", asset);
        }
        return data;
    }

    private JsonObject pendingLogin(String code) {
        JsonObject login = find("logins", "code", code);
        if (login == null) throw new Reply(420, "二维码不合法");
        if (is(login, "expired")) throw new Reply(424, "操作超时");
        if (!login.get("status").getAsString().equals("pending")) throw new Reply(425, "该二维码已被使用");
        return login;
    }

    /** Confirms or cancels a pending web login. */
    void login(String code, String status) {
        pendingLogin(code).addProperty("status", status);
    }

    private JsonObject organToBind(String text) {
        JsonObject organ = find("organs", "organNo", text.substring(Math.min(text.length(), "organ_".length())));
        if (organ == null || !text.startsWith("organ_")) throw new Reply(420, "二维码不合法");
        if (!is(organ, "member")) throw new Reply(421, "您不是该机构的学员");
        if (is(organ, "bound")) throw new Reply(422, "重复认证");
        return organ;
    }

    /** Binds the institution of a scanned code; returns it. */
    JsonObject bind(String text) {
        JsonObject organ = organToBind(text);
        organ.addProperty("bound", true);
        return organ;
    }

    /** Courses signed in to, over, and not yet signed out of. */
    JsonArray replenishList() {
        JsonArray list = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("courses")) {
            JsonObject c = e.getAsJsonObject();
            if (is(c, "signedIn") && is(c, "ended") && !is(c, "signedOut")) list.add(signOutRow(c));
        }
        return list;
    }

    void replenish(JsonArray items) {
        for (JsonElement e : items) {
            JsonObject c = find("courses", "id", e.getAsJsonObject().get("id").getAsString());
            if (c == null || !is(c, "signedIn")) throw new Reply(434, "课程不可签退");
            c.addProperty("signedOut", true);
        }
    }

    // ---- helpers ----

    private static int count(JsonArray array, Predicate<JsonObject> p) {
        int n = 0;
        for (JsonElement e : array) if (p.test(e.getAsJsonObject())) n++;
        return n;
    }

    private static JsonObject page(List<JsonObject> rows, Map<String, String> q) {
        int page = Integer.parseInt(q.getOrDefault("page", "1"));
        int limit = Integer.parseInt(q.getOrDefault("limit", "20"));
        JsonArray records = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(rows.size(), page * limit); i++) records.add(rows.get(i));
        JsonObject o = new JsonObject();
        o.add("records", records);
        o.addProperty("total", rows.size());
        o.addProperty("pages", (rows.size() + limit - 1) / limit);
        return o;
    }

    /** A refusal with the backend's code and message. */
    static final class Reply extends RuntimeException {
        final int code;

        Reply(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
