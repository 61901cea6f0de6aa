package com.aldalia.margpartner.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Regular;

/** TextView drawn in the Roboto-Bold font from assets/fonts. */
public class MyTextView_Three extends MyTextView_Roboto_Regular {

    public MyTextView_Three(Context context, AttributeSet attrs) {
        super(context, attrs, "Roboto-Bold");
    }
}
