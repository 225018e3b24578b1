/*
 * Read-only data for one button entry: an id and code, several image and link URLs, a count, an
 * order and a title, each exposed through a getter with no logic.
 */
package com.zentevo.hiwill.bean.item;

public class ItemButton {
    private String id;
    private String code;
    private String coverUrl;
    /**
     * Held beside coverUrl as a separate field; neither getter falls back to the other when one of
     * them is null.
     */
    private String largeCoverUrl;
    
    private String downloadUrl;
    private String iconUrl;
    private int num;
    private int order;
    private String title;
    private String url;
    private String schemeUrl;

    public String getId() {
        return id;
    }

    public String getLargeCoverUrl() {
        return largeCoverUrl;
    }

    public String getCode() {
        return code;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getNum() {
        return num;
    }

    public int getOrder() {
        return order;
    }

    public String getSchemeUrl() {
        return schemeUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
