package com.aldalia.margpartner.newActvity;

import android.content.Context;
import android.util.AttributeSet;

/** TextView drawn in the Roboto-Black font from assets/fonts. */
public class MyTextView_Roboto_Black extends MyTextView_Roboto_Regular {

    public MyTextView_Roboto_Black(Context context, AttributeSet attrs) {
        super(context, attrs, "Roboto-Black");
    }
}
