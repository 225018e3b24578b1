// Stand-in backend server: SMS routes (SMSApis: send and check codes, bind a phone).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;

/**
 * Codes are six random digits printed to the log instead of sent, valid for 5 minutes and used once.
 * Types: 1 login and 3 forgotten password need a registered phone; 2 register, 4 bind and 5 change phone
 * need a phone no other user holds.
 */
public class SmsRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final long VALID = 5 * 60 * 1000;

    static void register(StubServer s) {
        s.post("v1/sms", r -> {
            String mobile = r.need("mobile", "请输入手机号");
            if (!mobile.matches("\\d{11}")) {
                throw new StubError(400, "手机号格式不正确");
            }
            int type = r.i("type", 0);
            JsonObject holder = AccountRoutes.byMobile(s, mobile);
            if ((type == 1 || type == 3) && holder == null) {
                throw new StubError(1001, "该手机号未注册");
            }
            if (type == 2 && holder != null) {
                throw new StubError(1001, "该手机号已注册");
            }
            if (type == 4 || type == 5) {
                free(s, mobile, r.userId());
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            JsonObject sent = new JsonObject();
            sent.addProperty("code", code);
            sent.addProperty("type", type);
            sent.addProperty("time", System.currentTimeMillis());
            s.state("sms").add(mobile, sent);
            System.out.println("[stub] SMS to " + mobile + " (type " + type + "): code " + code);
            return null;
        }).open();
        s.post("v1/sms/check", r -> {
            String mobile = r.need("mobile", "请输入手机号");
            verify(s, mobile, r.q("code"));
            verified(s).addProperty(mobile, System.currentTimeMillis());
            return null;
        }).open();
        // open: the phone may be bound right after a login, before a token is stored
        s.put("v1/account/{id}/bind-mobile", r -> {
            JsonObject u = s.user(r.param("id"));
            if (u == null) {
                throw new StubError(1004, "用户不存在");
            }
            String mobile = r.need("mobile", "请输入手机号");
            verify(s, mobile, r.q("code"));
            free(s, mobile, u.get("id").getAsString());
            u.addProperty("mobile", mobile);
            u.addProperty("registrationId", r.q("registrationId"));
            return AccountRoutes.login(s, u);
        }).open();
    }

    /** Checks and uses up the code last sent to the phone. */
    static void verify(StubServer s, String mobile, String code) {
        JsonObject sms = s.state("sms");
        JsonObject sent = mobile == null || !sms.has(mobile) ? null : sms.getAsJsonObject(mobile);
        if (sent == null || code == null || !sent.get("code").getAsString().equals(code.trim())) {
            throw new StubError(1002, "验证码错误");
        }
        sms.remove(mobile);
        if (System.currentTimeMillis() - sent.get("time").getAsLong() > VALID) {
            throw new StubError(1002, "验证码已过期");
        }
    }

    /** Fails when another user than userId holds the phone. */
    static void free(StubServer s, String mobile, String userId) {
        JsonObject holder = AccountRoutes.byMobile(s, mobile);
        if (holder != null && !holder.get("id").getAsString().equals(userId)) {
            throw new StubError(1001, "该手机号已被绑定");
        }
    }

    private static JsonObject verified(StubServer s) {
        return s.state("smsVerified");
    }

    /**
     * The phone most recently checked with a code (the sealed reset request cannot be read); each check
     * allows one reset within the code's validity.
     */
    static String takeVerified(StubServer s) {
        String mobile = null;
        long at = 0;
        for (Map.Entry<String, JsonElement> e : verified(s).entrySet()) {
            if (e.getValue().getAsLong() > at) {
                mobile = e.getKey();
                at = e.getValue().getAsLong();
            }
        }
        if (mobile == null || System.currentTimeMillis() - at > VALID) {
            throw new StubError(1002, "请先验证手机号");
        }
        verified(s).remove(mobile);
        return mobile;
    }
}
