/*
 * Adds a settable integer level to a BaseItem built from text; the level is 0 until setLevel is
 * called.
 */
package com.aldalia.margpartner.bssActvity.activity.adapter;

public class GroupItem extends BaseItem {

    private int mLevel = 0;

    public GroupItem(String text) {
        super(text);
    }

    public void setLevel(final int level) {
        this.mLevel = level;
    }

    public int getLevel() {
        return this.mLevel;
    }

}
