// Stand-in backend server: attendance routes (AttendApis: today's rule and records, sign in/out, redo, past days).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;

/**
 * Rules (work periods, weekdays, allowed places and distance) and sign records live in seed/attend.json.
 * A sign goes to the first period of today not yet signed out: sign-in first, then sign-out. It is refused
 * farther than the rule's distance from every place; late sign-ins and early sign-outs get status 2.
 */
public class AttendRoutes {

    private static final String M = "attend";

    static void register(StubServer s) {
        s.get("v1/attendance/rule", r -> today(s, r));
        s.post("v1/attendance/record", r -> {
            JsonObject rule = rule(s, r);
            LocalDate today = LocalDate.now();
            int period = -1;
            String type;
            if (rule == null) {
                type = find(s, r, today, -1, "in") == null ? "in" : "out";
            } else {
                int next = next(s, r, rule, today);
                if (next < 0) {
                    throw new StubError(400, "今日考勤已完成");
                }
                period = next / 2;
                type = next % 2 == 0 ? "in" : "out";
            }
            JsonObject rec = new JsonObject();
            rec.addProperty("id", s.newId());
            rec.addProperty("userId", r.userId());
            rec.addProperty("date", today.toString());
            rec.addProperty("period", period);
            rec.addProperty("type", type);
            fill(rule, rec, r);
            s.list(M, "records").add(rec);
            return today(s, r);
        });
        s.put("v1/attendance/record/{id}", r -> {
            JsonObject rec = StubServer.find(s.list(M, "records"), "id", r.param("id"));
            if (rec == null || !r.userId().equals(rec.get("userId").getAsString())
                    || !LocalDate.now().toString().equals(rec.get("date").getAsString())) {
                throw new StubError(400, "只能更新今日的打卡记录");
            }
            fill(rule(s, r), rec, r);
            return today(s, r);
        });
        s.get("v1/attendance/record", r -> {
            LocalDate date = LocalDate.parse(r.need("date", "请选择日期"));
            JsonObject rule = rule(s, r);
            JsonArray out = new JsonArray();
            if (rule == null) {
                JsonObject in = find(s, r, date, -1, "in");
                if (in != null) {
                    JsonObject day = new JsonObject();
                    day.addProperty("dateStatus", 0);
                    history(day, "signIn", in);
                    history(day, "signOff", find(s, r, date, -1, "out"));
                    out.add(day);
                }
            } else if (!date.isBefore(LocalDate.parse(rule.get("since").getAsString()))) {
                if (!workday(rule, date)) {
                    JsonObject day = new JsonObject();
                    day.addProperty("dateStatus", 2);
                    out.add(day);
                }
                JsonArray periods = workday(rule, date) ? rule.getAsJsonArray("periods") : new JsonArray();
                for (int i = 0; i < periods.size(); i++) {
                    JsonObject p = periods.get(i).getAsJsonObject();
                    JsonObject day = new JsonObject();
                    day.addProperty("dateStatus", 1);
                    day.addProperty("startTime", millis(date, p.get("start").getAsString()));
                    day.addProperty("endTime", millis(date, p.get("end").getAsString()));
                    day.addProperty("endTimeStr", "");
                    history(day, "signIn", find(s, r, date, i, "in"));
                    history(day, "signOff", find(s, r, date, i, "out"));
                    out.add(day);
                }
            }
            return out;
        });
    }

    /** The rule the user follows, or null. */
    private static JsonObject rule(StubServer s, Req r) {
        for (JsonObject rule : StubServer.objects(s.list(M, "rules"))) {
            if (rule.getAsJsonArray("userIds").contains(r.user.get("id"))) {
                return rule;
            }
        }
        return null;
    }

    private static boolean workday(JsonObject rule, LocalDate date) {
        return ("," + rule.get("weekdays").getAsString() + ",").contains("," + date.getDayOfWeek().getValue() + ",");
    }

