// Stand-in backend server: online-training course routes (CourseApis).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Course arrangements with their catalogue and contents; study time reported by the viewers
 * completes a content, unit tests are scored from the handed-in answers and kept as records.
 */
final class CourseRoutes {
    private static final long DAY = 24 * 3600 * 1000L;

    private final Map<String, JsonObject> questions = new LinkedHashMap<>();
    private final Map<String, JsonObject> arrangements = new LinkedHashMap<>();
    final Map<String, JsonObject> contents = new LinkedHashMap<>();
    final Map<String, JsonObject> tests = new LinkedHashMap<>();
    final Map<String, JsonObject> learning = new LinkedHashMap<>();
    final Map<String, JsonObject> trainings = new LinkedHashMap<>();
    private int nextId = 1;

    private static JsonObject liveState;
    private static CourseRoutes live;

    static void register(StubServer s) {
        StubServer.Handler h = r -> of(r).handle(r.exchange.getRequestMethod(), ExamRoutes.path(r), ExamRoutes.query(r), r.body);
        s.get("v1/ot/course/arrangement", h);
        s.get("v1/ot/course/arrangement/{id}", h);
        s.get("v1/ot/course/arrangement/{id}/catalogue", h);
        s.get("v1/ot/course/arrangement/{id}/content", h);
        s.get("v1/ot/course/arrangement/{id}/content/{contentId}/test", h);
        s.post("v1/ot/course/arrangement/content/learning", h);
        s.post("v1/ot/course/arrangement/content/test/question", h);
        s.put("v1/ot/course/arrangement/content/test/question/training/{id}", h);
        s.get("v1/ot/course/arrangement/content/test/{id}/training", h);
    }

    /** The routes over the current state; a reset of the server starts them again from the seed. */
    static CourseRoutes of(Req r) {
        return of(r.server);
    }

    /** The live routes of a server, for tests that read what the app changed. */
    static synchronized CourseRoutes of(StubServer server) {
        JsonObject state = server.state("courses");
        if (state != liveState) {
            liveState = state;
            live = new CourseRoutes(state, server.state("exams"));
        }
        return live;
    }

    CourseRoutes(JsonObject seed, JsonObject examSeed) {
        for (JsonElement e : examSeed.getAsJsonArray("questions")) {
            questions.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
        }
        long now = System.currentTimeMillis();
        for (JsonElement e : seed.getAsJsonArray("arrangements")) {
            JsonObject a = e.getAsJsonObject();
            a.addProperty("startTime", now - 7 * DAY);
            a.addProperty("endTime", now + a.get("endOffsetDays").getAsLong() * DAY);
            arrangements.put(a.get("arrangementId").getAsString(), a);
            for (JsonElement c : a.getAsJsonArray("contents")) {
                JsonObject content = c.getAsJsonObject();
                content.addProperty("arrangementId", a.get("arrangementId").getAsString());
                content.addProperty("status", a.has("finished") ? 2 : 0);
                content.addProperty("unlockFlag", 1);
                content.addProperty("studentContentId", "sc-" + content.get("id").getAsString());
                contents.put(content.get("id").getAsString(), content);
                if (content.has("tests")) {
                    for (JsonElement t : content.getAsJsonArray("tests")) {
                        JsonObject test = t.getAsJsonObject();
                        test.addProperty("contentId", content.get("id").getAsString());
                        tests.put(test.get("id").getAsString(), test);
                    }
                }
            }
        }
    }

    /** Answers one request; p is the path after v1/. */
    Object handle(String method, String[] p, Map<String, String> q, JsonElement body) {
        String path = String.join("/", p);
        if (p.length == 3 && method.equals("GET")) {
            // status 1 lists every arrangement, 2 the finished ones.
            boolean finishedOnly = "2".equals(q.get("status"));
            List<Object> out = new ArrayList<>();
            for (JsonObject a : arrangements.values()) {
                if (!finishedOnly || progress(a) >= 100) out.add(course(a, true));
            }
            return ExamRoutes.page(out, q);
        } else if (path.equals("ot/course/arrangement/content/learning") && method.equals("POST")) {
            return learn(body.getAsJsonObject());
        } else if (path.equals("ot/course/arrangement/content/test/question") && method.equals("POST")) {
            return startTest(body.getAsJsonObject());
        } else if (p.length == 8 && path.startsWith("ot/course/arrangement/content/test/question/training/") && method.equals("PUT")) {
            return handIn(p[7], body.getAsJsonArray());
        } else if (p.length == 7 && p[3].equals("content") && p[4].equals("test") && p[6].equals("training")) {
            List<Object> out = new ArrayList<>();
            for (JsonObject t : trainings.values()) {
                if (t.get("studentContentTestId").getAsString().equals(p[5]) && t.has("score")) out.add(record(t));
            }
            java.util.Collections.reverse(out);
            return ExamRoutes.page(out, q);
        }
        JsonObject a = arrangements.get(p[3]);
        if (a == null) throw new StubError(1, "课程安排不存在");
        if (p.length == 4) {
            return course(a, false);
        } else if (p.length == 5 && p[4].equals("catalogue")) {
            return catalogue(a);
        } else if (p.length == 5 && p[4].equals("content")) {
            JsonArray out = new JsonArray();
            for (JsonElement c : a.getAsJsonArray("contents")) {
                JsonObject content = c.getAsJsonObject();
                if (q.containsKey("catalogueId") && !inCatalogue(a, content, q.get("catalogueId"))) continue;
                if (q.containsKey("contentType") && !content.get("contentType").getAsString().equals(q.get("contentType"))) continue;
                if (q.containsKey("status") && !content.get("status").getAsString().equals(q.get("status"))) continue;
                out.add(contentItem(content));
            }
            return out;
        } else if (p.length == 7 && p[4].equals("content") && p[6].equals("test")) {
            JsonArray out = new JsonArray();
            for (JsonObject t : tests.values()) {
                if (t.get("contentId").getAsString().equals(p[5])) out.add(testItem(t));
            }
            return out;
        }
        throw new StubError(404, "not found");
    }

