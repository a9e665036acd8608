package com.pelnevio.psikhologiiavliianiia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import contentserver.ContentServer;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

/**
 * The host's part, for the start and the tests: the content-server stand-in with ConstantClass
 * pointed at it, Picasso's provider, and bounded waits on the main looper. Robolectric keeps
 * ConstantClass's static fields between tests, so each test starts from their first values.
 */
public abstract class Host {
    static final Map<Field, Object> FIRST_VALUES = new HashMap<>();

    static {
        try {
            for (Field field : ConstantClass.class.getFields()) {
                // Reads each field with null, so every public field of ConstantClass must be
                // static.
                FIRST_VALUES.put(field, field.get(null));
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    HttpServer server;

    @Before
    public void startHost() throws Exception {
        for (Map.Entry<Field, Object> entry : FIRST_VALUES.entrySet()) {
            // Values are restored before serve runs, because serve then overwrites adminka and
            // urlContent for this run.
            entry.getKey().set(null, entry.getValue());
        }
        // Creates Picasso's provider so that Picasso.get() has a context.
        Robolectric.setupContentProvider(PicassoProvider.class);
        serve(Paths.get("stubs/content"));
    }

    @After
    public void stopHost() {
        server.stop(0);
    }

    /** Serves the folder and points the app's server and feed addresses at it. */
    void serve(Path folder) throws Exception {
        // Stops the previous server, so only one runs and stopHost stops the current one.
        if (server != null) {
            server.stop(0);
        }
        // Port 0 takes a free port, which is read back on the next line.
        server = ContentServer.start(folder, 0);
        String address = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        ConstantClass.adminka = Base64.getEncoder().encodeToString(address.getBytes());
        ConstantClass.urlContent = Base64.getEncoder().encodeToString((address + "feed.json").getBytes());
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds of 10 ms looper time plus 5 ms real sleep: about 10 s simulated and
        // at least 5 s real. A timeout returns silently, so callers must assert afterwards.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
    }

    /** The item views that the list shows, in order (hidden ones left out). */
    static List<View> shown(RecyclerView list) {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).getVisibility() == View.VISIBLE) {
                views.add(list.getChildAt(i));
            }
        }
        return views;
    }

    /** The texts of the given view in each item. */
    static List<String> texts(List<View> items, int id) {
        List<String> texts = new ArrayList<>();
        for (View item : items) {
            texts.add(((TextView) item.findViewById(id)).getText().toString());
        }
        return texts;
    }
}
