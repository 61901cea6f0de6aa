/*
 * Each instance loads Roboto-Regular from assets/fonts when it is built and uses it as its
 * typeface; in the layout editor's edit mode the default font stays.
 */
package com.aldalia.margpartner.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

/** EditText drawn in the Roboto-Regular font from assets/fonts. */
public class MyEditText extends EditText {

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf"));
        }
    }
}
