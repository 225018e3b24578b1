// Stand-in backend server: practical training and lab booking routes (TrainingApis, LabApis) and the files of their materials.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Fixed courses (a student's timetable), open courses (apply up to maxMembers, cancel before the
 * deadline), lab sessions (booked the same way), collections, quick sign-out and teacher
 * evaluations live in seed/training.json; each user's applications, collections, sign-outs and
 * evaluations are kept on the course records. Material files are made on first use and served
 * under /files/.
 */
public class TrainingRoutes {

    private static final String M = "training";
    private static final long DAY = 24 * 3600 * 1000L;

    static void register(StubServer s) {
        s.get("v1/subject", r -> s.list(M, "subjects"));
        s.get("v1/skill", r -> s.list(M, "skills"));

        s.get("v1/course/fixed", r -> list(s, r, "fixed", c -> has(c, "students", r.userId())));
        s.get("v1/course/fixed/{id}", r -> detail(s, r, "fixed", course(s, "fixed", r)));
        s.post("v1/course/fixed/{id}/collection", r -> collect(s, r, "fixed", true));
        s.delete("v1/course/fixed/{id}/collection/cancel", r -> collect(s, r, "fixed", false));
        s.patch("v1/course/fixed/{id}/sign-out", r -> signOut(s, r, "fixed"));

        s.get("v1/course/open/mine", r -> list(s, r, "open", c -> has(c, "applicants", r.userId())));
        s.get("v1/course/open", r -> list(s, r, "open", c -> true));
        s.get("v1/course/open/calendar", r -> calendar(s, r, "open"));
        s.get("v1/course/open/day", r -> day(s, r, "open"));
        s.get("v1/course/open/{id}", r -> detail(s, r, "open", course(s, "open", r)));
        s.patch("v1/course/open/{id}/apply", r -> apply(s, r, "open"));
        s.patch("v1/course/open/{id}/cancel", r -> cancel(s, r, "open"));
        s.post("v1/course/open/{id}/collection", r -> collect(s, r, "open", true));
        s.delete("v1/course/open/{id}/collection/cancel", r -> collect(s, r, "open", false));
        s.patch("v1/course/open/{id}/sign-out", r -> signOut(s, r, "open"));

        s.get("v1/laboratory/mine", r -> list(s, r, "labs", c -> has(c, "applicants", r.userId())));
        s.get("v1/laboratory", r -> list(s, r, "labs", c -> true));
        s.get("v1/laboratory/calendar", r -> calendar(s, r, "labs"));
        s.get("v1/laboratory/day", r -> day(s, r, "labs"));
        s.get("v1/laboratory/{id}", r -> detail(s, r, "labs", course(s, "labs", r)));
        s.patch("v1/laboratory/{id}/apply", r -> apply(s, r, "labs"));
        s.patch("v1/laboratory/{id}/cancel", r -> cancel(s, r, "labs"));
        s.post("v1/laboratory/{id}/collection", r -> collect(s, r, "labs", true));
        s.delete("v1/laboratory/{id}/collection/cancel", r -> collect(s, r, "labs", false));
        s.patch("v1/laboratory/{id}/sign-out", r -> signOut(s, r, "labs"));

        s.get("v1/evaluation", r -> evaluationForm(s, r));
        s.post("v1/evaluation", r -> evaluate(s, r));
    }

    // ---- lists ----

