/*
 * Single-method callback interface; implementers receive an int position through onBottomReached.
 */
package com.aldalia.margpartner.leadmanagement.interfaces;

public interface OnBottomReachedListener {

    void onBottomReached(int position);

}
