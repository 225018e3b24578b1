// Stand-in for the Aliyun player's VidSts (video id + STS credentials).
package com.aliyun.player.source;

/**
 * Media given by video id with temporary credentials. Without the vendor's play-info service,
 * a vid that is itself a URL, or the path of a file on the device (a downloaded lesson), is
 * played as is; any other vid is put into the URL template of the system property
 * {@code aliyun.vod.url} ("{vid}" replaced, or the vid appended).
 */
public class VidSts {
    private String vid;
    private String title;
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String quality;
    private boolean forceQuality;

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getVid() {
        return vid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public void setQuality(String quality, boolean forceQuality) {
        this.quality = quality;
        this.forceQuality = forceQuality;
    }

    /**
     * The URL this vid plays from, or null when none can be made.
     */
    public String resolveUrl() {
        if (vid == null || vid.isEmpty()) {
            return null;
        }
        if (vid.contains("://") || new java.io.File(vid).isFile()) {
            return vid;
        }
        String template = System.getProperty("aliyun.vod.url");
        if (template == null || template.isEmpty()) {
            return null;
        }
        return template.contains("{vid}") ? template.replace("{vid}", vid) : template + vid;
    }
}