    private static Object list(StubServer s, Req r, String kind, java.util.function.Predicate<JsonObject> mine) {
        String subject = r.q("subjectId");
        List<String> skills = r.qs("skillIds");
        String keyword = r.q("keyword");
        int period = r.i("periodType", 0);
        boolean collected = Boolean.parseBoolean(r.q("collectionFlag"));
        long now = System.currentTimeMillis();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : StubServer.objects(s.list(M, kind))) {
            boolean hit = mine.test(c)
                    && (subject == null || subject.equals(c.get("subjectId").getAsString()))
                    && (skills.isEmpty() || skills.stream().anyMatch(k -> has(c, "skillIds", k)))
                    && (keyword == null || c.get("name").getAsString().contains(keyword))
                    // 1: within a week of today, 2: within a month
                    && (period == 0 || Math.abs(c.get("openDate").getAsLong() - now) <= (period == 1 ? 7 : 30) * DAY)
                    && (!collected || has(c, "collectors", r.userId()));
            if (hit) {
                out.add(item(s, r, kind, c));
            }
        }
        out.sort((a, b) -> Long.compare(a.get("openDate").getAsLong(), b.get("openDate").getAsLong()));
        return StubServer.page(out, r);
    }

    /** Days (yyyy-MM-dd) of the month (yyyy-MM) that have sessions. */
    private static Object calendar(StubServer s, Req r, String kind) {
        String month = r.need("month", "请选择月份");
        List<String> days = new ArrayList<>();
        for (JsonObject c : StubServer.objects(s.list(M, kind))) {
            String d = date(c.get("openDate").getAsLong());
            if (d.startsWith(month + "-") && !days.contains(d)) {
                days.add(d);
            }
        }
        days.sort(String::compareTo);
        return days;
    }

    private static Object day(StubServer s, Req r, String kind) {
        String day = r.need("day", "请选择日期");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : StubServer.objects(s.list(M, kind))) {
            if (date(c.get("openDate").getAsLong()).equals(day)) {
                out.add(item(s, r, kind, c));
            }
        }
        return out;
    }

    // ---- one course ----

    private static JsonObject course(StubServer s, String kind, Req r) {
        JsonObject c = StubServer.find(s.list(M, kind), "id", r.param("id"));
        if (c == null) {
            throw new StubError(404, "labs".equals(kind) ? "实验不存在" : "课程不存在");
        }
        return c;
    }

    private static JsonObject item(StubServer s, Req r, String kind, JsonObject c) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "name", "openDate", "startTime", "endTime"}) {
            o.add(k, c.get(k));
        }
        int status = status(kind, c);
        o.addProperty("status", status);
        o.addProperty("statusName", statusName(kind, status));
        o.addProperty("subjectName", name(s, "subjects", c.get("subjectId").getAsString()));
        o.addProperty("skillNames", names(s, "skills", c.getAsJsonArray("skillIds")));
        o.addProperty("poster", "");
        o.addProperty("sectionFlag", 0);
        o.addProperty("collectionFlag", has(c, "collectors", r.userId()));
        o.addProperty("applyStatus", applyStatus(kind, c, r.userId()));
        JsonArray rooms = new JsonArray();
        for (JsonElement room : c.getAsJsonArray("rooms")) {
            JsonObject ro = new JsonObject();
            ro.addProperty("id", room.getAsString());
            ro.addProperty("name", room.getAsString());
            rooms.add(ro);
        }
        o.add("roomList", rooms);
        return o;
    }

    private static JsonObject detail(StubServer s, Req r, String kind, JsonObject c) throws IOException {
        JsonObject o = item(s, r, kind, c);
        String user = r.userId();
        int status = o.get("status").getAsInt();
        boolean attends = "fixed".equals(kind) ? has(c, "students", user) : has(c, "applicants", user);
        o.addProperty("description", c.has("description") ? c.get("description").getAsString() : "");
        o.addProperty("teacherNames", names(s, "teachers", c.getAsJsonArray("teacherIds")));
        o.addProperty("equipmentNames", c.has("equipment") ? c.get("equipment").getAsString() : "");
        int applied = size(c, "applicants");
        int max = c.has("maxMembers") ? c.get("maxMembers").getAsInt() : 0;
        o.addProperty("maxMembers", max);
        o.addProperty("applyAmount", applied);
        o.addProperty("remainPlaces", Math.max(0, max - applied));
        for (String k : new String[]{"applyEndDate", "cancelEndDate"}) {
            o.addProperty(k, c.has(k) ? c.get(k).getAsLong() : 0);
        }
        o.addProperty("cancelStatusFlag", 1);
        o.addProperty("cancelContent", c.has("cancelEndDate")
                ? "请在" + time(c.get("cancelEndDate").getAsLong()) + "前取消，逾期不可取消" : "");
        // teachers can be rated once the course is done
        boolean done = status == ("labs".equals(kind) ? 5 : 6);
        o.addProperty("teacherEvaluationId", done && attends && !"labs".equals(kind) ? "te-" + c.get("id").getAsString() : "");
        o.addProperty("evaluationFlag", has(c, "evaluated", user) ? 1 : 0);
        // quick sign-out while running or done, until signOutHours after the start
        boolean canSignOut = attends && c.has("signOutHours") && !has(c, "signedOut", user)
                && status >= ("labs".equals(kind) ? 4 : 5);
        o.addProperty("signOutFlag", canSignOut ? 1 : 0);
        o.addProperty("latestSignOutTime", c.get("openDate").getAsLong()
                + (long) ((c.has("signOutHours") ? c.get("signOutHours").getAsDouble() : 0) * 3600 * 1000));
        JsonArray res = new JsonArray();
        for (JsonElement id : c.getAsJsonArray("materialIds")) {
            res.add(material(s, r, StubServer.find(s.list(M, "materials"), "id", id.getAsString())));
        }
        o.add("resourceList", res);
        return o;
    }

    private static JsonObject material(StubServer s, Req r, JsonObject m) throws IOException {
        String file = m.get("file").getAsString();
        if (!s.hasFile(file)) {
            s.putFile(file, content(file, m.get("name").getAsString()));
        }
        JsonObject o = new JsonObject();
        o.add("id", m.get("id"));
        o.add("name", m.get("name"));
        o.add("resourceType", m.get("resourceType"));
        o.addProperty("url", r.fileUrl(file));
        // the video service's id of a video: here its file's address
        o.addProperty("videoId", r.fileUrl(file));
        return o;
    }

    // ---- actions ----

    private static Object apply(StubServer s, Req r, String kind) {
        JsonObject c = course(s, kind, r);
        String user = r.userId();
        int status = status(kind, c);
        if (has(c, "applicants", user)) {
            throw new StubError(1, "labs".equals(kind) ? "已预约" : "已报名");
        }
        if (status != ("labs".equals(kind) ? 1 : 2)) {
            throw new StubError(1, statusName(kind, status) + "，不能" + ("labs".equals(kind) ? "预约" : "报名"));
        }
        c.getAsJsonArray("applicants").add(user);
        remove(c, "cancelled", user);
        return null;
    }

    private static Object cancel(StubServer s, Req r, String kind) {
        JsonObject c = course(s, kind, r);
        String user = r.userId();
        if (!has(c, "applicants", user)) {
            throw new StubError(1, "labs".equals(kind) ? "未预约" : "未报名");
        }
        if (System.currentTimeMillis() >= c.get("cancelEndDate").getAsLong()) {
            throw new StubError(1, "已过取消截止时间");
        }
        remove(c, "applicants", user);
        array(c, "cancelled").add(user);
        return null;
    }

    private static Object collect(StubServer s, Req r, String kind, boolean on) {
        JsonObject c = course(s, kind, r);
        remove(c, "collectors", r.userId());
        if (on) {
            array(c, "collectors").add(r.userId());
        }
        return null;
    }

    private static Object signOut(StubServer s, Req r, String kind) {
        if (StubServer.find(s.list(M, kind), "id", r.param("id")) == null) {
            return HomeRoutes.signOut(s, r); // a class signed in to by scanning its room's code
        }
        JsonObject c = course(s, kind, r);
        String user = r.userId();
        boolean attends = "fixed".equals(kind) ? has(c, "students", user) : has(c, "applicants", user);
        if (!attends || !c.has("signOutHours") || status(kind, c) < ("labs".equals(kind) ? 4 : 5)) {
            throw new StubError(1, "当前不能签退");
        }
        if (has(c, "signedOut", user)) {
            throw new StubError(1, "已签退");
        }
        array(c, "signedOut").add(user);
        return null;
    }

    // ---- evaluations ----

    private static JsonObject evaluated(StubServer s, Req r) {
        String kind = "COURSE_FIXED".equals(r.q("module")) ? "fixed" : "COURSE_OPEN".equals(r.q("module")) ? "open" : null;
        JsonObject c = kind == null ? null : StubServer.find(s.list(M, kind), "id", r.need("id", "缺少课程"));
        if (c == null) {
            throw new StubError(404, "课程不存在");
        }
        return c;
    }

    private static Object evaluationForm(StubServer s, Req r) {
        JsonObject c = evaluated(s, r);
        JsonObject o = new JsonObject();
        JsonArray teachers = new JsonArray();
        for (JsonElement id : c.getAsJsonArray("teacherIds")) {
            teachers.add(StubServer.find(s.list(M, "teachers"), "id", id.getAsString()).deepCopy());
        }
        o.add("teachers", teachers);
        JsonArray items = new JsonArray();
        for (JsonObject e : StubServer.objects(s.list(M, "evaluationItems"))) {
            JsonObject i = e.deepCopy();
            i.addProperty("rating", 0);
            items.add(i);
        }
        o.add("evaluations", items);
        return o;
    }

    /** Stores the scores when every teacher got 1 to 5 on every item. */
    private static Object evaluate(StubServer s, Req r) {
        JsonObject c = evaluated(s, r);
        if (has(c, "evaluated", r.userId())) {
            throw new StubError(1, "已评价");
        }
        JsonArray given = r.obj().has("teacherScoreList") ? r.obj().getAsJsonArray("teacherScoreList") : new JsonArray();
        int items = s.list(M, "evaluationItems").size();
        for (JsonElement t : c.getAsJsonArray("teacherIds")) {
            JsonObject scores = StubServer.find(given, "teacherId", t.getAsString());
            if (scores == null || scores.getAsJsonArray("scoreList").size() != items) {
                throw new StubError(1, "请为每位老师的每一项评分");
            }
            for (JsonElement sc : scores.getAsJsonArray("scoreList")) {
                double v = sc.getAsJsonObject().get("score").getAsDouble();
                if (v < 1 || v > 5) {
                    throw new StubError(1, "请为每位老师的每一项评分");
                }
            }
        }
        JsonObject record = new JsonObject();
        record.addProperty("userId", r.userId());
        record.addProperty("courseId", c.get("id").getAsString());
        record.addProperty("module", r.q("module"));
        record.add("teacherScoreList", given);
        s.list(M, "evaluationRecords").add(record);
        array(c, "evaluated").add(r.userId());
        return null;
    }

    // ---- rules ----

    /** The course's status now: open courses fill up (10) or close (4); labs fill up (2) or close (3). */
    static int status(String kind, JsonObject c) {
        int status = c.get("status").getAsInt();
        long now = System.currentTimeMillis();
        if ("open".equals(kind) && status == 2) {
            if (size(c, "applicants") >= c.get("maxMembers").getAsInt()) {
                return 10;
            }
            return now >= c.get("applyEndDate").getAsLong() ? 4 : 2;
        }
        if ("labs".equals(kind) && status == 1) {
            if (size(c, "applicants") >= c.get("maxMembers").getAsInt()) {
                return 2;
            }
            return now >= c.get("applyEndDate").getAsLong() ? 3 : 1;
        }
        return status;
    }

    private static String statusName(String kind, int status) {
        if ("labs".equals(kind)) {
            return new String[]{"", "预约中", "已满员", "待开课", "开课中", "已完成", "已取消"}[status];
        }
        switch (status) {
            case 2:
                return "可报名";
            case 4:
                return "待开课";
            case 5:
                return "开课中";
            case 6:
                return "已完成";
            case 10:
                return "已约满";
            default:
                return "课程已取消";
        }
    }

    private static int applyStatus(String kind, JsonObject c, String user) {
        if ("fixed".equals(kind)) {
            return 1;
        }
        return has(c, "applicants", user) ? 1 : has(c, "cancelled", user) ? 2 : 0;
    }

    // ---- helpers ----

    private static boolean has(JsonObject c, String key, String value) {
        return c.has(key) && value != null && c.getAsJsonArray(key).contains(new JsonPrimitive(value));
    }

    private static int size(JsonObject c, String key) {
        return c.has(key) ? c.getAsJsonArray(key).size() : 0;
    }

    private static JsonArray array(JsonObject c, String key) {
        if (!c.has(key)) {
            c.add(key, new JsonArray());
        }
        return c.getAsJsonArray(key);
    }

    private static void remove(JsonObject c, String key, String value) {
        if (c.has(key)) {
            c.getAsJsonArray(key).remove(new JsonPrimitive(value));
        }
    }

    private static String name(StubServer s, String list, String id) {
        JsonObject o = StubServer.find(s.list(M, list), "id", id);
        return o == null ? "" : o.get("name").getAsString();
    }

    private static String names(StubServer s, String list, JsonArray ids) {
        List<String> out = new ArrayList<>();
        for (JsonElement id : ids) {
            out.add(name(s, list, id.getAsString()));
        }
        return String.join(",", out);
    }

    private static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    /** A small file of the material's kind, by its extension. */
    static byte[] content(String file, String title) throws IOException {
        String ext = file.contains(".") ? file.substring(file.lastIndexOf('.') + 1) : "";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        switch (ext) {
            case "pdf":
                return pdf(title);
            case "png": {
                BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = img.createGraphics();
                g.setColor(new Color(0x1E88E5));
                g.fillRect(0, 0, 64, 48);
                g.dispose();
                ImageIO.write(img, "png", out);
                return out.toByteArray();
            }
            case "docx":
                try (ZipOutputStream zip = new ZipOutputStream(out)) {
                    zip.putNextEntry(new ZipEntry("word/document.xml"));
                    zip.write(("<w:document xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"><w:body><w:p><w:r><w:t>"
                            + title + "</w:t></w:r></w:p></w:body></w:document>").getBytes(StandardCharsets.UTF_8));
                    zip.closeEntry();
                }
                return out.toByteArray();
            default:
                return ("stand-in media: " + title + "\n").getBytes(StandardCharsets.UTF_8);
        }
    }

    /** A two-page PDF. */
    private static byte[] pdf(String title) {
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R 4 0 R] /Count 2 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 200] >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 200] >>",
                "<< /Title (" + title.replaceAll("[^\\x20-\\x7e]", "?") + ") >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) {
            offsets.add(b.length());
            b.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = b.length();
        b.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) {
            b.append(String.format("%010d 00000 n \n", o));
        }
        b.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R /Info 5 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
