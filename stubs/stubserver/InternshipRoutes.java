// Stand-in backend server: internship rotation routes (InternshipApis) and the older rotation schedule (ScheduleApis).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Each student's rotation lives in seed/internship.json. Checking in on arrival enters the department; leaving
 * needs case reports, the teaching evaluation and the reflection, then marks the department left. The grade
 * screen shows the department's grades with the evaluation the student submitted.
 */
public class InternshipRoutes {

    private static final String M = "internship";

    static void register(StubServer s) {
        s.get("v1/internship/schedule", r -> schedule(s, r));
        s.get("v1/schedule", r -> schedule(s, r));
        s.patch("v1/internship/schedule/{id}/entry-dept", r -> entry(s, r, r.param("id")));
        s.patch("v1/schedule/entry-dept", r -> entry(s, r, r.need("scheduleId", "缺少排班")));
        s.get("v1/internship/schedule/{id}/leave-dept", r -> exitInfo(s, r, rotation(s, r, r.param("id"))));
        s.post("v1/internship/schedule/{scheduleId}/case-report", r -> {
            JsonObject exit = exit(s, rotation(s, r, r.param("scheduleId")));
            Req.Part file = r.parts.get("file");
            if (file == null || file.data().length == 0) {
                throw new StubError(400, "请选择图片");
            }
            if (exit.getAsJsonArray("caseReportList").size() >= 9) {
                throw new StubError(400, "最多上传9张病案");
            }
            String id = s.newId();
            String name = "case-" + id + "-" + (file.filename() == null ? "image.jpg" : file.filename());
            s.putFile(name, file.data());
            JsonObject item = new JsonObject();
            item.addProperty("id", id);
            item.addProperty("reportUrl", name);
            exit.getAsJsonArray("caseReportList").add(item);
            return Map.of("id", id, "url", r.fileUrl(name));
        });
        s.delete("v1/internship/case-report/{id}", r -> {
            for (Map.Entry<String, JsonElement> e : s.state(M).getAsJsonObject("exits").entrySet()) {
                JsonArray list = e.getValue().getAsJsonObject().getAsJsonArray("caseReportList");
                JsonObject item = StubServer.find(list, "id", r.param("id"));
                if (item != null) {
                    rotation(s, r, e.getKey());
                    list.remove(item);
                    return null;
                }
            }
            throw new StubError(404, "病案不存在");
        });
        s.put("v1/internship/schedule/{scheduleId}", r -> {
            JsonObject exit = exit(s, rotation(s, r, r.param("scheduleId")));
            String value = r.need("value", "请输入出科小结");
            if (value.length() > 500) {
                throw new StubError(400, "出科小结不能超过500字");
            }
            exit.addProperty("studentLeaveEvaluate", value);
            return null;
        });
        s.post("v1/internship/schedule/{scheduleId}/leave-dept/evaluation", r -> {
            JsonObject exit = exit(s, rotation(s, r, r.param("scheduleId")));
            JsonObject scores = new JsonObject();
            for (JsonElement e : r.body.getAsJsonArray()) {
                JsonObject one = e.getAsJsonObject();
                String id = one.get("evaluationId").getAsString();
                int score = one.get("score").getAsInt();
                if (StubServer.find(s.list(M, "evaluationItems"), "id", id) == null || score < 0 || score > 10) {
                    throw new StubError(400, "评价项目有误");
                }
                scores.addProperty(id, score);
            }
            if (scores.size() != s.list(M, "evaluationItems").size()) {
                throw new StubError(400, "请完成全部评价项目");
            }
            exit.add("scores", scores);
            return null;
        });
        s.patch("v1/internship/schedule/{scheduleId}/leave-dept", r -> {
            JsonObject rot = rotation(s, r, r.param("scheduleId"));
            JsonObject info = exitInfo(s, r, rot);
            if (rot.get("deptStatus").getAsInt() != 2 || rot.get("leaveDeptFlag").getAsInt() != 1) {
                throw new StubError(400, "当前不可申请出科");
            }
            if (info.getAsJsonArray("caseReportList").size() == 0 || info.get("teacherEvaluationFlag").getAsInt() == 0
                    || info.get("studentLeaveEvaluateFlag").getAsInt() == 0) {
                throw new StubError(400, "请先完善出科信息");
            }
            rot.addProperty("deptStatus", 3);
            rot.addProperty("leaveDeptFlag", 0);
            rot.addProperty("leaveDeptDate", System.currentTimeMillis());
            return null;
        });
        s.get("v1/internship/schedule/{id}/leave-dept/score", r -> {
            JsonObject rot = rotation(s, r, r.param("id"));
            JsonObject grade = s.state(M).getAsJsonObject("grades").getAsJsonObject(rot.get("id").getAsString());
            if (grade == null) {
                throw new StubError(400, "暂无出科成绩");
            }
            JsonObject out = grade.deepCopy();
            out.addProperty("id", rot.get("id").getAsString());
            out.add("teacherEvaluationList", exitInfo(s, r, rot).get("teacherEvaluationList"));
            return out;
        });
    }

