// Stand-in backend server: OSCE exam routes (OSCEApis) and trial lecture routes (ProbationApis).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * OSCE exams, each student's station results and the trial lectures live in seed/osce.json. A station's
 * score is the sum of its grading items, the exam's the sum of the stations sat.
 */
public class OsceRoutes {

    private static final String M = "osce";

    static void register(StubServer s) {
        // tab 1 (to do): not started or in progress; tab 2 (finished): awaiting scores or scored
        s.get("v1/osce/exam", r -> {
            int tab = r.i("status", 1);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : StubServer.objects(s.list(M, "exams"))) {
                if ((e.get("status").getAsInt() <= 2) == (tab == 1)) {
                    out.add(e);
                }
            }
            return StubServer.page(out, r);
        });
        s.get("v1/osce/exam/{examId}", r -> exam(s, r.param("examId")));
        s.get("v1/osce/student/exam/{examId}", r -> {
            JsonObject exam = exam(s, r.param("examId"));
            JsonObject results = s.state(M).getAsJsonObject("results").getAsJsonObject(r.param("examId"));
            if (exam.get("status").getAsInt() != 4 || results == null || !results.has(r.userId())) {
                throw new StubError(400, "成绩尚未公布");
            }
            JsonArray items = new JsonArray();
            double total = 0;
            for (JsonObject station : StubServer.objects(results.getAsJsonArray(r.userId()))) {
                JsonObject item = station.deepCopy();
                double score = 0;
                double sum = 0;
                for (JsonObject g : StubServer.objects(station.getAsJsonArray("gradeList"))) {
                    score += g.get("score").getAsDouble();
                    sum += g.get("sumScore").getAsDouble();
                }
                if (station.get("missAnExamFlag").getAsInt() != 0) {
                    score = 0;
                }
                item.addProperty("score", score);
                item.addProperty("sumScore", sum);
                items.add(item);
                total += score;
            }
            JsonObject out = new JsonObject();
            out.addProperty("id", r.param("examId") + "-" + r.userId());
            out.addProperty("examId", r.param("examId"));
            out.addProperty("examName", exam.get("name").getAsString());
            out.addProperty("score", total);
            out.add("itemList", items);
            return out;
        });

        s.get("v1/probation/schedule", r -> probations(s, r, 5));
        s.get("v1/probation/schedule/completed", r -> probations(s, r, 6));
        s.get("v1/probation/schedule/canceled", r -> probations(s, r, 7));
    }

    private static JsonObject exam(StubServer s, String id) {
        JsonObject e = StubServer.find(s.list(M, "exams"), "id", id);
        if (e == null) {
            throw new StubError(404, "考试不存在");
        }
        return e;
    }

    private static JsonObject probations(StubServer s, Req r, int status) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : StubServer.objects(s.list(M, "probations"))) {
            if (p.get("status").getAsInt() == status) {
                out.add(p);
            }
        }
        return StubServer.page(out, r);
    }
}