    private static long millis(LocalDate date, String hhmm) {
        return date.atTime(LocalTime.parse(hhmm)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static JsonObject find(StubServer s, Req r, LocalDate date, int period, String type) {
        for (JsonObject rec : StubServer.objects(s.list(M, "records"))) {
            if (r.userId().equals(rec.get("userId").getAsString()) && date.toString().equals(rec.get("date").getAsString())
                    && rec.get("period").getAsInt() == period && type.equals(rec.get("type").getAsString())) {
                return rec;
            }
        }
        return null;
    }

    /** Next sign of today: 2 * period + (0 in, 1 out), or -1 when every period is signed out. */
    private static int next(StubServer s, Req r, JsonObject rule, LocalDate today) {
        if (!workday(rule, today)) {
            return -1;
        }
        JsonArray periods = rule.getAsJsonArray("periods");
        for (int i = 0; i < periods.size(); i++) {
            if (find(s, r, today, i, "out") == null) {
                return 2 * i + (find(s, r, today, i, "in") == null ? 0 : 1);
            }
        }
        return -1;
    }

    /** Writes the sent place into the record, checked against the rule's places, with the time and status. */
    private static void fill(JsonObject rule, JsonObject rec, Req r) {
        double lat = Double.parseDouble(r.need("latitude", "定位失败"));
        double lng = Double.parseDouble(r.need("longitude", "定位失败"));
        long now = System.currentTimeMillis();
        int status = 1;
        if (rule != null) {
            double nearest = Double.MAX_VALUE;
            for (JsonElement e : rule.getAsJsonArray("locationList")) {
                JsonObject place = e.getAsJsonObject();
                nearest = Math.min(nearest, distance(lat, lng, place.get("latitude").getAsDouble(), place.get("longitude").getAsDouble()));
            }
            if (nearest > rule.get("validDistance").getAsInt()) {
                throw new StubError(400, "未进入考勤范围");
            }
            JsonObject p = rule.getAsJsonArray("periods").get(rec.get("period").getAsInt()).getAsJsonObject();
            long delay = rule.get("signDelay").getAsLong() * 60000;
            LocalDate date = LocalDate.parse(rec.get("date").getAsString());
            boolean in = "in".equals(rec.get("type").getAsString());
            boolean late = in ? now > millis(date, p.get("start").getAsString()) + delay
                    : now < millis(date, p.get("end").getAsString()) - delay;
            status = late ? 2 : 1;
        }
        rec.addProperty("address", r.q("address"));
        rec.addProperty("latitude", lat);
        rec.addProperty("longitude", lng);
        rec.addProperty("distance", r.i("distance", 0));
        rec.addProperty("deviceId", r.q("deviceId"));
        rec.addProperty("recordTime", now);
        rec.addProperty("status", status);
    }

    /** Metres between two points (haversine). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6378137.0 * Math.asin(Math.sqrt(a));
    }

    private static JsonObject record(JsonObject rec) {
        if (rec == null) {
            return null;
        }
        JsonObject out = new JsonObject();
        out.add("id", rec.get("id"));
        out.add("address", rec.get("address"));
        out.add("recordTime", rec.get("recordTime"));
        out.add("status", rec.get("status"));
        return out;
    }

    /** Sign fields of a past day: status 3 when there is no record. */
    private static void history(JsonObject day, String prefix, JsonObject rec) {
        day.addProperty(prefix + "Status", rec == null ? 3 : rec.get("status").getAsInt());
        if (rec != null) {
            day.add(prefix + "Address", rec.get("address"));
            day.add(prefix + "RecordTime", rec.get("recordTime"));
            day.add(prefix + "Latitude", rec.get("latitude"));
            day.add(prefix + "Longitude", rec.get("longitude"));
            day.add(prefix + "Distance", rec.get("distance"));
        }
    }

    /** Today's Attend: the rule, a row per period with its records, and which sign comes next. */
    private static JsonObject today(StubServer s, Req r) {
        JsonObject rule = rule(s, r);
        LocalDate today = LocalDate.now();
        JsonObject a = new JsonObject();
        JsonArray rows = new JsonArray();
        if (rule == null) {
            JsonObject in = find(s, r, today, -1, "in");
            JsonObject row = new JsonObject();
            row.addProperty("recordFlag", 1);
            row.add("signInRecord", record(in));
            row.add("signOutRecord", record(find(s, r, today, -1, "out")));
            rows.add(row);
            a.addProperty("attendanceFlag", 0);
            a.addProperty("signFlag", in == null ? 1 : 2);
        } else {
            JsonObject shown = rule.deepCopy();
            shown.remove("userIds");
            shown.remove("periods");
            shown.remove("since");
            JsonArray periods = workday(rule, today) ? rule.getAsJsonArray("periods") : new JsonArray();
            for (int i = 0; i < periods.size(); i++) {
                JsonObject p = periods.get(i).getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("recordFlag", 0);
                row.addProperty("startTime", millis(today, p.get("start").getAsString()));
                row.addProperty("endTime", millis(today, p.get("end").getAsString()));
                row.addProperty("startTimeStr", "");
                row.addProperty("endTimeStr", "");
                row.add("signInRecord", record(find(s, r, today, i, "in")));
                row.add("signOutRecord", record(find(s, r, today, i, "out")));
                row.add("locationList", rule.get("locationList"));
                row.add("validDistance", rule.get("validDistance"));
                rows.add(row);
            }
            int next = next(s, r, rule, today);
            a.addProperty("attendanceFlag", 1);
            a.addProperty("signFlag", next < 0 ? 0 : next % 2 + 1);
            a.add("attendanceRule", shown);
        }
        a.add("attendanceRecordList", rows);
        return a;
    }
}
