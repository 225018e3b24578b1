/*
 * Builds a request signature for OkHttp requests. getAllParams merges URL query parameters and a
 * JSON-object body into a key-sorted map and serializes it. sign then hashes timestamp + params +
 * appSecret with SHA-256, appends salt and applies MD5 to the result. A body that is not a JSON
 * object replaces the whole parameter string with its raw text.
 */
package com.zentevo.base.util.encrypt;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

/**
 * 网络加密
 */
@SuppressWarnings("all")
public class SignUtil {
    private static final String TAG = "SignUtil";

    /**
     * No HTML escaping keeps characters such as < and = literal. The lazy number policy keeps
     * numbers as written, so 1 stays 1 rather than becoming 1.0, and the JSON matches the body the
     * server sees.
     */
    private static final Gson GSON = new GsonBuilder()
            .disableHtmlEscaping()//关闭即不使用默认的HTML转义机制
            .setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER)//不使用双精度数字
            .create();

    public static String sign(Request request, String xTimestamp, String appSecret, String salt) throws IOException {
        String generateSign = getAllParams(request);
        Log.d(TAG, "generateSign: params === " + generateSign);
        // Concatenation order is timestamp (empty if missing), then params, then appSecret, e.g.
        // "123" + {"a":"1"} + secret.
        generateSign = (TextUtils.isEmpty(xTimestamp) ? "" : xTimestamp) + generateSign + appSecret;
        String encrypted = SHA256Util.getSHA256Str(generateSign);
        encrypted += salt;
        encrypted = MD5Util.encrypt(encrypted);
        return encrypted;
    }

    /**
     * 获取请求的完整参数
     *
     * @param request 请求
     * @return 完整参数
     * @throws IOException
     */
    public static String getAllParams(Request request) throws IOException {
        // TreeMap orders keys alphabetically, so the JSON does not depend on request order; body
        // keys overwrite URL keys with the same name.
        SortedMap<String, Object> params = new TreeMap<>();

        // 请求地址后面的参数
        Map<String, Object> urlParams = getUrlParams(request);
        if (urlParams != null && urlParams.size() > 0) params.putAll(urlParams);

        // 请求体的参数
        String bodyParams;
        Object body;
        if (!request.method().equals("GET")) {
            bodyParams = request.headers().get("Content-Type");
            // GET requests and multipart bodies are not read, so only URL parameters are signed
            // for them.
            if (bodyParams != null && bodyParams.contains("multipart/form-data")) body = null;
            else body = getBodyParams(request);
        } else body = null;
        if (body != null) {
            // A JSON-object body is merged in. Any other non-empty body text is returned as-is,
            // and the URL parameters are left out.
            if (body instanceof Map) {
                Map<String, Object> map = (Map) body;
                params.putAll(map);
            } else if (body instanceof String) return body.toString();
        }

        // An empty map serializes as {}.
        return GSON.toJson(params);
    }

    /**
     * 请求体中的参数
     *
     * @param request 请求
     * @return 参数
     * @throws IOException
     */
    public static Object getBodyParams(Request request) throws IOException {
        RequestBody body = request.body();
        // A length of zero means nothing to sign; an unknown length (-1) is still read.
        if (body == null || body.contentLength() == 0) return null;
        Buffer requestBuffer = new Buffer();
        body.writeTo(requestBuffer);

        // Lines are joined without separators, so line breaks in the body are absent from the
        // signed text.
        BufferedReader in = new BufferedReader(new InputStreamReader(requestBuffer.inputStream()));
        StringBuilder result = new StringBuilder();
        String line;
        while ((line = in.readLine()) != null) result.append(line);
        requestBuffer.clear();
        requestBuffer.close();

        Object params = result.toString();
        if (TextUtils.isEmpty((String) params)) return null;
        try {
            // When the text does not parse as a JSON object, Gson throws and the raw string is
            // returned instead.
            params = GSON.fromJson((String) params, new TypeToken<Map<String, Object>>() {
            }.getType());
        } catch (JsonSyntaxException ignore) {
            // 不是Map类型则返回String
        }

        return params;
    }

    /**
     * url后面的参数
     *
     * @param request 请求
     * @return 参数
     * @throws UnsupportedEncodingException
     */
    public static Map<String, Object> getUrlParams(Request request) throws UnsupportedEncodingException {
        String query = request.url().query();
        if (TextUtils.isEmpty(query)) return null;
        query = URLDecoder.decode(query, "utf-8");
        String[] split = query.split("&");
        Map<String, Object> map = new HashMap<>();
        for (String s : split) {
            // Splits at the first '=', so "a=b=c" gives key a and value "b=c"; for a repeated key
            // the last one wins.
            int i = s.indexOf("=");
            map.put(s.substring(0, i), s.substring(i + 1));
        }
        return map;
    }

}
