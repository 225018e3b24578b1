// Stand-in backend server: study-tab routes (HiwillStudyVideoApis, PrivateStudyVideoApis) and the lesson files.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Public video courses (chapters with lessons, subjects, evaluations, learning records) and the
 * institution's own courses (topics with types, chapters, evaluations, records), all in
 * seed/study.json. Joining, evaluating and reporting watch time change that state. Each lesson's
 * file is served under /files/ as a small generated video, audio or PDF file.
 */
public class StudyRoutes {

    static void register(StubServer s) {
        // ---- public courses ----
        s.get("v1/mt/course/home", r -> {
            List<JsonObject> classic = publicCourses(s, c -> c.get("classic").getAsBoolean());
            List<JsonObject> recommend = publicCourses(s, c -> c.get("recommend").getAsBoolean());
            JsonObject home = new JsonObject();
            if (!classic.isEmpty()) {
                // the first lesson of the first classic course is the featured one
                JsonObject course = classic.get(0);
                JsonObject chapter = course.getAsJsonArray("chapters").get(0).getAsJsonObject();
                JsonObject lesson = chapter.getAsJsonArray("lessons").get(0).getAsJsonObject();
                JsonObject c = new JsonObject();
                c.add("id", lesson.get("id"));
                c.add("courseId", course.get("id"));
                c.add("chapterId", chapter.get("id"));
                c.add("name", lesson.get("name"));
                c.add("courseName", course.get("name"));
                c.add("chapterName", chapter.get("name"));
                c.add("poster", course.get("poster"));
                c.add("resourceType", lesson.get("resourceType"));
                c.add("duration", lesson.get("duration"));
                home.add("classicLesson", c);
            }
            home.add("courseClassicList", items(classic));
            home.add("courseRecommendList", items(recommend));
            return home;
        });
        s.get("v1/mt/course/subject", r -> s.list("study", "subjects"));
        s.get("v1/mt/course", r -> {
            int category = r.i("category", 0);
            String subjectId = r.q("subjectId");
            String keyword = r.q("keyword");
            List<JsonObject> found = publicCourses(s, c -> (category != 1 || c.get("classic").getAsBoolean())
                    && (category != 2 || c.get("recommend").getAsBoolean())
                    && (subjectId == null || subjectId.equals(c.get("subjectId").getAsString()))
                    && (keyword == null || c.get("name").getAsString().contains(keyword)));
            return StubServer.page(itemList(found), r);
        });
        s.get("v1/mt/course/{id}", r -> {
            JsonObject c = publicCourse(s, r.param("id"));
            JsonObject d = new JsonObject();
            for (String k : new String[]{"id", "name", "description", "poster", "organName", "organIcon", "teacher", "subjectId", "viewNum"}) {
                d.add(k, c.get(k));
            }
            List<JsonObject> evaluations = evaluations(s, "evaluations", c);
            d.addProperty("score", average(evaluations));
            d.addProperty("commentCnt", evaluations.size());
            d.addProperty("isCommented", evaluations.stream().anyMatch(e -> r.userId().equals(e.get("userId").getAsString())));
            d.addProperty("isJoined", joined(s, "joined", r.userId(), c) != null);
            JsonArray chapters = new JsonArray();
            int lessonNum = 0;
            for (JsonElement ch : c.getAsJsonArray("chapters")) {
                JsonObject chapter = new JsonObject();
                chapter.add("id", ch.getAsJsonObject().get("id"));
                chapter.add("name", ch.getAsJsonObject().get("name"));
                JsonArray lessons = new JsonArray();
                for (JsonElement l : ch.getAsJsonObject().getAsJsonArray("lessons")) {
                    JsonObject lesson = l.getAsJsonObject().deepCopy();
                    lesson.add("courseId", c.get("id"));
                    lesson.addProperty("resourceUrl", file(s, r, lesson.get("id").getAsString(), lesson.get("resourceType").getAsString()));
                    lessons.add(lesson);
                    lessonNum++;
                }
                chapter.add("lessonList", lessons);
                chapters.add(chapter);
            }
            d.add("lessonChapterList", chapters);
            d.addProperty("lessonNum", lessonNum);
            return d;
        });
        s.post("v1/mt/course/{courseId}/mine", r -> {
            join(s, r, "joined", publicCourse(s, r.param("courseId")), "readLessons");
            return null;
        });
        s.get("v1/mt/course/evaluation", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject e : evaluations(s, "evaluations", publicCourse(s, r.need("courseId", "课程不存在")))) {
                JsonObject row = e.deepCopy();
                row.addProperty("scoreFlag", 1);
                row.add("avatar", s.user(e.get("userId").getAsString()) == null ? null : s.user(e.get("userId").getAsString()).get("avatarUrl"));
                rows.add(row);
            }
            return StubServer.page(rows, r);
        });
        s.post("v1/mt/course/evaluation", r -> {
            JsonObject e = evaluation(s, r, publicCourse(s, r.need("courseId", "课程不存在")));
            e.add("userName", r.user.get("nickname"));
            s.list("study", "evaluations").add(e);
            return null;
        });
        s.post("v1/mt/course/learning/record", r -> {
            String lessonId = r.need("courseLessonId", "课时不存在");
            JsonObject course = null;
            for (JsonObject c : publicCourses(s, c -> true)) {
                for (JsonElement ch : c.getAsJsonArray("chapters")) {
                    if (StubServer.find(ch.getAsJsonObject().getAsJsonArray("lessons"), "id", lessonId) != null) {
                        course = c;
                    }
                }
            }
            if (course == null) {
                throw new StubError(404, "课时不存在");
            }
            return record(s, r, "records", "joined", "readLessons", course, lessonId);
        });

        // ---- the institution's own courses ----
        s.get("v1/auto-study/course/topic", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : topics(s, r)) {
                JsonObject topic = new JsonObject();
                topic.add("id", t.get("id"));
                topic.add("name", t.get("name"));
                topic.add("courseList", privateItems(s, r, privateCourses(s, r, c -> c.get("topicId").equals(t.get("id")))));
                out.add(topic);
            }
            return out;
        });
        s.get("v1/auto-study/course/topic/{id}/type", r -> {
            JsonObject topic = null;
            for (JsonObject t : topics(s, r)) {
                if (t.get("id").getAsString().equals(r.param("id"))) {
                    topic = t;
                }
            }
            if (topic == null) {
                throw new StubError(404, "专题不存在");
            }
            return topic.getAsJsonArray("types");
        });
        s.get("v1/auto-study/course", r -> {
            String subjectId = r.q("subjectId");
            String topicId = r.q("topicId");
            String typeId = r.q("topicTypeId");
            String keyword = r.q("keyword");
            List<JsonObject> found = privateCourses(s, r, c -> (subjectId == null || subjectId.equals(c.get("subjectId").getAsString()))
                    && (topicId == null || topicId.equals(c.get("topicId").getAsString()))
                    && (typeId == null || typeId.equals(c.get("topicTypeId").getAsString()))
                    && (keyword == null || c.get("name").getAsString().contains(keyword)));
            List<JsonObject> rows = new ArrayList<>();
            privateItems(s, r, found).forEach(e -> rows.add(e.getAsJsonObject()));
            return StubServer.page(rows, r);
        });
        s.get("v1/auto-study/course/{id}", r -> {
            JsonObject c = privateCourse(s, r, r.param("id"));
            JsonObject d = new JsonObject();
            for (String k : new String[]{"id", "name", "coverUrl", "subjectId", "subjectName", "teacher", "unitName", "description", "playNum", "viewNum"}) {
                d.add(k, c.get(k));
            }
            List<JsonObject> evaluations = evaluations(s, "privateEvaluations", c);
            d.addProperty("evaluationScore", average(evaluations));
            d.addProperty("evaluationNum", evaluations.size());
            d.addProperty("commentedFlag", evaluations.stream().anyMatch(e -> r.userId().equals(e.get("userId").getAsString())));
            d.addProperty("joinedFlag", joined(s, "privateJoined", r.userId(), c) != null);
            JsonArray chapters = new JsonArray();
            for (JsonElement ch : c.getAsJsonArray("chapters")) {
                JsonObject chapter = ch.getAsJsonObject().deepCopy();
                chapter.addProperty("resourceUrl", file(s, r, chapter.get("id").getAsString(), chapter.get("resourceType").getAsString()));
                chapters.add(chapter);
            }
            d.add("chapterList", chapters);
            d.addProperty("chapterNum", chapters.size());
            return d;
        });
        s.post("v1/auto-study/course/mine", r -> {
            join(s, r, "privateJoined", privateCourse(s, r, r.need("courseId", "课程不存在")), "learnedChapters");
            return null;
        });
        s.get("v1/auto-study/course/evaluation", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject e : evaluations(s, "privateEvaluations", privateCourse(s, r, r.need("courseId", "课程不存在")))) {
                JsonObject row = e.deepCopy();
                row.addProperty("scoreFlag", 1);
                row.add("avatarUrl", s.user(e.get("userId").getAsString()) == null ? null : s.user(e.get("userId").getAsString()).get("avatarUrl"));
                rows.add(row);
            }
            return StubServer.page(rows, r);
        });
        s.post("v1/auto-study/course/evaluation", r -> {
            JsonObject e = evaluation(s, r, privateCourse(s, r, r.need("courseId", "课程不存在")));
            e.add("studentName", r.user.get("nickname"));
            s.list("study", "privateEvaluations").add(e);
            return null;
        });
        s.post("v1/auto-study/course/record", r -> {
            JsonObject course = privateCourse(s, r, r.need("courseId", "课程不存在"));
            String chapterId = r.need("chapterId", "章节不存在");
            if (StubServer.find(course.getAsJsonArray("chapters"), "id", chapterId) == null) {
                throw new StubError(404, "章节不存在");
            }
            return record(s, r, "privateRecords", "privateJoined", "learnedChapters", course, chapterId);
        });
    }

    // ---- public courses ----

    private static List<JsonObject> publicCourses(StubServer s, Predicate<JsonObject> filter) {
        return StubServer.objects(s.list("study", "courses")).stream().filter(filter).toList();
    }

    private static JsonObject publicCourse(StubServer s, String id) {
        JsonObject c = StubServer.find(s.list("study", "courses"), "id", id);
        if (c == null) {
            throw new StubError(404, "课程不存在");
        }
        return c;
    }

    /** The ItemAutoCourse of a course. */
    private static JsonObject item(JsonObject c) {
        JsonObject i = new JsonObject();
        for (String k : new String[]{"id", "subjectId", "name", "description", "poster", "organName", "organIcon", "teacher"}) {
            i.add(k, c.get(k));
        }
        i.addProperty("viewNum", c.get("viewNum").getAsString());
        return i;
    }

    private static JsonArray items(List<JsonObject> courses) {
        JsonArray out = new JsonArray();
        courses.forEach(c -> out.add(item(c)));
        return out;
    }

    private static List<JsonObject> itemList(List<JsonObject> courses) {
        return courses.stream().map(StudyRoutes::item).toList();
    }

    // ---- the institution's own courses ----

    private static List<JsonObject> topics(StubServer s, Req r) {
        JsonObject ins = AccountRoutes.currentInstitution(s, r.user);
        return StubServer.objects(s.list("study", "privateTopics")).stream()
                .filter(t -> ins != null && t.get("institutionId").equals(ins.get("id"))).toList();
    }

    private static List<JsonObject> privateCourses(StubServer s, Req r, Predicate<JsonObject> filter) {
        JsonObject ins = AccountRoutes.currentInstitution(s, r.user);
        return StubServer.objects(s.list("study", "privateCourses")).stream()
                .filter(c -> ins != null && c.get("institutionId").equals(ins.get("id"))).filter(filter).toList();
    }

    private static JsonObject privateCourse(StubServer s, Req r, String id) {
        List<JsonObject> found = privateCourses(s, r, c -> c.get("id").getAsString().equals(id));
        if (found.isEmpty()) {
            throw new StubError(404, "课程不存在");
        }
        return found.get(0);
    }

    /** The ItemPrivateAutoCourse rows of these courses, with the user's learnt chapters. */
    private static JsonArray privateItems(StubServer s, Req r, List<JsonObject> courses) {
        JsonArray out = new JsonArray();
        for (JsonObject c : courses) {
            JsonObject i = new JsonObject();
            for (String k : new String[]{"id", "name", "coverUrl", "viewNum", "subjectName"}) {
                i.add(k, c.get(k));
            }
            i.addProperty("chapterNum", c.getAsJsonArray("chapters").size());
            JsonObject j = joined(s, "privateJoined", r.userId(), c);
            i.addProperty("learnedChapterNum", j == null ? 0 : j.getAsJsonArray("learnedChapters").size());
            out.add(i);
        }
        return out;
    }

    // ---- shared by both kinds ----

    private static JsonObject joined(StubServer s, String key, String userId, JsonObject course) {
        for (JsonObject j : StubServer.objects(s.list("study", key))) {
            if (j.get("userId").getAsString().equals(userId) && j.get("courseId").equals(course.get("id"))) {
                return j;
            }
        }
        return null;
    }

    private static void join(StubServer s, Req r, String key, JsonObject course, String learnt) {
        if (joined(s, key, r.userId(), course) != null) {
            throw new StubError(1, "已加入该课程");
        }
        JsonObject j = new JsonObject();
        j.addProperty("userId", r.userId());
        j.add("courseId", course.get("id"));
        j.add(learnt, new JsonArray());
        j.addProperty("time", System.currentTimeMillis());
        s.list("study", key).add(j);
    }

    /** The course's evaluations, newest first. */
    private static List<JsonObject> evaluations(StubServer s, String key, JsonObject course) {
        return StubServer.objects(s.list("study", key)).stream()
                .filter(e -> e.get("courseId").equals(course.get("id")))
                .sorted(Comparator.comparingLong((JsonObject e) -> e.get("createTime").getAsLong()).reversed()).toList();
    }

    private static JsonObject evaluation(StubServer s, Req r, JsonObject course) {
        int score = r.i("score", 0);
        if (score < 1 || score > 5) {
            throw new StubError(400, "请选择评分");
        }
        JsonObject e = new JsonObject();
        e.addProperty("id", s.newId());
        e.add("courseId", course.get("id"));
        e.addProperty("userId", r.userId());
        e.addProperty("comment", r.need("comment", "请输入评价内容"));
        e.addProperty("score", score);
        e.addProperty("createTime", System.currentTimeMillis());
        return e;
    }

    /** Average score with one decimal, 0 without evaluations. */
    private static float average(List<JsonObject> evaluations) {
        double avg = evaluations.stream().mapToInt(e -> e.get("score").getAsInt()).average().orElse(0);
        return Math.round(avg * 10) / 10f;
    }

    /**
     * Watch time of one lesson: without an id a new record starts, with one its duration becomes
     * the reported one. A course the user joined counts the lesson as learnt.
     */
    private static JsonObject record(StubServer s, Req r, String key, String joinedKey, String learnt, JsonObject course, String lessonId) {
        String id = r.q("id");
        JsonObject rec = id == null ? null : StubServer.find(s.list("study", key), "id", id);
        if (rec == null || !r.userId().equals(rec.get("userId").getAsString())) {
            rec = new JsonObject();
            rec.addProperty("id", s.newId());
            rec.addProperty("userId", r.userId());
            rec.add("courseId", course.get("id"));
            rec.addProperty("lessonId", lessonId);
            s.list("study", key).add(rec);
        }
        rec.addProperty("duration", r.i("duration", 0));
        rec.addProperty("time", System.currentTimeMillis());
        JsonObject j = joined(s, joinedKey, r.userId(), course);
        if (j != null && !j.getAsJsonArray(learnt).contains(new JsonPrimitive(lessonId))) {
            j.getAsJsonArray(learnt).add(lessonId);
        }
        JsonObject out = new JsonObject();
        out.add("id", rec.get("id"));
        return out;
    }

    // ---- lesson files ----

    /** The URL of a lesson's file, stored on first use. */
    private static String file(StubServer s, Req r, String lessonId, String type) {
        String name = lessonId + (type.equals("audio") ? ".mp3" : type.equals("pdf") ? ".pdf" : ".mp4");
        if (!s.hasFile(name)) {
            s.putFile(name, media(type, name));
        }
        return r.fileUrl(name);
    }

    /** A small file of the type: a one-page PDF, a second of silent WAV audio, or filler video bytes. */
    static byte[] media(String type, String name) {
        if (type.equals("pdf")) {
            String text = "BT /F1 18 Tf 40 780 Td (" + name + ") Tj ET";
            String[] objs = {
                    "<< /Type /Catalog /Pages 2 0 R >>",
                    "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                    "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                    "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                    "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
            StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
            List<Integer> offsets = new ArrayList<>();
            for (int i = 0; i < objs.length; i++) {
                offsets.add(pdf.length());
                pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
            }
            int xref = pdf.length();
            pdf.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
            offsets.forEach(o -> pdf.append(String.format("%010d 00000 n \n", o)));
            pdf.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
            return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (type.equals("audio")) {
            int rate = 8000;
            out.writeBytes("RIFF".getBytes(StandardCharsets.US_ASCII));
            le(out, 36 + rate, 4);
            out.writeBytes("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
            le(out, 16, 4);
            le(out, 1, 2);
            le(out, 1, 2);
            le(out, rate, 4);
            le(out, rate, 4);
            le(out, 1, 2);
            le(out, 8, 2);
            out.writeBytes("data".getBytes(StandardCharsets.US_ASCII));
            le(out, rate, 4);
            for (int i = 0; i < rate; i++) {
                out.write(128);
            }
            return out.toByteArray();
        }
        byte[] line = ("stand-in video " + name + "\n").getBytes(StandardCharsets.US_ASCII);
        while (out.size() < 64 * 1024) {
            out.writeBytes(line);
        }
        return out.toByteArray();
    }

    private static void le(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            out.write(value >> (8 * i) & 0xFF);
        }
    }
}
