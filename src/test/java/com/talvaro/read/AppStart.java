package com.talvaro.read;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.talvaro.read.ui.activity.GuideActivity;
import com.talvaro.read.ui.activity.SetSexActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * README's start command (not part of the test suite): starts the book-server stand-in, then the
 * app from its launcher through the splash (and, on this first launch, the guide) to the main
 * screen, prints what that screen shows and saves a picture of it to target/main-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        Activity screen = launchApp();
        while (!(screen instanceof MainActivity)) {
            if (screen instanceof GuideActivity) {
                ViewPager pages = screen.findViewById(R.id.guide_vp);
                pages.setCurrentItem(pages.getAdapter().getCount() - 1);
                click(screen, R.id.start_tv);
            } else if (screen instanceof SetSexActivity) {
                click(screen, R.id.break_iv);
            }
            screen = follow();
        }
        View root = screen.getWindow().getDecorView();
        await("the store tab to fill", () -> textOf(root).contains("今日推荐"));
        System.out.println("\n=== " + screen.getClass().getSimpleName() + " (book server at " + server.url() + ") ===");
        System.out.println(textOf(root));
        try {
            Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(picture));
            File file = new File("target/main-screen.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture: " + file.getAbsolutePath());
        } catch (RuntimeException | UnsatisfiedLinkError e) {
            System.out.println("No picture on this machine: " + e);
        }
    }
}
