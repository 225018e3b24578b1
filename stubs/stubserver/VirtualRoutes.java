// Stand-in backend server: simulation-training routes (cases, courses, exams and the attempts the simulation app reports).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Subjects, cases (projects with scored items and test questions), study materials, courses, exams and
 * attempts live in seed/virtual.json. The simulation app reports each attempt (POST v1/simulation/training);
 * records, growth curves, results, course standards and exam scores are computed from the attempts.
 */
public class VirtualRoutes {

    private static final String M = "virtual";

    static void register(StubServer s) {
        s.get("v1/simulation/project/subject", r -> s.list(M, "subjects"));
        s.get("v1/simulation/project", r -> {
            String keyword = r.q("keyword");
            String subject = r.q("subjectId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : StubServer.objects(s.list(M, "projects"))) {
                boolean hit = (keyword == null || p.get("name").getAsString().contains(keyword))
                        && (subject == null || subject.equals(str(p, "subjectId")) || subject.equals(str(p, "classifyId")));
                if (hit) {
                    out.add(p);
                }
            }
            return StubServer.page(out, r);
        });
        s.get("v1/simulation/project/{id}", r -> project(s, r.param("id")));
        s.get("v1/simulation/project/{id}/study-materials", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : filter(s.list(M, "materials"), m -> r.param("id").equals(str(m, "projectId")))) {
                // materials are files of this server; a picture's content is made on first use
                JsonObject row = m.deepCopy();
                String file = m.get("url").getAsString();
                if ("image".equals(str(m, "resourceType")) && !s.hasFile(file)) {
                    s.putFile(file, picture());
                }
                row.addProperty("url", r.fileUrl(file));
                out.add(row);
            }
            return StubServer.page(out, r);
        });

        // attempts outside courses and exams, and those of one course project
        s.get("v1/simulation/project/{id}/training/count", r -> attempts(s, r, a -> r.param("id").equals(str(a, "projectId"))
                && str(a, "courseProjectId") == null && str(a, "examProjectId") == null));
        s.get("v1/simulation/course/project/{id}/training/count", r -> attempts(s, r, a -> r.param("id").equals(str(a, "courseProjectId"))));
        s.get("v1/simulation/project/{id}/training", r -> StubServer.page(records(attempts(s, r, a -> r.param("id").equals(str(a, "projectId"))
                && str(a, "courseProjectId") == null && str(a, "examProjectId") == null)), r));
        s.get("v1/simulation/course/project/{id}/training", r -> StubServer.page(records(attempts(s, r,
                a -> r.param("id").equals(str(a, "courseProjectId")))), r));
        s.get("v1/simulation/project/training/{id}", r -> result(s, r, attempt(s, r)));
        s.get("v1/simulation/course/project/training/{id}", r -> result(s, r, attempt(s, r)));

        // courses: status 0 not started, 1 in progress, 2 ended (by their dates)
        s.get("v1/simulation/course", r -> {
            int status = r.i("status", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : StubServer.objects(s.list(M, "courses"))) {
                if (c.getAsJsonArray("students").contains(r.user.get("id")) && courseStatus(c) == status) {
                    out.add(course(s, r, c, false));
                }
            }
            return StubServer.page(out, r);
        });
        s.get("v1/simulation/course/{id}", r -> course(s, r, need(s.list(M, "courses"), r.param("id"), "任务不存在"), true));

        // exams: the student's sittings; status 0 not started, 1 started, 2 finished
        s.get("v1/simulation/exam", r -> {
            boolean ended = r.i("status", 1) == 2;
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject se : StubServer.objects(s.list(M, "sittings"))) {
                if (se.get("userId").getAsString().equals(r.userId()) && ended == over(s, se)) {
                    out.add(sitting(s, se, false));
                }
            }
            return StubServer.page(out, r);
        });
        s.put("v1/simulation/exam/{id}/start", r -> {
            JsonObject se = mine(s, r, r.param("id"));
            JsonObject exam = need(s.list(M, "exams"), se.get("examId").getAsString(), "考试不存在");
            if (System.currentTimeMillis() < exam.get("examStartTime").getAsLong()) {
                throw new StubError(400, "考试未开始");
            }
            if (se.get("status").getAsInt() == 0 && !over(s, se)) {
                se.addProperty("status", 1);
                se.addProperty("startTime", System.currentTimeMillis());
            }
            return sitting(s, se, true);
        });
        s.get("v1/simulation/exam/project/training/{id}", r -> {
            JsonObject[] found = sittingProject(s, r, r.param("id"));
            JsonObject st = new JsonObject();
            String why = found[0].get("status").getAsInt() != 1 || over(s, found[0]) ? "本场考试已结束"
                    : found[1].get("status").getAsInt() != 0 ? "该项目已完成" : null;
            st.addProperty("start", why == null);
            st.addProperty("message", why == null ? "" : why);
            return st;
        });
        s.get("v1/simulation/exam/{id}/finished", r -> {
            JsonObject se = mine(s, r, r.param("id"));
            JsonObject exam = need(s.list(M, "exams"), se.get("examId").getAsString(), "考试不存在");
            JsonObject res = sitting(s, se, false);
            res.remove("examDuration");
            res.add("passLine", exam.get("passLine"));
            res.add("outstandingLine", exam.get("outstandingLine"));
            res.add("weightType", exam.get("weightType"));
            long used = se.has("completedTime") && se.has("startTime") ? (se.get("completedTime").getAsLong() - se.get("startTime").getAsLong()) / 1000 : 0;
            res.addProperty("completedTime", used);
            res.add("endTime", se.get("completedTime"));
            res.add("projectList", sittingProjects(s, se));
            return res;
        });
        s.get("v1/simulation/exam/training/{id}", r -> {
            JsonObject[] found = sittingProject(s, r, r.param("id"));
            List<JsonObject> list = attempts(s, r, a -> r.param("id").equals(str(a, "examProjectId")));
            JsonObject rec = list.isEmpty() ? new JsonObject() : result(s, r, list.get(list.size() - 1));
            rec.add("projectId", found[1].get("projectId"));
            return rec;
        });

        // the simulation app reports one finished attempt: {projectId, courseProjectId?, examProjectId?,
        // startTime, scores: {itemId: score}, answers: {questionId: score}}
        s.post("v1/simulation/training", r -> {
            JsonObject body = r.obj();
            JsonObject p = project(s, r.need("projectId", "缺少项目"));
            String examProjectId = r.q("examProjectId");
            JsonObject[] exam = examProjectId == null ? null : sittingProject(s, r, examProjectId);
            if (exam != null && (exam[0].get("status").getAsInt() != 1 || over(s, exam[0]))) {
                throw new StubError(400, "本场考试已结束");
            }
            JsonObject a = new JsonObject();
            a.addProperty("id", s.newId());
            a.addProperty("userId", r.userId());
            a.add("projectId", p.get("id"));
            a.addProperty("courseProjectId", r.q("courseProjectId"));
            a.addProperty("examProjectId", examProjectId);
            long end = System.currentTimeMillis();
            long start = body.has("startTime") ? body.get("startTime").getAsLong() : end;
            a.addProperty("startTime", start);
            a.addProperty("endTime", end);
            a.add("scores", body.has("scores") ? body.get("scores") : new JsonObject());
            a.add("answers", body.has("answers") ? body.get("answers") : new JsonObject());
            s.list(M, "attempts").add(a);
            int score = score(p, a);
            if (exam != null) {
                exam[1].addProperty("status", 1);
                exam[1].addProperty("score", score);
                exam[1].addProperty("startTime", start);
                exam[1].addProperty("endTime", end);
                boolean all = true;
                for (JsonElement e : exam[0].getAsJsonArray("projects")) {
                    all &= e.getAsJsonObject().get("status").getAsInt() != 0;
                }
                if (all) {
                    exam[0].addProperty("status", 2);
                    exam[0].addProperty("completedTime", end);
                }
            }
            JsonObject out = new JsonObject();
            out.add("id", a.get("id"));
            out.addProperty("score", score);
            return out;
        });
    }

    /** A small plain PNG for a picture material. */
    static byte[] picture() throws java.io.IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(320, 200, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new java.awt.Color(0x56A3F1));
        g.fillRect(0, 0, 320, 200);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static List<JsonObject> filter(JsonArray a, Predicate<JsonObject> p) {
        return StubServer.objects(a).stream().filter(p).collect(java.util.stream.Collectors.toList());
    }

    static JsonObject need(JsonArray a, String id, String message) {
        JsonObject o = StubServer.find(a, "id", id);
        if (o == null) {
            throw new StubError(404, message);
        }
        return o;
    }

    static JsonObject project(StubServer s, String id) {
        return need(s.list(M, "projects"), id, "案例不存在");
    }

    /** The user's attempts that match, oldest first, each with its number, score and time used. */
    static List<JsonObject> attempts(StubServer s, Req r, Predicate<JsonObject> which) {
        List<JsonObject> out = filter(s.list(M, "attempts"), a -> a.get("userId").getAsString().equals(r.userId()) && which.test(a));
        out.sort(Comparator.comparingLong(a -> a.get("startTime").getAsLong()));
        for (int i = 0; i < out.size(); i++) {
            JsonObject a = out.get(i).deepCopy();
            a.addProperty("num", i + 1);
            a.addProperty("validNum", out.size());
            a.addProperty("score", score(project(s, a.get("projectId").getAsString()), a));
            a.addProperty("timeUsed", (a.get("endTime").getAsLong() - a.get("startTime").getAsLong()) / 1000);
            a.addProperty("status", 1);
            out.set(i, a);
        }
        return out;
    }

    /** Records newest first, without the per-item detail. */
    static List<JsonObject> records(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            JsonObject a = list.get(i).deepCopy();
            a.remove("scores");
            a.remove("answers");
            out.add(a);
        }
        return out;
    }

    static JsonObject attempt(StubServer s, Req r) {
        for (JsonObject a : attempts(s, r, a -> true)) {
            if (a.get("id").getAsString().equals(r.param("id"))) {
                return a;
            }
        }
        throw new StubError(404, "训练记录不存在");
    }

    /** Sum of the scores the attempt got on the project's items and questions (each capped at its maximum). */
    static int score(JsonObject p, JsonObject a) {
        double sum = 0;
        for (JsonElement t : p.getAsJsonArray("items")) {
            for (JsonElement c : t.getAsJsonObject().getAsJsonArray("children")) {
                sum += got(c.getAsJsonObject(), a.getAsJsonObject("scores"));
            }
        }
        for (String k : new String[]{"beforeQuestions", "afterQuestions"}) {
            for (JsonElement q : p.getAsJsonArray(k)) {
                sum += got(q.getAsJsonObject(), a.getAsJsonObject("answers"));
            }
        }
        return (int) Math.round(sum);
    }

    static double got(JsonObject item, JsonObject scores) {
        String id = item.get("id").getAsString();
        double v = scores.has(id) ? scores.get(id).getAsDouble() : 0;
        return Math.max(0, Math.min(v, item.get("sumScore").getAsDouble()));
    }

    /** One attempt's result: topics with item scores, test questions, and per-topic rates against the average of all attempts. */
    static JsonObject result(StubServer s, Req r, JsonObject a) {
        JsonObject p = project(s, a.get("projectId").getAsString());
        JsonObject res = a.deepCopy();
        res.remove("scores");
        res.remove("answers");
        res.add("name", p.get("name"));
        res.add("projectNo", p.get("projectNo"));
        JsonArray topics = new JsonArray();
        JsonArray averages = new JsonArray();
        List<JsonObject> all = filter(s.list(M, "attempts"), x -> x.get("projectId").equals(p.get("id")));
        int order = 0;
        for (JsonElement te : p.getAsJsonArray("items")) {
            JsonObject t = te.getAsJsonObject();
            JsonObject topic = new JsonObject();
            topic.add("id", t.get("id"));
            topic.add("projectItemId", t.get("id"));
            topic.add("name", t.get("name"));
            topic.addProperty("order", ++order);
            JsonArray subs = new JsonArray();
            double got = 0;
            int max = 0;
            for (JsonElement ce : t.getAsJsonArray("children")) {
                JsonObject c = ce.getAsJsonObject();
                JsonObject child = new JsonObject();
                child.add("id", c.get("id"));
                child.add("projectItemId", c.get("id"));
                child.add("name", c.get("name"));
                double g = got(c, a.getAsJsonObject("scores"));
                child.addProperty("score", (int) g);
                child.add("sumScore", c.get("sumScore"));
                subs.add(child);
                got += g;
                max += c.get("sumScore").getAsInt();
            }
            topic.addProperty("score", got);
            topic.addProperty("sumScore", max);
            topic.add("subItemList", subs);
            topics.add(topic);
            double sumRate = 0;
            for (JsonObject x : all) {
                double g = 0;
                for (JsonElement ce : t.getAsJsonArray("children")) {
                    g += got(ce.getAsJsonObject(), x.getAsJsonObject("scores"));
                }
                sumRate += max == 0 ? 0 : g * 100 / max;
            }
            JsonObject avg = new JsonObject();
            avg.add("title", t.get("name"));
            avg.addProperty("averageScoreRate", all.isEmpty() ? 0 : (float) (sumRate / all.size()));
            avg.addProperty("currentScoreRate", max == 0 ? 0 : (float) (got * 100 / max));
            averages.add(avg);
        }
        res.add("itemList", topics);
        res.add("itemAverageScoreList", averages);
        for (String[] k : new String[][]{{"beforeQuestions", "beforeQuestionList"}, {"afterQuestions", "afterQuestionList"}}) {
            JsonArray qs = new JsonArray();
            for (JsonElement qe : p.getAsJsonArray(k[0])) {
                JsonObject q = qe.getAsJsonObject();
                JsonObject out = new JsonObject();
                out.addProperty("id", a.get("id").getAsString() + "-" + q.get("id").getAsString());
                out.add("questionId", q.get("id"));
                out.add("name", q.get("name"));
                double g = got(q, a.getAsJsonObject("answers"));
                out.addProperty("score", g);
                out.add("sumScore", q.get("sumScore"));
                out.addProperty("rightFlag", g >= q.get("sumScore").getAsDouble() ? 1 : 0);
                qs.add(out);
            }
            res.add(k[1], qs);
        }
        return res;
    }

    static int courseStatus(JsonObject c) {
        long now = System.currentTimeMillis();
        return now < c.get("startTime").getAsLong() ? 0 : now > c.get("endTime").getAsLong() ? 2 : 1;
    }

    /** A course as the student sees it: projects reaching their standard score count as standard. */
    static JsonObject course(StubServer s, Req r, JsonObject c, boolean detail) {
        if (!c.getAsJsonArray("students").contains(r.user.get("id"))) {
            throw new StubError(403, "您未参加该任务");
        }
        JsonObject out = c.deepCopy();
        out.remove("students");
        out.remove("projects");
        out.add("courseId", c.get("id"));
        out.addProperty("status", courseStatus(c));
        JsonArray projects = new JsonArray();
        int standard = 0;
        long learn = 0;
        for (JsonElement e : c.getAsJsonArray("projects")) {
            JsonObject cp = e.getAsJsonObject();
            JsonObject p = project(s, cp.get("projectId").getAsString());
            List<JsonObject> tries = attempts(s, r, a -> cp.get("id").getAsString().equals(str(a, "courseProjectId")));
            int best = tries.stream().mapToInt(a -> a.get("score").getAsInt()).max().orElse(0);
            boolean ok = !tries.isEmpty() && best >= cp.get("standardScore").getAsInt();
            standard += ok ? 1 : 0;
            JsonObject row = cp.deepCopy();
            row.add("courseProjectId", cp.get("id"));
            row.add("name", p.get("name"));
            row.add("coverUrl", p.get("coverUrl"));
            row.add("projectDescription", p.get("projectDescription"));
            row.addProperty("validNum", tries.size());
            row.addProperty("num", tries.size());
            row.addProperty("highestScore", best);
            row.addProperty("standardFlag", ok ? 1 : 0);
            for (JsonObject a : tries) {
                learn += a.get("timeUsed").getAsLong();
            }
            projects.add(row);
        }
        out.addProperty("projectNum", projects.size());
        out.addProperty("standardNum", standard);
        out.addProperty("notStandardNum", projects.size() - standard);
        out.addProperty("standardFlag", standard == projects.size() ? 1 : 0);
        out.addProperty("learnTime", learn / 60);
        if (detail) {
            out.add("projectList", projects);
        }
        return out;
    }

    static JsonObject mine(StubServer s, Req r, String id) {
        JsonObject se = need(s.list(M, "sittings"), id, "考试不存在");
        if (!se.get("userId").getAsString().equals(r.userId())) {
            throw new StubError(404, "考试不存在");
        }
        return se;
    }

    /** The sitting and the sitting's project with that id. */
    static JsonObject[] sittingProject(StubServer s, Req r, String id) {
        for (JsonObject se : StubServer.objects(s.list(M, "sittings"))) {
            JsonObject sp = StubServer.find(se.getAsJsonArray("projects"), "id", id);
            if (sp != null && se.get("userId").getAsString().equals(r.userId())) {
                return new JsonObject[]{se, sp};
            }
        }
        throw new StubError(404, "考试项目不存在");
    }

    /** Finished, or past its window or its duration. */
    static boolean over(StubServer s, JsonObject se) {
        JsonObject exam = need(s.list(M, "exams"), se.get("examId").getAsString(), "考试不存在");
        long now = System.currentTimeMillis();
        return se.get("status").getAsInt() == 2 || now > exam.get("examEndTime").getAsLong()
                || se.get("status").getAsInt() == 1 && now > se.get("startTime").getAsLong() + exam.get("examDuration").getAsLong() * 60000;
    }

    static JsonArray sittingProjects(StubServer s, JsonObject se) {
        JsonObject exam = need(s.list(M, "exams"), se.get("examId").getAsString(), "考试不存在");
        JsonArray out = new JsonArray();
        for (JsonElement e : se.getAsJsonArray("projects")) {
            JsonObject sp = e.getAsJsonObject().deepCopy();
            JsonObject ep = need(exam.getAsJsonArray("projects"), sp.get("examProjectId").getAsString(), "考试项目不存在");
            sp.add("projectId", ep.get("projectId"));
            sp.add("weight", ep.get("weight"));
            sp.add("order", ep.get("order"));
            sp.add("name", project(s, ep.get("projectId").getAsString()).get("name"));
            out.add(sp);
        }
        return out;
    }

    /** A sitting with its exam's fields, its score (weighted, or the average when weightType is 1) and, for the detail, its projects. */
    static JsonObject sitting(StubServer s, JsonObject se, boolean detail) {
        JsonObject exam = need(s.list(M, "exams"), se.get("examId").getAsString(), "考试不存在");
        JsonObject out = se.deepCopy();
        out.remove("projects");
        out.remove("completedTime");
        for (String k : new String[]{"examName", "description", "examDuration", "examStartTime", "examEndTime", "showScore", "weightType"}) {
            out.add(k, exam.get(k));
        }
        out.add("name", exam.get("examName"));
        JsonArray projects = sittingProjects(s, se);
        double sum = 0;
        for (JsonElement e : projects) {
            JsonObject p = e.getAsJsonObject();
            double v = p.has("score") ? p.get("score").getAsDouble() : 0;
            sum += exam.get("weightType").getAsInt() == 1 ? v / projects.size() : v * p.get("weight").getAsInt() / 100.0;
        }
        out.addProperty("score", Math.round(sum));
        out.addProperty("projectNum", projects.size());
        if (over(s, se) && se.get("status").getAsInt() != 2) {
            out.addProperty("status", 2);
        }
        if (detail) {
            out.add("trainingList", projects);
        }
        return out;
    }
}
