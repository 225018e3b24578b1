/*
 * Serializable result of a scanned code: the code, a system name, an int type, a sign-out list,
 * and respModel, which is kept as an unparsed String.
 */
package com.zentevo.hiwill.bean;

import com.zentevo.hiwill.bean.item.ItemSignOut;

import java.io.Serializable;
import java.util.ArrayList;

public class Scan implements Serializable {
    private String code;
    private String systemName;
    private ArrayList<ItemSignOut> signOutList;
    private int type;//系统编号
    private String respModel;
    public String getCode() {
        return code;
    }

    public String getSystemName() {
        return systemName;
    }

    public ArrayList<ItemSignOut> getSignOutList() {
        return signOutList;
    }

    public int getType() {
        return type;
    }

    public String getRespModel() {
        return respModel;
    }
}
