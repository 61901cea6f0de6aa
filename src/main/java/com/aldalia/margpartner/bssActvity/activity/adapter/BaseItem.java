/*
 * Holds a menu entry with a name that the constructor sets and setmName can change. It also holds
 * menu text, status, ID and app menu ID strings, each set through a plain setter.
 */
package com.aldalia.margpartner.bssActvity.activity.adapter;

public class BaseItem {
    String menu;
    String menustatus;
    String menuid;
    String AppMenuID;
    private String mName;
    public BaseItem(String name) {
        this.mName = name;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getAppMenuID() {
        return AppMenuID;
    }

    public void setAppMenuID(String appMenuId) {
        AppMenuID = appMenuId;
    }

    /**
     * Returns the same field as getmName, the name given to the constructor or to setmName.
     */
    public String getName() {
        return mName;
    }

    /**
     * @return menu
     */
    public String getMenu() {return menu;}

    /**
     * @param menu
     */
    public void setMenu(String menu) {this.menu = menu;}

    /**
     * @return menustatus
     */
    public String getMenustatus() {
        return menustatus;
    }

    /**
     * @param menustatus
     */
    public void setMenustatus(String menustatus) {this.menustatus = menustatus;}

    /**
     * @return menuid
     */
    public String getMenuid() { return menuid;  }

    /**
     * @param menuid
     */
    public void setMenuid(String menuid) { this.menuid = menuid; }


}
