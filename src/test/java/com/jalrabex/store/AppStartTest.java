/*
 * Checks that the package's launch intent opens LoginActivity, that its visible texts include the
 * default login message, and saves a 1080 by 1920 PNG of the screen. Native graphics mode is what
 * lets draw paint real pixels into the bitmap.
 */
package com.jalrabex.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start: the launcher activity against the server stand-in, its texts printed and its
 * picture saved to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @After
    public void tearDown() {
        TestServer.stop();
    }

    @Test
    public void launcherShowsLoginPage() throws Exception {
        TestServer.start();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.jalrabex.store");
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        TestServer.idle();

        List<String> texts = new ArrayList<>();
        View root = activity.getWindow().getDecorView();
        collectTexts(root, texts);
        System.out.println("Screen texts: " + texts);
        assertTrue(texts.contains(activity.getString(R.string.login_default_message)));

        // Exact specs give the decor view a fixed 1080 by 1920 size before drawing, matching the
        // bitmap it is drawn into.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path, resolved against the working directory; the target folder must already
        // exist or FileOutputStream throws.
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen picture: " + file.getAbsolutePath());
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that is invisible or gone is skipped with its whole subtree, so hidden text is
        // never collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons count too, being TextView subclasses; empty texts are dropped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
