package com.aldalia.margpartner.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Regular;

/** TextView drawn in the Roboto-Regular font from assets/fonts. */
public class MyTextView extends MyTextView_Roboto_Regular {

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs, "Roboto-Regular");
    }
}