    private int progress(JsonObject a) {
        int done = 0, all = 0;
        for (JsonElement c : a.getAsJsonArray("contents")) {
            all++;
            if (c.getAsJsonObject().get("status").getAsInt() == 2) done++;
        }
        return all == 0 ? 0 : done * 100 / all;
    }

    private JsonObject course(JsonObject a, boolean listItem) {
        JsonObject o = new JsonObject();
        o.add("id", a.get("id"));
        o.add("arrangementId", a.get("arrangementId"));
        for (String k : new String[]{"name", "description", "coverUrl", "startTime", "endTime", "unlockingFlag", "studiedNum"}) {
            o.add(k, a.get(k));
        }
        int contentNum = 0, completed = 0, testNum = 0, completedTests = 0;
        for (JsonElement c : a.getAsJsonArray("contents")) {
            JsonObject content = c.getAsJsonObject();
            boolean done = content.get("status").getAsInt() == 2;
            if (content.get("contentType").getAsInt() == 1) {
                contentNum++;
                if (done) completed++;
            } else {
                testNum++;
                if (done) completedTests++;
            }
        }
        o.addProperty("contentNum", contentNum);
        o.addProperty("completedNum", completed);
        o.addProperty("testNum", testNum);
        o.addProperty("completedTestNum", completedTests);
        o.addProperty("progressRate", progress(a));
        o.addProperty("status", progress(a) >= 100 ? 2 : 1);
        return o;
    }

    private JsonArray catalogue(JsonObject a) {
        JsonArray out = new JsonArray();
        for (JsonElement e : a.getAsJsonArray("catalogue")) {
            JsonObject chapter = e.getAsJsonObject().deepCopy();
            chapter.addProperty("contentNum", count(a, chapter.get("id").getAsString()));
            for (JsonElement s : chapter.getAsJsonArray("sectionList")) {
                JsonObject section = s.getAsJsonObject();
                section.addProperty("contentNum", count(a, section.get("id").getAsString()));
                section.addProperty("levels", 2);
            }
            chapter.addProperty("levels", 1);
            out.add(chapter);
        }
        return out;
    }

    private int count(JsonObject a, String catalogueId) {
        int n = 0;
        for (JsonElement c : a.getAsJsonArray("contents")) {
            if (inCatalogue(a, c.getAsJsonObject(), catalogueId)) n++;
        }
        return n;
    }

    /** A content belongs to its section and to the chapter holding that section. */
    private boolean inCatalogue(JsonObject a, JsonObject content, String catalogueId) {
        String own = content.get("catalogueId").getAsString();
        if (own.equals(catalogueId)) return true;
        for (JsonElement e : a.getAsJsonArray("catalogue")) {
            JsonObject chapter = e.getAsJsonObject();
            if (!chapter.get("id").getAsString().equals(catalogueId)) continue;
            for (JsonElement s : chapter.getAsJsonArray("sectionList")) {
                if (s.getAsJsonObject().get("id").getAsString().equals(own)) return true;
            }
        }
        return false;
    }

    private JsonObject contentItem(JsonObject content) {
        JsonObject o = content.deepCopy();
        o.remove("tests");
        o.remove("catalogueId");
        if (content.has("tests")) {
            Float best = null;
            for (JsonElement t : content.getAsJsonArray("tests")) {
                JsonObject test = t.getAsJsonObject();
                if (test.has("highestScore") && (best == null || test.get("highestScore").getAsFloat() > best)) {
                    best = test.get("highestScore").getAsFloat();
                }
            }
            if (best != null) o.addProperty("highestScore", best);
        }
        return o;
    }

    private JsonObject testItem(JsonObject t) {
        JsonObject o = t.deepCopy();
        o.remove("questionIds");
        if (t.has("questionIds")) o.addProperty("questionNum", t.getAsJsonArray("questionIds").size());
        o.addProperty("studentContentId", "sc-" + t.get("contentId").getAsString());
        if (!o.has("status")) o.addProperty("status", 0);
        return o;
    }

