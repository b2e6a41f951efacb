/*
 * Starts HomeActivity with native graphics and waits for its first fragment to resume and the
 * background picture to load. It then prints every visible non-empty text in tree order and the
 * selected bottom tab's title, and draws the decor view into a PNG.
 */
package ru;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

import ru.ui.home.HomeActivity;

/**
 * Starts the app against the backend stand-in, prints what the first screen shows and saves it
 * to target/screenshot.png. Not a test (surefire skips it by name); run it with
 * mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws IOException {
        TestEnv.server();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // shown() is checked for null first, because no fragment may be in the container yet.
        TestEnv.waitFor(() -> TestEnv.shown(activity) != null && TestEnv.shown(activity).isResumed());
        ImageView background = activity.findViewById(R.id.iv_bg);
        // The layout may have no iv_bg, so a null view lets the wait pass.
        TestEnv.waitFor(() -> background == null || background.getDrawable() != null); // Glide's picture
        View root = activity.getWindow().getDecorView();
        print(root);
        BottomNavigationView navigation = activity.findViewById(R.id.bottom_navigation);
        System.out.println("tab: " + navigation.getMenu().findItem(navigation.getSelectedItemId()).getTitle());

        // Sized to the decor view's laid-out size; createBitmap throws if either side is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            // PNG is lossless, so the quality value 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screenshot.png");
    }

    private static void print(View view) {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        // Children are visited in index order, so the texts print depth-first as they sit in the
        // tree.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
