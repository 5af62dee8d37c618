/*
 * Runs the app's first screen under Robolectric and records what it shows. The texts of all
 * visible TextViews go to standard output in tree order, and the window is rendered into a PNG.
 * The 360x640 dp qualifier at xhdpi gives a screen of 720x1280 pixels, and native graphics mode
 * makes drawing produce real pixels.
 */
package com.brivavio.mainapp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivavio.mainapp.activity.register.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import backend.Backend;

/**
 * Starts the app as its host would: the backend stand-in, then MainActivity; prints the texts on
 * screen and draws it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // Backend.start comes first, so anything the activity asks of the backend during setup
        // finds it running.
        Backend.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        StringBuilder out = new StringBuilder("Screen of MainActivity:\n");
        texts(root, out);
        System.out.println(out);
        // The bitmap takes its size from the decor view as setup laid it out; ARGB_8888 keeps full
        // color for the PNG.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The quality value 100 has no effect on PNG, which is lossless. FileOutputStream throws
        // if the target directory does not exist.
        try (FileOutputStream file = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
        }
        System.out.println("Screenshot: target/screen.png");
    }

    private static void texts(View view, StringBuilder out) {
        // A hidden or gone view is skipped together with all its children, even children marked
        // visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out; each text goes on its own line with two spaces of indent.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
