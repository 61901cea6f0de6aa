package com.aldalia.margpartner.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Regular;

/** TextView drawn in the Roboto-Medium font from assets/fonts. */
public class MyTextView_One extends MyTextView_Roboto_Regular {

    public MyTextView_One(Context context, AttributeSet attrs) {
        super(context, attrs, "Roboto-Medium");
    }
}