    private static JsonArray rotations(StubServer s, Req r) {
        JsonObject all = s.state(M).getAsJsonObject("rotations");
        if (!all.has(r.userId())) {
            all.add(r.userId(), new JsonArray());
        }
        return all.getAsJsonArray(r.userId());
    }

    private static JsonObject rotation(StubServer s, Req r, String id) {
        JsonObject rot = StubServer.find(rotations(s, r), "id", id);
        if (rot == null) {
            throw new StubError(404, "排班不存在");
        }
        return rot;
    }

    /**
     * Status 0 no rotation yet, 1 not started, 2 in a department now, 3 between departments, 4 all finished;
     * the tutor is the current department's, all tutors those of the whole rotation.
     */
    private static JsonObject schedule(StubServer s, Req r) {
        JsonArray list = rotations(s, r);
        long now = System.currentTimeMillis();
        JsonObject current = null;
        long first = Long.MAX_VALUE;
        long last = 0;
        Map<String, JsonElement> tutors = new LinkedHashMap<>();
        for (JsonObject rot : StubServer.objects(list)) {
            long start = rot.get("startDate").getAsLong();
            long end = rot.get("endDate").getAsLong();
            first = Math.min(first, start);
            last = Math.max(last, end);
            if (start <= now && now <= end) {
                current = rot;
            }
            if (rot.has("tutorRespModel")) {
                tutors.put(rot.getAsJsonObject("tutorRespModel").get("id").getAsString(), rot.get("tutorRespModel"));
            }
        }
        int status = list.size() == 0 ? 0 : now < first ? 1 : current != null ? 2 : now > last ? 4 : 3;
        JsonObject out = new JsonObject();
        out.addProperty("status", status);
        out.add("scheduleList", list);
        if (current != null) {
            out.add("currentSchedule", current);
            out.add("tutor", current.get("tutorRespModel"));
        }
        JsonArray all = new JsonArray();
        tutors.values().forEach(all::add);
        out.add("allTutorList", all);
        return out;
    }

    private static Object entry(StubServer s, Req r, String id) {
        JsonObject rot = rotation(s, r, id);
        String address = r.need("address", "定位失败，请重新定位");
        double latitude = Double.parseDouble(r.need("latitude", "定位失败，请重新定位"));
        double longitude = Double.parseDouble(r.need("longitude", "定位失败，请重新定位"));
        if (rot.get("deptStatus").getAsInt() != 1 || rot.get("entryDeptFlag").getAsInt() != 1) {
            throw new StubError(400, "当前不可入科签到");
        }
        rot.addProperty("deptStatus", 2);
        rot.addProperty("entryDeptFlag", 0);
        rot.addProperty("leaveDeptFlag", 1);
        rot.addProperty("entryDeptDate", System.currentTimeMillis());
        rot.addProperty("entryDeptAddress", address);
        rot.addProperty("entryDeptLatitude", latitude);
        rot.addProperty("entryDeptLongitude", longitude);
        return null;
    }

    private static JsonObject exit(StubServer s, JsonObject rot) {
        JsonObject exits = s.state(M).getAsJsonObject("exits");
        String id = rot.get("id").getAsString();
        if (!exits.has(id)) {
            JsonObject e = new JsonObject();
            e.add("caseReportList", new JsonArray());
            exits.add(id, e);
        }
        return exits.getAsJsonObject(id);
    }

    /** The leaving form: case reports (as URLs), the evaluation items with the scores given, the reflection. */
    private static JsonObject exitInfo(StubServer s, Req r, JsonObject rot) {
        JsonObject exit = exit(s, rot);
        JsonObject out = new JsonObject();
        out.addProperty("id", rot.get("id").getAsString());
        JsonArray cases = new JsonArray();
        for (JsonObject c : StubServer.objects(exit.getAsJsonArray("caseReportList"))) {
            JsonObject one = c.deepCopy();
            one.addProperty("scheduleId", rot.get("id").getAsString());
            String name = c.get("reportUrl").getAsString();
            if (!s.hasFile(name)) {
                s.putFile(name, ActiveRoutes.PNG);
            }
            one.addProperty("reportUrl", r.fileUrl(name));
            cases.add(one);
        }
        out.add("caseReportList", cases);
        JsonObject scores = exit.getAsJsonObject("scores");
        JsonArray items = new JsonArray();
        for (JsonObject item : StubServer.objects(s.list(M, "evaluationItems"))) {
            JsonObject one = item.deepCopy();
            one.addProperty("score", scores == null ? 0 : scores.get(item.get("id").getAsString()).getAsInt());
            items.add(one);
        }
        out.add("teacherEvaluationList", items);
        out.addProperty("teacherEvaluationFlag", scores == null ? 0 : 1);
        String reflection = exit.has("studentLeaveEvaluate") ? exit.get("studentLeaveEvaluate").getAsString() : null;
        out.addProperty("studentLeaveEvaluate", reflection);
        out.addProperty("studentLeaveEvaluateFlag", reflection == null ? 0 : 1);
        return out;
    }
}
