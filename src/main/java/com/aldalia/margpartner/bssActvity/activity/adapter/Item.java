/*
 * Builds a BaseItem from the given text and adds nothing else.
 */
package com.aldalia.margpartner.bssActvity.activity.adapter;

public class Item extends BaseItem {

    public Item(String text) {
        super(text);
    }

}
