/*
 * Runs as one Robolectric test. TestApp.start() brings up MainActivity, show() captures the home
 * tab, a click on mineTab switches tabs, and show() captures again. Each capture draws the
 * window's decor view into a bitmap, which needs the native graphics mode to hold real pixels.
 */
package com.dalvovan.earpods;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dalvovan.earpods.view.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): launches the app from its launcher activity, follows it to MainActivity,
 * and writes what each tab shows to target/start-home.png and target/start-mine.png, printing its texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        MainActivity main = TestApp.start();
        show(main, "home");
        main.mineTab.performClick();
        show(main, "mine");
    }

    private static void show(MainActivity main, String name) throws Exception {
        // A condition that already holds makes idleUntil run the main looper once and return,
        // which flushes pending layout and posts before drawing.
        TestApp.idleUntil(() -> true);
        View root = main.getWindow().getDecorView();
        // The decor view's size follows the configured qualifiers: 411 by 891 dp at xxhdpi (3 px
        // per dp) gives 1233 by 2673 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        TestApp.collectTexts(root, texts);
        System.out.println("Shown on the " + name + " tab (" + png + "): " + texts);
        // A non-empty file shows the PNG was written; the image content itself is not checked.
        assertTrue(png.length() > 0);
    }
}
