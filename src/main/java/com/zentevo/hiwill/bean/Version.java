package com.zentevo.hiwill.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Update-check reply mapped by Gson: three booleans from the keys newVersionExist, upgradeShowFlag
 * and forcedUpgradeFlag, plus a download URL, version text and description.
 */
public class Version {
    @SerializedName("newVersionExist")
    private boolean newVersionExist;
    @SerializedName("upgradeShowFlag")
    private boolean upgradeShow;
    @SerializedName("forcedUpgradeFlag")
    private boolean forcedUpgrade;
    private String downloadUrl;
    private int downloadFlag;//版本更新包是否可以访问:1>可以
    private String newVersion;
    private String description;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public boolean isNewVersionExist() {
        return newVersionExist;
    }

    public boolean isUpgradeShow() {
        return upgradeShow;
    }

    public boolean isForcedUpgrade() {
        return forcedUpgrade;
    }

    public String getDescription() {
        return description;
    }

    public boolean isDownload() {
        // Only exactly 1 gives true; 0, which is the default when the key is missing, or any other
        // value gives false.
        return downloadFlag == 1;
    }
}
