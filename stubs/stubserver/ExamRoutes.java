// Stand-in backend server: exam, exercise and mistake-book routes (ExamApis, MistakeApis).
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
 * Exams (wait list, start, answers, scoring from the submitted answers, rank, browse, mistakes),
 * self-built exercises on the question library, and mistake groups with their followed questions.
 */
final class ExamRoutes {
    private static final long DAY = 24 * 3600 * 1000L;

    private final Map<String, JsonObject> questions = new LinkedHashMap<>();
    final Map<String, JsonObject> exams = new LinkedHashMap<>();
    private final JsonArray libraries;
    private final Map<String, JsonObject> libraryIndex = new LinkedHashMap<>();
    final Map<String, JsonObject> exercises = new LinkedHashMap<>();
    final Map<String, JsonObject> groups = new LinkedHashMap<>();
    final List<JsonObject> follows = new ArrayList<>();
    private int nextId = 1;

    private static JsonObject liveState;
    private static ExamRoutes live;

    static void register(StubServer s) {
        StubServer.Handler h = r -> of(r).handle(r.exchange.getRequestMethod(), path(r), query(r), r.body);
        s.get("v1/exam", h);
        s.get("v1/exam/completed", h);
        s.get("v1/exam/expired", h);
        s.get("v1/exam/{id}", h);
        s.post("v1/exam/{id}", h);
        s.patch("v1/exam/{id}", h);
        s.put("v1/exam/{id}/answer", h);
        s.get("v1/exam/{id}/rank", h);
        s.get("v1/exam/{id}/view", h);
        s.get("v1/exam/{id}/error", h);
        s.get("v1/test-library", h);
        s.get("v1/test-library/exercises", h);
        s.post("v1/test-library/exercises", h);
        s.delete("v1/test-library/exercises/{id}", h);
        s.patch("v1/test-library/exercises/{id}/rename", h);
        s.get("v1/test-library/exercises/{id}/question", h);
        s.post("v1/test-library/exercises/{id}/question/answer", h);
        s.get("v1/exam/mistake/category", h);
        s.post("v1/exam/mistake/category", h);
        s.delete("v1/exam/mistake/category/{id}", h);
        s.post("v1/exam/mistake/follow", h);
        s.post("v1/exercise/mistake/follow", h);
        s.delete("v1/exam/mistake/follow/{id}", h);
        s.get("v1/mistake/category/{id}/follow", h);
    }

    /** The routes over the current state; a reset of the server starts them again from the seed. */
    static ExamRoutes of(Req r) {
        return of(r.server);
    }

    /** The live routes of a server, for tests that read what the app changed. */
    static synchronized ExamRoutes of(StubServer server) {
        JsonObject state = server.state("exams");
        if (state != liveState) {
            liveState = state;
            live = new ExamRoutes(state);
        }
        return live;
    }

    /** The path after v1/, split. */
    static String[] path(Req r) {
        String raw = r.exchange.getRequestURI().getPath();
        return raw.substring(raw.indexOf("/v1/") + 4).split("/");
    }

    /** The first value of each query key. */
    static Map<String, String> query(Req r) {
        Map<String, String> q = new java.util.HashMap<>();
        r.query.forEach((k, v) -> q.put(k, v.get(0)));
        return q;
    }

    ExamRoutes(JsonObject seed) {
        long now = System.currentTimeMillis();
        for (JsonElement e : seed.getAsJsonArray("questions")) {
            questions.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("exams")) {
            JsonObject exam = e.getAsJsonObject();
            exam.addProperty("startTime", now + exam.get("startOffsetDays").getAsLong() * DAY);
            exam.addProperty("endTime", now + exam.get("endOffsetDays").getAsLong() * DAY);
            exam.add("answers", new JsonObject());
            exams.put(exam.get("id").getAsString(), exam);
            if (exam.has("submitted")) {
                exam.add("answers", exam.get("submitted"));
                exam.addProperty("startedAt", exam.get("endTime").getAsLong() - 15 * 60 * 1000L);
                finish(exam, exam.get("endTime").getAsLong());
            }
        }
        libraries = seed.getAsJsonArray("libraries");
        index(libraries);
        JsonObject def = new JsonObject();
        def.addProperty("id", "default");
        def.addProperty("name", "默认分组");
        groups.put("default", def);
        for (JsonElement e : seed.getAsJsonArray("mistakeGroups")) {
            groups.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("exercises")) {
            exercises.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
        }
        seed.getAsJsonArray("follows").forEach(e -> follows.add(e.getAsJsonObject()));
    }

