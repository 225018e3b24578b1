/*
 * Holds the three parts of a temporary access credential, filled in when a reply is deserialized;
 * there are no setters, so callers can only read them.
 */
package com.zentevo.hiwill.bean;

/**
 * Temporary (STS) credentials for playing and downloading videos.
 */
public class AliyunCredential {
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }
}
