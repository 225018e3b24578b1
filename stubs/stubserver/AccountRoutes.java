// Stand-in backend server: account routes (AccountApis: login, register, password reset, phone, institution).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;

/**
 * Users and institutions live in seed/account.json. Password logins carry RSA-sealed credentials that
 * nobody can open here, so any well-formed sealed value logs in the account named by "loginUser".
 */
public class AccountRoutes {

    static void register(StubServer s) {
        s.post("v1/account/register", r -> {
            String mobile = r.need("mobile", "请输入手机号");
            String password = r.need("password", "请输入密码");
            SmsRoutes.verify(s, mobile, r.q("code"));
            if (byMobile(s, mobile) != null) {
                throw new StubError(1001, "该手机号已注册");
            }
            JsonObject u = new JsonObject();
            u.addProperty("id", s.newId());
            u.addProperty("account", mobile);
            u.addProperty("mobile", mobile);
            u.addProperty("nickname", "用户" + mobile.substring(mobile.length() - 4));
            u.addProperty("password", password);
            u.addProperty("pushSwitch", 1);
            u.add("institutionIds", new JsonArray());
            s.list("account", "users").add(u);
            return null;
        }).open();
        s.post("v1/account/password/forgot", r -> {
            sealed(r.q("value"), "参数错误");
            String mobile = SmsRoutes.takeVerified(s);
            JsonObject u = byMobile(s, mobile);
            if (u == null) {
                throw new StubError(1001, "该手机号未注册");
            }
            u.addProperty("passwordChangedAt", System.currentTimeMillis());
            return null;
        }).open();
        s.post("v1/account/login/shortcut", r -> {
            String mobile = r.need("mobile", "请输入手机号");
            SmsRoutes.verify(s, mobile, r.q("code"));
            JsonObject u = byMobile(s, mobile);
            if (u == null) {
                throw new StubError(1001, "该手机号未注册");
            }
            u.addProperty("registrationId", r.q("registrationId"));
            return login(s, u);
        }).open();
        s.post("v1/account/login", r -> {
            sealed(r.q("credentials"), "账号或密码错误");
            return login(s, s.user(s.state("account").get("loginUser").getAsString()));
        }).open();
        s.patch("v1/account/logout", r -> {
            s.revoke(r.token);
            return null;
        });
        s.put("v1/account/mobile", r -> {
            String mobile = r.need("mobile", "请输入手机号");
            SmsRoutes.verify(s, mobile, r.q("code"));
            SmsRoutes.free(s, mobile, r.userId());
            r.user.addProperty("mobile", mobile);
            return null;
        });
        s.put("v1/account/{id}/switch", r -> {
            JsonObject ins = institution(s, r.param("id"));
            if (ins == null || !r.user.getAsJsonArray("institutionIds").contains(ins.get("id"))) {
                throw new StubError(1003, "您不是该机构的学员");
            }
            r.user.add("institutionId", ins.get("id"));
            return login(s, r.user);
        });
    }

    /** Rejects a value that is not a Base64 RSA-1024 ciphertext (whole 128-byte blocks). */
    static void sealed(String value, String message) {
        try {
            int n = value == null ? 0 : Base64.getMimeDecoder().decode(value).length;
            if (n > 0 && n % 128 == 0) {
                return;
            }
        } catch (IllegalArgumentException ignored) {
            // not Base64
        }
        throw new StubError(1000, message);
    }

    static JsonObject byMobile(StubServer s, String mobile) {
        return StubServer.find(s.list("account", "users"), "mobile", mobile);
    }

    static JsonObject institution(StubServer s, String id) {
        return StubServer.find(s.list("account", "institutions"), "id", id);
    }

    /** The user's current institution, or null. */
    static JsonObject currentInstitution(StubServer s, JsonObject user) {
        JsonElement id = user.get("institutionId");
        return id == null || id.isJsonNull() ? null : institution(s, id.getAsString());
    }

    /** The Account bean of a user. */
    static JsonObject account(StubServer s, JsonObject u) {
        JsonObject a = new JsonObject();
        for (String k : new String[]{"id", "account", "mobile", "nickname", "email", "gender", "birthday", "avatarUrl", "pushSwitch"}) {
            if (u.has(k)) {
                a.add(k, u.get(k));
            }
        }
        JsonObject current = currentInstitution(s, u);
        a.addProperty("institutionName", current == null ? null : current.get("institutionName").getAsString());
        JsonArray list = new JsonArray();
        for (JsonElement id : u.getAsJsonArray("institutionIds")) {
            JsonObject ins = institution(s, id.getAsString());
            JsonObject item = new JsonObject();
            item.add("id", ins.get("id"));
            item.add("institutionName", ins.get("institutionName"));
            item.add("logoUrl", ins.get("logoUrl"));
            item.addProperty("choice", ins == current ? 1 : 0);
            list.add(item);
        }
        a.add("multiInsAccountList", list);
        return a;
    }

    /** The Login bean: a new token pair and the account. */
    static JsonObject login(StubServer s, JsonObject u) {
        StubServer.Session session = s.issue(u.get("id").getAsString());
        JsonObject l = new JsonObject();
        l.addProperty("token", session.token());
        l.addProperty("refreshToken", session.refreshToken());
        l.add("account", account(s, u));
        return l;
    }
}