    /** Answers one request; p is the path after v1/. */
    Object handle(String method, String[] p, Map<String, String> q, JsonElement body) {
        String path = String.join("/", p);
        if (path.equals("exam") && method.equals("GET")) {
            return page(list(false), q);
        } else if (path.equals("exam/completed") && method.equals("GET")) {
            return page(list(true), q);
        } else if (path.equals("exam/expired") && method.equals("GET")) {
            List<Object> out = new ArrayList<>();
            for (JsonObject exam : exams.values()) {
                if (!exam.has("submittedAt") && exam.get("endTime").getAsLong() < System.currentTimeMillis()) out.add(item(exam));
            }
            return page(out, q);
        } else if (p[0].equals("exam") && p.length == 2 && !p[1].equals("mistake")) {
            JsonObject exam = exam(p[1]);
            switch (method) {
                case "GET":
                    return item(exam);
                case "POST":
                    return start(exam);
                case "PATCH":
                    return submit(exam, body.getAsJsonArray());
            }
        } else if (p[0].equals("exam") && p.length == 3 && p[2].equals("answer") && method.equals("PUT")) {
            JsonObject exam = exam(p[1]);
            if (exam.has("submittedAt")) throw new StubError(1, "考试已交卷");
            JsonObject a = body.getAsJsonObject();
            exam.getAsJsonObject("answers").add(a.get("questionId").getAsString(), a.get("answerIdList"));
            return null;
        } else if (p[0].equals("exam") && p.length == 3 && p[2].equals("rank")) {
            return rank(completed(p[1]));
        } else if (p[0].equals("exam") && p.length == 3 && p[2].equals("view")) {
            return browse(completed(p[1]));
        } else if (p[0].equals("exam") && p.length == 3 && p[2].equals("error")) {
            return mistakes(completed(p[1]));
        } else if (path.equals("test-library") && method.equals("GET")) {
            return libraries(q.get("name"));
        } else if (p[0].equals("test-library") && p.length >= 2 && p[1].equals("exercises")) {
            return exercise(method, p, q, body);
        } else if (path.equals("exam/mistake/category")) {
            if (method.equals("GET")) return groupList();
            String name = body.getAsJsonObject().get("name").getAsString().trim();
            if (name.isEmpty()) throw new StubError(1, "分组名称不能为空");
            for (JsonObject g : groups.values()) {
                if (g.get("name").getAsString().equals(name)) throw new StubError(1, "分组名称已存在");
            }
            JsonObject g = new JsonObject();
            g.addProperty("id", "g" + (100 + nextId++));
            g.addProperty("name", name);
            groups.put(g.get("id").getAsString(), g);
            return null;
        } else if (p.length == 4 && path.startsWith("exam/mistake/category/") && method.equals("DELETE")) {
            if (p[3].equals("default") || groups.remove(p[3]) == null) throw new StubError(1, "分组不存在");
            follows.removeIf(f -> f.get("categoryId").getAsString().equals(p[3]));
            return null;
        } else if (path.equals("exam/mistake/follow") && method.equals("POST")) {
            JsonObject b = body.getAsJsonObject();
            JsonObject exam = completed(b.get("examId").getAsString());
            String qid = b.get("testQuestionItemId").getAsString();
            return follow(b.get("categoryId").getAsString(), qid, exam.getAsJsonObject("answers").get(qid));
        } else if (path.equals("exercise/mistake/follow") && method.equals("POST")) {
            JsonObject b = body.getAsJsonObject();
            return follow(b.get("categoryId").getAsString(), b.get("testQuestionItemId").getAsString(), b.get("optionIds"));
        } else if (p.length == 4 && path.startsWith("exam/mistake/follow/") && method.equals("DELETE")) {
            if (!follows.removeIf(f -> f.get("id").getAsString().equals(p[3]))) throw new StubError(1, "错题不存在");
            return null;
        } else if (p.length == 4 && p[0].equals("mistake") && p[1].equals("category") && p[3].equals("follow")) {
            return followed(p[2], q);
        }
        throw new StubError(404, "not found");
    }

    // ---- exams

    private JsonObject exam(String id) {
        JsonObject exam = exams.get(id);
        if (exam == null) throw new StubError(1, "考试不存在");
        return exam;
    }

