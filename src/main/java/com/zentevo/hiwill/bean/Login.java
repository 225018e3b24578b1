package com.zentevo.hiwill.bean;

/**
 * <pre>
 *     desc   : 登录结果: the token pair and the signed-in account
 * </pre>
 */
public class Login {
    private String token;
    private String refreshToken;
    private Account account;

    public String getToken() {
        return token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public Account getAccount() {
        return account;
    }
}
