package com.aldalia.margpartner.newActvity;

import android.content.Context;
import android.util.AttributeSet;

/** TextView drawn in the Roboto-Medium font from assets/fonts. */
public class MyTextView_Roboto_Medium extends MyTextView_Roboto_Regular {

    public MyTextView_Roboto_Medium(Context context, AttributeSet attrs) {
        super(context, attrs, "Roboto-Medium");
    }
}