    private JsonObject completed(String id) {
        JsonObject exam = exam(id);
        if (!exam.has("submittedAt")) throw new StubError(1, "考试尚未完成");
        return exam;
    }

    private List<Object> list(boolean done) {
        List<Object> out = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (JsonObject exam : exams.values()) {
            boolean submitted = exam.has("submittedAt");
            if (done ? submitted : !submitted && exam.get("endTime").getAsLong() >= now) out.add(item(exam));
        }
        return out;
    }

    private JsonObject item(JsonObject exam) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "name", "description", "startTime", "endTime", "examDuration", "examTimeType",
                "passLine", "outstandingLine", "sumScore", "showResult", "score", "examResult"}) {
            if (exam.has(k)) o.add(k, exam.get(k));
        }
        JsonArray types = new JsonArray();
        for (JsonElement qid : exam.getAsJsonArray("questionIds")) {
            String t = questions.get(qid.getAsString()).get("questionType").getAsString();
            if (!types.contains(new com.google.gson.JsonPrimitive(t))) types.add(t);
        }
        o.add("questionTypeList", types);
        return o;
    }

    private JsonObject start(JsonObject exam) {
        if (exam.has("submittedAt")) throw new StubError(1, "考试已交卷");
        if (!exam.has("startedAt")) exam.addProperty("startedAt", System.currentTimeMillis());
        JsonObject o = new JsonObject();
        o.add("id", exam.get("id"));
        o.add("name", exam.get("name"));
        // The time left: a resumed exam counts down from where it stands.
        int minutes = exam.get("examDuration").getAsInt();
        if (exam.get("examTimeType").getAsInt() == 1) {
            long left = exam.get("startedAt").getAsLong() + minutes * 60_000L - System.currentTimeMillis();
            minutes = (int) Math.max(1, (left + 59_999) / 60_000);
        }
        o.addProperty("examDuration", minutes);
        o.add("examTimeType", exam.get("examTimeType"));
        o.addProperty("sumQuestion", exam.getAsJsonArray("questionIds").size());
        o.add("questionReviewFlag", exam.has("questionReviewFlag") ? exam.get("questionReviewFlag") : null);
        o.add("questionTypeReviewFlag", exam.has("questionTypeReviewFlag") ? exam.get("questionTypeReviewFlag") : null);
        JsonArray list = new JsonArray();
        for (JsonElement qid : exam.getAsJsonArray("questionIds")) {
            JsonObject question = paperQuestion(qid.getAsString(), false);
            fillTypeTotals(question, exam);
            list.add(question);
        }
        o.add("questionListModel", list);
        return o;
    }

    /** A copy of a question; the right options are hidden unless reveal is set. */
    private JsonObject paperQuestion(String qid, boolean reveal) {
        JsonObject question = questions.get(qid).deepCopy();
        if (!reveal) {
            for (JsonElement opt : question.getAsJsonArray("optionsListModel")) opt.getAsJsonObject().remove("isRight");
            question.remove("testAnalysis");
            question.remove("testPoint");
        }
        return question;
    }

    private void fillTypeTotals(JsonObject question, JsonObject exam) {
        int count = 0, total = 0;
        for (JsonElement qid : exam.getAsJsonArray("questionIds")) {
            JsonObject other = questions.get(qid.getAsString());
            if (other.get("questionType").equals(question.get("questionType"))) {
                count++;
                total += other.get("score").getAsInt();
            }
        }
        question.addProperty("sumQuestionNum", count);
        question.addProperty("questionTypeSumScore", total);
    }

    private boolean isRight(String qid, JsonElement answer) {
        if (answer == null || !answer.isJsonArray() || answer.getAsJsonArray().size() == 0) return false;
        Set<String> right = new HashSet<>();
        for (JsonElement opt : questions.get(qid).getAsJsonArray("optionsListModel")) {
            if (opt.getAsJsonObject().get("isRight").getAsInt() == 1) right.add(opt.getAsJsonObject().get("id").getAsString());
        }
        Set<String> chosen = new HashSet<>();
        for (JsonElement a : answer.getAsJsonArray()) chosen.add(a.getAsString());
        return chosen.equals(right);
    }

    private JsonObject submit(JsonObject exam, JsonArray answers) {
        if (exam.has("submittedAt")) throw new StubError(1, "考试已交卷");
        for (JsonElement e : answers) {
            JsonObject a = e.getAsJsonObject();
            exam.getAsJsonObject("answers").add(a.get("questionId").getAsString(), a.get("answerIdList"));
        }
        if (!exam.has("startedAt")) exam.addProperty("startedAt", System.currentTimeMillis());
        finish(exam, System.currentTimeMillis());
        JsonObject paper = new JsonObject();
        paper.add("id", exam.get("id"));
        paper.add("name", exam.get("name"));
        paper.add("examDuration", exam.get("usedSeconds"));
        paper.add("startTime", exam.get("startedAt"));
        paper.add("endTime", exam.get("submittedAt"));
        // Results are published once the exam window closes.
        paper.addProperty("resultTime", Math.max(exam.get("endTime").getAsLong(), exam.get("submittedAt").getAsLong()));
        return paper;
    }

    private void finish(JsonObject exam, long at) {
        int score = 0;
        JsonObject answers = exam.getAsJsonObject("answers");
        for (JsonElement qid : exam.getAsJsonArray("questionIds")) {
            String id = qid.getAsString();
            if (isRight(id, answers.get(id))) score += questions.get(id).get("score").getAsInt();
        }
        exam.addProperty("submittedAt", at);
        exam.addProperty("usedSeconds", (int) ((at - exam.get("startedAt").getAsLong()) / 1000));
        exam.addProperty("score", score);
        exam.addProperty("examResult", score >= exam.get("outstandingLine").getAsInt() ? 1 : score >= exam.get("passLine").getAsInt() ? 2 : 3);
    }

    private JsonObject rank(JsonObject exam) {
        int score = exam.get("score").getAsInt();
        int rank = 1, total = 1;
        for (JsonElement other : exam.getAsJsonArray("otherScores")) {
            total++;
            if (other.getAsInt() > score) rank++;
        }
        JsonObject o = new JsonObject();
        o.add("id", exam.get("id"));
        o.add("name", exam.get("name"));
        o.add("score", exam.get("score"));
        o.add("examResult", exam.get("examResult"));
        o.add("examDuration", exam.get("usedSeconds"));
        o.addProperty("rankNum", rank);
        o.addProperty("sumRankNum", total);
        o.add("startTime", exam.get("startedAt"));
        o.add("endTime", exam.get("submittedAt"));
        return o;
    }

    /** The paper's questions grouped by type, with the student's answers and the right ones. */
    private Map<String, JsonArray> answeredByType(JsonObject exam) {
        Map<String, JsonArray> byType = new LinkedHashMap<>();
        for (JsonElement qid : exam.getAsJsonArray("questionIds")) {
            String id = qid.getAsString();
            JsonObject question = paperQuestion(id, true);
            fillTypeTotals(question, exam);
            JsonElement answer = exam.getAsJsonObject("answers").get(id);
            question.add("answerList", answer == null ? new JsonArray() : answer);
            question.addProperty("isRight", isRight(id, answer) ? 1 : 0);
            JsonObject followed = followOf(id);
            question.addProperty("follow", followed == null ? 0 : 1);
            if (followed != null) question.add("followId", followed.get("id"));
            byType.computeIfAbsent(question.get("questionType").getAsString(), k -> new JsonArray()).add(question);
        }
        return byType;
    }

    private JsonObject browse(JsonObject exam) {
        JsonObject o = header(exam);
        JsonArray list = new JsonArray();
        answeredByType(exam).forEach((type, qs) -> {
            JsonObject t = new JsonObject();
            t.addProperty("questionType", type);
            t.addProperty("sumQuestionNum", qs.size());
            t.add("questionTypeSumScore", qs.get(0).getAsJsonObject().get("questionTypeSumScore"));
            t.add("questionList", qs);
            list.add(t);
        });
        o.add("questionViewList", list);
        return o;
    }

    private JsonObject mistakes(JsonObject exam) {
        JsonObject o = header(exam);
        JsonArray list = new JsonArray();
        answeredByType(exam).forEach((type, qs) -> {
            JsonArray wrong = new JsonArray();
            int lost = 0;
            for (JsonElement e : qs) {
                if (e.getAsJsonObject().get("isRight").getAsInt() == 0) {
                    wrong.add(e);
                    lost += e.getAsJsonObject().get("score").getAsInt();
                }
            }
            JsonObject t = new JsonObject();
            t.addProperty("questionType", type);
            t.addProperty("sumQuestionNum", qs.size());
            t.addProperty("errorQuestionNum", wrong.size());
            t.addProperty("score", lost);
            t.add("errorQuestionList", wrong);
            list.add(t);
        });
        o.add("examErrorTypeList", list);
        return o;
    }

    private JsonObject header(JsonObject exam) {
        JsonObject o = new JsonObject();
        o.add("id", exam.get("id"));
        o.add("name", exam.get("name"));
        o.addProperty("showTestPoint", 1);
        o.addProperty("showAnalysis", 1);
        o.addProperty("showErrorRate", 1);
        return o;
    }

    // ---- question library and exercises

    private void index(JsonArray nodes) {
        for (JsonElement e : nodes) {
            JsonObject node = e.getAsJsonObject();
            libraryIndex.put(node.get("id").getAsString(), node);
            if (node.has("childrenList")) index(node.getAsJsonArray("childrenList"));
        }
    }

    private List<String> questionsOf(JsonObject node) {
        List<String> out = new ArrayList<>();
        if (node.has("questionIds")) node.getAsJsonArray("questionIds").forEach(x -> out.add(x.getAsString()));
        if (node.has("childrenList")) {
            for (JsonElement child : node.getAsJsonArray("childrenList")) out.addAll(questionsOf(child.getAsJsonObject()));
        }
        return out;
    }

    private JsonObject libraryNode(JsonObject node) {
        JsonObject o = new JsonObject();
        o.add("id", node.get("id"));
        o.add("name", node.get("name"));
        o.addProperty("sumTestNum", questionsOf(node).size());
        if (node.has("childrenList")) {
            JsonArray children = new JsonArray();
            for (JsonElement child : node.getAsJsonArray("childrenList")) children.add(libraryNode(child.getAsJsonObject()));
            o.add("childrenList", children);
        } else {
            o.add("childrenList", null);
        }
        return o;
    }

    private JsonArray libraries(String name) {
        JsonArray out = new JsonArray();
        if (name == null || name.isEmpty()) {
            for (JsonElement e : libraries) out.add(libraryNode(e.getAsJsonObject()));
        } else {
            for (JsonObject node : libraryIndex.values()) {
                if (node.get("name").getAsString().contains(name)) out.add(libraryNode(node));
            }
        }
        return out;
    }

    private Object exercise(String method, String[] p, Map<String, String> q, JsonElement body) {
        if (p.length == 2 && method.equals("GET")) {
            String keyword = q.get("keyword");
            List<Object> out = new ArrayList<>();
            List<JsonObject> all = new ArrayList<>(exercises.values());
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject ex = all.get(i);
                if (keyword == null || ex.get("name").getAsString().contains(keyword)) out.add(exerciseItem(ex));
            }
            return page(out, q);
        } else if (p.length == 2 && method.equals("POST")) {
            JsonObject b = body.getAsJsonObject();
            String name = b.has("name") ? b.get("name").getAsString().trim() : "";
            JsonObject node = b.has("libraryId") && !b.get("libraryId").isJsonNull() ? libraryIndex.get(b.get("libraryId").getAsString()) : null;
            if (name.isEmpty()) throw new StubError(1, "练习名称不能为空");
            if (node == null || questionsOf(node).isEmpty()) throw new StubError(1, "请选择题库");
            JsonObject ex = new JsonObject();
            ex.addProperty("id", "x" + nextId++);
            ex.addProperty("name", name);
            ex.add("libraryName", node.get("name"));
            JsonArray ids = new JsonArray();
            questionsOf(node).forEach(ids::add);
            ex.add("questionIds", ids);
            ex.add("answers", new JsonObject());
            exercises.put(ex.get("id").getAsString(), ex);
            return exerciseItem(ex);
        }
        JsonObject ex = exercises.get(p[2]);
        if (ex == null) throw new StubError(1, "练习不存在");
        if (p.length == 3 && method.equals("DELETE")) {
            exercises.remove(p[2]);
            return null;
        } else if (p.length == 4 && p[3].equals("rename")) {
            String value = body.getAsJsonObject().get("value").getAsString().trim();
            if (value.isEmpty()) throw new StubError(1, "练习名称不能为空");
            ex.addProperty("name", value);
            return null;
        } else if (p.length == 4 && p[3].equals("question")) {
            // status 1 starts over; 0 continues with the questions not yet answered.
            if ("1".equals(q.get("status"))) ex.add("answers", new JsonObject());
            JsonObject o = new JsonObject();
            o.add("id", ex.get("id"));
            o.addProperty("sumQuestionNum", ex.getAsJsonArray("questionIds").size());
            JsonArray list = new JsonArray();
            for (JsonElement qid : ex.getAsJsonArray("questionIds")) {
                if (ex.getAsJsonObject("answers").has(qid.getAsString())) continue;
                JsonObject question = paperQuestion(qid.getAsString(), true);
                JsonObject followed = followOf(qid.getAsString());
                question.addProperty("follow", followed == null ? 0 : 1);
                if (followed != null) question.add("followId", followed.get("id"));
                list.add(question);
            }
            o.add("questionList", list);
            return o;
        } else if (p.length == 5 && p[3].equals("question") && p[4].equals("answer")) {
            JsonObject a = body.getAsJsonObject();
            String qid = a.get("questionId").getAsString();
            if (!ex.getAsJsonArray("questionIds").contains(a.get("questionId"))) throw new StubError(1, "题目不存在");
            ex.getAsJsonObject("answers").add(qid, a.get("answerIdList"));
            return null;
        }
        throw new StubError(404, "not found");
    }

    private JsonObject exerciseItem(JsonObject ex) {
        int total = ex.getAsJsonArray("questionIds").size();
        int done = ex.getAsJsonObject("answers").size();
        JsonObject o = new JsonObject();
        o.add("id", ex.get("id"));
        o.add("name", ex.get("name"));
        o.add("libraryName", ex.get("libraryName"));
        o.addProperty("sumQuestionNum", total);
        o.addProperty("exerciseNum", done);
        o.addProperty("status", done == 0 ? 0 : done < total ? 1 : 2);
        return o;
    }

    // ---- mistake book

    private JsonArray groupList() {
        JsonArray out = new JsonArray();
        for (JsonObject g : groups.values()) {
            JsonObject o = g.deepCopy();
            o.addProperty("followNum", follows.stream().filter(f -> f.get("categoryId").equals(g.get("id"))).count());
            out.add(o);
        }
        return out;
    }

    private JsonObject followOf(String qid) {
        for (JsonObject f : follows) {
            if (f.get("questionId").getAsString().equals(qid)) return f;
        }
        return null;
    }

    private JsonObject follow(String categoryId, String qid, JsonElement answer) {
        if (!groups.containsKey(categoryId)) throw new StubError(1, "分组不存在");
        if (!questions.containsKey(qid)) throw new StubError(1, "题目不存在");
        JsonObject f = followOf(qid);
        if (f == null) {
            f = new JsonObject();
            f.addProperty("id", "f" + nextId++);
            f.addProperty("questionId", qid);
            follows.add(f);
        }
        f.addProperty("categoryId", categoryId);
        f.add("answerList", answer == null || answer.isJsonNull() ? new JsonArray() : answer);
        f.addProperty("createTime", System.currentTimeMillis() + nextId);
        JsonObject o = new JsonObject();
        o.add("id", f.get("id"));
        return o;
    }

    private Object followed(String categoryId, Map<String, String> q) {
        if (!groups.containsKey(categoryId)) throw new StubError(1, "分组不存在");
        List<Object> out = new ArrayList<>();
        for (int i = follows.size() - 1; i >= 0; i--) {
            JsonObject f = follows.get(i);
            if (!f.get("categoryId").getAsString().equals(categoryId)) continue;
            String qid = f.get("questionId").getAsString();
            JsonObject o = paperQuestion(qid, true);
            o.add("questionId", o.get("id"));
            o.add("id", f.get("id"));
            o.addProperty("follow", 1);
            o.add("answerList", f.get("answerList"));
            o.addProperty("isRight", isRight(qid, f.get("answerList")) ? 1 : 0);
            o.add("createTime", f.get("createTime"));
            out.add(o);
        }
        return page(out, q);
    }

    // ---- helpers

    static JsonObject page(List<Object> all, Map<String, String> q) {
        int page = q.containsKey("page") ? Integer.parseInt(q.get("page")) : 1;
        int limit = q.containsKey("limit") ? Integer.parseInt(q.get("limit")) : 20;
        JsonArray records = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) {
            records.add(StubServer.GSON.toJsonTree(all.get(i)));
        }
        JsonObject o = new JsonObject();
        o.add("records", records);
        o.addProperty("total", all.size());
        o.addProperty("pages", (all.size() + limit - 1) / limit);
        return o;
    }
}
