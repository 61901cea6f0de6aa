package com.aldalia.margpartner.newActvity;

import android.content.Context;
import android.util.AttributeSet;

/** TextView drawn in the HelveticaNeue-Bold font from assets/fonts. */
public class TextViewHelveticaNeueBold extends MyTextView_Roboto_Regular {

    public TextViewHelveticaNeueBold(Context context, AttributeSet attrs) {
        super(context, attrs, "HelveticaNeue-Bold");
    }
}