    private JsonObject learn(JsonObject b) {
        JsonObject content = contents.get(b.get("contentId").getAsString());
        if (content == null) throw new StubError(1, "学习内容不存在");
        long now = System.currentTimeMillis();
        JsonObject record = b.has("id") ? learning.get(b.get("id").getAsString()) : null;
        if (record == null) {
            record = new JsonObject();
            record.addProperty("id", "l" + nextId++);
            record.addProperty("contentId", content.get("id").getAsString());
            record.addProperty("startTime", now);
            learning.put(record.get("id").getAsString(), record);
        }
        // The viewers report the seconds spent in this visit so far.
        record.addProperty("duration", b.get("duration").getAsInt());
        record.addProperty("endTime", now);
        int seconds = 0;
        for (JsonObject r : learning.values()) {
            if (r.get("contentId").equals(content.get("id"))) seconds += r.get("duration").getAsInt();
        }
        content.addProperty("learnedSeconds", seconds);
        int need = content.has("duration") ? content.get("duration").getAsInt() * 60 : 0;
        content.addProperty("status", seconds >= need ? 2 : 1);
        return record(record);
    }

    private JsonObject startTest(JsonObject b) {
        JsonObject test = tests.get(b.get("contentTestId").getAsString());
        if (test == null || !test.has("questionIds")) throw new StubError(1, "测验不存在");
        if (!test.has("studentContentTestId")) test.addProperty("studentContentTestId", "sct-" + test.get("id").getAsString());
        JsonObject training = new JsonObject();
        training.addProperty("id", "tr" + nextId++);
        training.addProperty("testId", test.get("id").getAsString());
        training.add("studentContentTestId", test.get("studentContentTestId"));
        training.addProperty("startTime", System.currentTimeMillis());
        trainings.put(training.get("id").getAsString(), training);
        JsonObject exam = new JsonObject();
        exam.add("id", training.get("id"));
        exam.add("name", test.get("name"));
        exam.add("examDuration", test.get("duration"));
        exam.addProperty("examTimeType", 1);
        exam.addProperty("sumQuestion", test.getAsJsonArray("questionIds").size());
        JsonArray list = new JsonArray();
        for (JsonElement qid : test.getAsJsonArray("questionIds")) {
            JsonObject question = questions.get(qid.getAsString()).deepCopy();
            for (JsonElement opt : question.getAsJsonArray("optionsListModel")) opt.getAsJsonObject().remove("isRight");
            question.remove("testAnalysis");
            list.add(question);
        }
        exam.add("questionListModel", list);
        return exam;
    }

    private Object handIn(String trainingId, JsonArray answers) {
        JsonObject training = trainings.get(trainingId);
        if (training == null) throw new StubError(1, "测验记录不存在");
        if (training.has("score")) throw new StubError(1, "试卷已提交");
        JsonObject test = tests.get(training.get("testId").getAsString());
        Map<String, Set<String>> chosen = new LinkedHashMap<>();
        for (JsonElement e : answers) {
            Set<String> ids = new HashSet<>();
            e.getAsJsonObject().getAsJsonArray("answerIdList").forEach(x -> ids.add(x.getAsString()));
            chosen.put(e.getAsJsonObject().get("questionId").getAsString(), ids);
        }
        // Every question weighs the same; the paper is out of 100.
        JsonArray ids = test.getAsJsonArray("questionIds");
        int right = 0;
        for (JsonElement qid : ids) {
            Set<String> correct = new HashSet<>();
            for (JsonElement opt : questions.get(qid.getAsString()).getAsJsonArray("optionsListModel")) {
                if (opt.getAsJsonObject().get("isRight").getAsInt() == 1) correct.add(opt.getAsJsonObject().get("id").getAsString());
            }
            if (correct.equals(chosen.get(qid.getAsString()))) right++;
        }
        float score = right * 100f / ids.size();
        long now = System.currentTimeMillis();
        training.addProperty("score", score);
        training.addProperty("endTime", now);
        training.addProperty("duration", (int) ((now - training.get("startTime").getAsLong()) / 1000));
        float sum = 0, best = 0;
        int n = 0;
        for (JsonObject t : trainings.values()) {
            if (t.get("testId").equals(test.get("id")) && t.has("score")) {
                sum += t.get("score").getAsFloat();
                best = Math.max(best, t.get("score").getAsFloat());
                n++;
            }
        }
        test.addProperty("highestScore", best);
        test.addProperty("avgScore", sum / n);
        test.addProperty("status", best >= test.get("score").getAsInt() ? 2 : 1);
        JsonObject content = contents.get(test.get("contentId").getAsString());
        boolean allPassed = true;
        for (JsonElement t : content.getAsJsonArray("tests")) {
            if (t.getAsJsonObject().has("questionIds") && !(t.getAsJsonObject().has("status") && t.getAsJsonObject().get("status").getAsInt() == 2)) {
                allPassed = false;
            }
        }
        content.addProperty("status", allPassed ? 2 : 1);
        return null;
    }

    private JsonObject record(JsonObject r) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "startTime", "endTime", "duration", "score"}) {
            if (r.has(k)) o.add(k, r.get(k));
        }
        return o;
    }
}
