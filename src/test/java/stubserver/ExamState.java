/*
 * Static reads of the exam and course state a StubServer's ExamRoutes and CourseRoutes keep. Each
 * read holds the server's monitor while it collects, and returns the stored JsonObjects
 * themselves, in new lists where it builds one.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * What the exam and course routes hold, for tests that check what the app changed.
 */
public final class ExamState {
    /**
     * Only static accessors, so no instances.
     */
    private ExamState() {
    }

    public static JsonObject exam(StubServer s, String id) {
        synchronized (s) {
            return ExamRoutes.of(s).exams.get(id);
        }
    }

    public static JsonObject exercise(StubServer s, String name) {
        synchronized (s) {
            // Returns the first exercise named name in the map's iteration order, or null when
            // none matches.
            return ExamRoutes.of(s).exercises.values().stream()
                    .filter(e -> e.get("name").getAsString().equals(name)).findFirst().orElse(null);
        }
    }

    public static List<JsonObject> follows(StubServer s, String groupId) {
        synchronized (s) {
            List<JsonObject> out = new ArrayList<>();
            // Keeps the follows whose categoryId equals groupId, preserving their order.
            ExamRoutes.of(s).follows.forEach(f -> {
                if (f.get("categoryId").getAsString().equals(groupId)) out.add(f);
            });
            return out;
        }
    }

    public static List<String> groupNames(StubServer s) {
        synchronized (s) {
            List<String> out = new ArrayList<>();
            // One name per group, in the groups map's iteration order.
            ExamRoutes.of(s).groups.values().forEach(g -> out.add(g.get("name").getAsString()));
            return out;
        }
    }

    public static JsonObject content(StubServer s, String id) {
        synchronized (s) {
            return CourseRoutes.of(s).contents.get(id);
        }
    }

    public static JsonObject test(StubServer s, String id) {
        synchronized (s) {
            return CourseRoutes.of(s).tests.get(id);
        }
    }
}
