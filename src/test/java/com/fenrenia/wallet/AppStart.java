/*
 * Starts a WalletServer on the test port and follows the app from its launcher to the last screen
 * it reaches. It prints that screen's class and visible texts, then draws the window into a PNG
 * under target.
 */
package com.fenrenia.wallet;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.api.TestServer;
import server.WalletServer;

/**
 * The start: runs the server stand-in and the launcher, prints the screen the app reaches and
 * its texts, and writes a screenshot to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        WalletServer server = TestServer.start();
        try {
            // Follows each started activity from SplashScreen until a screen starts no other, and
            // returns that last screen.
            Activity screen = Screens.start();
            View root = screen.getWindow().getDecorView();
            System.out.println("Screen: " + screen.getClass().getName());
            for (String text : Screens.texts(root)) {
                System.out.println("  " + text);
            }
            // The decor view is measured and laid out at exactly 1080 by 2340 pixels before it is
            // drawn, so the bitmap has that size whatever the Robolectric window reported.
            int width = 1080;
            int height = 2340;
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/start.png");
            // Creates the target folder when it is missing.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file.getAbsolutePath());
        } finally {
            // In finally so the port is released even when a step above throws.
            server.stop();
        }
    }
}
