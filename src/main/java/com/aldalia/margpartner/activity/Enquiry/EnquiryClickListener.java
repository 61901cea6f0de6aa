/*
 * Callback for a radio button choice, passing parent and item positions, check state, the button,
 * an id and a source string.
 */
package com.aldalia.margpartner.activity.Enquiry;

import android.widget.RadioButton;

public interface EnquiryClickListener {
    void enquiryClick(int parent_pos, int position, boolean isCheck, RadioButton radioButton, String id,String from);
}
