/*
 * Renders the launcher screen without a device. Robolectric sets up Options with native graphics,
 * so drawing the decor view into a bitmap yields real pixels, and a recursive walk prints every
 * visible text that is not empty.
 */
package com.soltevel.rbi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start: runs the launcher activity Options under Robolectric, prints what its screen
 * shows and saves the screen as target/options.png. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Options options = Robolectric.setupActivity(Options.class);
        View screen = options.getWindow().getDecorView();
        System.out.println("Screen of " + options.getTitle() + ":");
        print(screen, "  ");
        // The decor view already has its laid-out size here; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The relative path needs a target folder under the working directory, or opening the
        // stream fails.
        try (FileOutputStream png = new FileOutputStream("target/options.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("Saved target/options.png (" + screen.getWidth() + "x" + screen.getHeight() + ")");
    }

    private static void print(View view, String indent) {
        // A hidden or gone view is skipped with all its children. The indent stays the same at
        // every depth, so the printed list is flat.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(indent + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i), indent);
    }
}
