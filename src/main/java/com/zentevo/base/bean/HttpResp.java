package com.zentevo.base.bean;

/**
 * Reply envelope of every Retrofit API: {"code": 0, "message": "...", "data": T}; code 0 is success.
 */
public class HttpResp<T> {
    private int code;
    private String message;
    private T data;

    public HttpResp() {
    }

    public HttpResp(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
