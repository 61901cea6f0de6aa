/*
 * Launches the app from its launcher under Robolectric, prints the visible text of the first
 * screen and saves a PNG of it. print() walks the view tree depth-first. The decor view is then
 * drawn into an ARGB bitmap and compressed to a file. NATIVE graphics mode makes draw produce real
 * pixels, and the qualifiers fix the window at 480 by 800 dp at mdpi, which gives the decor view
 * its size.
 */
package com.aldalia.margpartner;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): starts the replacement server, launches the app from its launcher
 * under Robolectric, prints the first screen's visible texts and writes target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class ShowFirstScreen extends AppTestBase {

    @Test
    public void show() throws Exception {
        // The decor view covers the whole window, title bar included, not only the content.
        View root = launch().getWindow().getDecorView();
        print(root);
        // createBitmap throws on a zero width or height, so this relies on the window having been
        // laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screenshots/start.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void print(View view) {
        // Both INVISIBLE and GONE views are skipped, together with their whole subtrees.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts are TextViews too, so their text prints as well; empty texts are
        // left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
