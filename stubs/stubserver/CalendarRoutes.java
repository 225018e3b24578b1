// Stand-in backend server: calendar routes (CalendarApis: modules, days with entries, a day's agenda; PersonalEventApis).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

/**
 * Modules (name, colour), the other modules' dated entries and the personal events live in
 * seed/calendar.json. Personal events are module "personal"; an event shows on every day it spans.
 * filterList (repeated) keeps only those modules; none means all.
 */
public class CalendarRoutes {

    private static final String M = "calendar";
    private static final String PERSONAL = "personal";

    static void register(StubServer s) {
        s.get("v1/schedule/filter", r -> s.list(M, "filters"));
        s.get("v1/schedule/calendar", r -> {
            LocalDate first = LocalDate.parse(r.need("month", "请选择月份") + "-01");
            TreeSet<String> days = new TreeSet<>();
            for (LocalDate d = first; d.getMonth() == first.getMonth(); d = d.plusDays(1)) {
                if (!agenda(s, r, d).isEmpty()) {
                    days.add(d.toString());
                }
            }
            return days;
        });
        s.get("v1/schedule/day", r -> agenda(s, r, LocalDate.parse(r.need("day", "请选择日期"))));
        s.post("v1/schedule", r -> {
            JsonObject e = new JsonObject();
            e.addProperty("id", s.newId());
            e.addProperty("userId", r.userId());
            fill(e, r);
            s.list(M, "events").add(e);
            return null;
        });
        s.put("v1/schedule/{id}", r -> {
            fill(event(s, r), r);
            return null;
        });
        s.get("v1/schedule/{id}", r -> {
            JsonObject e = event(s, r).deepCopy();
            e.remove("userId");
            return e;
        });
        s.delete("v1/schedule/{id}", r -> {
            s.list(M, "events").remove(event(s, r));
            return null;
        });
    }

    private static JsonObject event(StubServer s, Req r) {
        JsonObject e = StubServer.find(s.list(M, "events"), "id", r.param("id"));
        if (e == null || !r.userId().equals(e.get("userId").getAsString())) {
            throw new StubError(400, "日程不存在");
        }
        return e;
    }

    private static void fill(JsonObject e, Req r) {
        String name = r.need("name", "请输入标题");
        long start = Long.parseLong(r.need("startTime", "请选择开始时间"));
        long end = Long.parseLong(r.need("endTime", "请选择结束时间"));
        if (end < start) {
            throw new StubError(400, "结束时间不能早于开始时间");
        }
        e.addProperty("name", name);
        e.addProperty("allDayFlag", r.i("allDayFlag", 0));
        e.addProperty("startTime", start);
        e.addProperty("endTime", end);
        e.addProperty("description", r.q("description"));
    }

    private static LocalDateTime time(long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault());
    }

    /** The user's entries of the day in the chosen modules, by start time. */
    private static List<JsonObject> agenda(StubServer s, Req r, LocalDate day) {
        List<String> modules = r.qs("filterList");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : StubServer.objects(s.list(M, "filters"))) {
            String module = f.get("module").getAsString();
            if (!modules.isEmpty() && !modules.contains(module)) {
                continue;
            }
            for (JsonObject e : StubServer.objects(s.list(M, PERSONAL.equals(module) ? "events" : "entries"))) {
                if (!r.userId().equals(e.get("userId").getAsString())) {
                    continue;
                }
                String start;
                String end;
                boolean allDay;
                if (PERSONAL.equals(module)) {
                    LocalDateTime from = time(e.get("startTime").getAsLong());
                    LocalDateTime to = time(e.get("endTime").getAsLong());
                    if (day.isBefore(from.toLocalDate()) || day.isAfter(to.toLocalDate())) {
                        continue;
                    }
                    allDay = e.get("allDayFlag").getAsInt() == 1;
                    start = from.toLocalDate().equals(day) ? from.toLocalTime().toString().substring(0, 5) : "00:00";
                    end = to.toLocalDate().equals(day) ? to.toLocalTime().toString().substring(0, 5) : "23:59";
                } else {
                    if (!module.equals(e.get("module").getAsString()) || !day.toString().equals(e.get("day").getAsString())) {
                        continue;
                    }
                    allDay = false;
                    start = e.get("start").getAsString();
                    end = e.get("end").getAsString();
                }
                JsonObject item = new JsonObject();
                item.add("id", e.get("id"));
                item.addProperty("module", module);
                item.add("moduleName", f.get("name"));
                item.add("moduleColor", f.get("color"));
                item.add("name", e.get("name"));
                item.add("description", e.get("description"));
                item.add("label", e.get("label"));
                item.addProperty("startTime", allDay ? "00:00" : start);
                item.addProperty("timeRange", allDay ? "全天" : start + "-" + end);
                item.addProperty("timeTitle", allDay ? "全天" : LocalTime.parse(start).getHour() < 12 ? "上午" : "下午");
                out.add(item);
            }
        }
        out.sort(Comparator.comparing(i -> i.get("startTime").getAsString()));
        return out;
    }
}
