// Stand-in backend server: general routes (GeneralApis: banners, app version, VOD credentials).
package stubserver;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Releases and banners live in seed/general.json; the newest release's package is a small file the server
 * itself serves.
 */
public class GeneralRoutes {

    static void register(StubServer s) {
        s.get("v1/banner/{module}", r -> StubServer.objects(s.list("general", "banners")).stream()
                .filter(b -> b.get("module").getAsString().equals(r.param("module")))
                .sorted(Comparator.comparingInt(b -> b.get("order").getAsInt())).toList());
        s.get("v1/version", r -> {
            String platform = r.q("platform") == null ? "android" : r.q("platform");
            String current = r.q("version") == null ? "0" : r.q("version");
            List<JsonObject> releases = StubServer.objects(s.list("general", "releases")).stream()
                    .filter(v -> v.get("platform").getAsString().equals(platform))
                    .sorted((a, b) -> compare(b.get("version").getAsString(), a.get("version").getAsString())).toList();
            JsonObject v = new JsonObject();
            boolean newer = !releases.isEmpty() && compare(releases.get(0).get("version").getAsString(), current) > 0;
            v.addProperty("newVersionExist", newer);
            v.addProperty("upgradeShowFlag", newer);
            if (newer) {
                JsonObject latest = releases.get(0);
                String file = "hiwill-student-" + latest.get("version").getAsString() + ".apk";
                if (!s.hasFile(file)) {
                    s.putFile(file, apk(file));
                }
                // forced when the running version is below the oldest one still supported
                v.addProperty("forcedUpgradeFlag", compare(current, latest.get("minVersion").getAsString()) < 0);
                v.add("newVersion", latest.get("version"));
                v.add("description", latest.get("description"));
                v.addProperty("downloadUrl", r.fileUrl(file));
                v.addProperty("downloadFlag", 1);
            }
            return v;
        }).open();
        s.get("v1/credentials/vod", r -> {
            JsonObject c = new JsonObject();
            c.addProperty("accessKeyId", "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
            c.addProperty("accessKeySecret", UUID.randomUUID().toString().replace("-", ""));
            c.addProperty("securityToken", UUID.randomUUID().toString() + UUID.randomUUID());
            c.addProperty("expiration", System.currentTimeMillis() + 3600 * 1000);
            return c;
        });
    }

    /** Compares dotted version numbers ("3.0.10" > "3.0.9"). */
    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    /** A small zip standing in for an app package. */
    static byte[] apk(String name) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("release.txt"));
            zip.write(("stand-in package " + name + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }
}
