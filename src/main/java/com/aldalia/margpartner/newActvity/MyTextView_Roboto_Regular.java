package com.aldalia.margpartner.newActvity;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView drawn in the Roboto-Regular font from assets/fonts; the other font text views pass
 * their own font file.
 */
public class MyTextView_Roboto_Regular extends TextView {

    public MyTextView_Roboto_Regular(Context context, AttributeSet attrs) {
        this(context, attrs, "Roboto-Regular");
    }

    protected MyTextView_Roboto_Regular(Context context, AttributeSet attrs, String font) {
        super(context, attrs);
        if (!isInEditMode()) {
            setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + font + ".ttf"));
        }
    }
}
