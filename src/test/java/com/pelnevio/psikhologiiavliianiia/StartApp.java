package com.pelnevio.psikhologiiavliianiia;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): Robolectric creates Metrica from the manifest and launches the main screen
 * against the content-server stand-in; once the feed, the apps and their images have arrived, the
 * screen is saved to target/screen.png and the titles the two lists show are printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends Host {

    @Test
    public void start() throws Exception {
        logiiavliianiiaActivity activity = Robolectric.buildActivity(logiiavliianiiaActivity.class).setup().get();
        RecyclerView feed = activity.recyclerViewMain;
        RecyclerView apps = activity.recyclerViewNav;
        // Waits until both lists show their downloaded images, not merely their rows.
        waitFor(() -> arrived(feed) && arrived(apps));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // Picasso's fade-in

        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative, so a target folder must exist under the working directory.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Feed: " + texts(shown(feed), R.id.textTitle));
        System.out.println("Other apps: " + texts(shown(apps), R.id.textView));
        System.out.println("Screen saved to target/screen.png");
    }

    /**
     * True once the list has rows and every shown row's image is Picasso's own drawable, which a
     * delivered load sets instead of the placeholder.
     */
    static boolean arrived(RecyclerView list) {
        if (list.getChildCount() == 0) {
            return false;
        }
        for (View item : shown(list)) {
            ImageView image = item.findViewById(R.id.imageView);
            // Compared by name because Picasso's PicassoDrawable is not public; the placeholder is
            // set as a plain drawable.
            if (!image.getDrawable().getClass().getSimpleName().equals("PicassoDrawable")) {
                return false;
            }
        }
        return true;
    }
}
