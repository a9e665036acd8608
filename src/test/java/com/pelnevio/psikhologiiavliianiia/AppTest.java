/*
 * Robolectric tests that drive the main screen and the bonus screen against a local content
 * server, which Host starts from stubs/content before each test. They check the feed list, the
 * drawer's apps list, the ads and links the feed's category sets, the offline alert and the
 * interstitial interval. The ad and analytics libraries here only write log lines, so the tests
 * read what was requested through ShadowLog. Host restores ConstantClass's fields before each
 * test. serve can swap in an empty, missing or edited answer, and it must be called before launch.
 */
package com.pelnevio.psikhologiiavliianiia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Native graphics mode gives real decoded bitmaps, so the image test can read a pixel value.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTest extends Host {
    /**
     * The package that the analytics events and the bonus URL end with.
     */
    static final String PACKAGE = "com.pelnevio.psikhologiiavliianiia";

    /**
     * Holds the folders written by serve(feed, apps); JUnit deletes them after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Launches the main screen and waits until the feed, then the apps list, have been answered. */
    static logiiavliianiiaActivity launch() throws InterruptedException {
        logiiavliianiiaActivity activity = Robolectric.buildActivity(logiiavliianiiaActivity.class).setup().get();
        // One of the two labels becomes visible once the apps answer has been handled, whether or
        // not it listed any apps. If waitFor gives up after its rounds it returns quietly, so the
        // assertions that follow report the failure.
        waitFor(() -> activity.textViewApps.getVisibility() == View.VISIBLE
                || activity.textViewNoApps.getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame lays the lists out
        return activity;
    }

    /** Serves the given feed (null: none, so 404) and apps answers. */
    void serve(String feed, String apps) throws Exception {
        // A fresh folder on each call, so a test that serves twice in a loop never reuses the
        // previous files.
        Path root = folder.newFolder().toPath();
        // The apps answer is always written, at api/get_apps. The feed goes to feed.json, which
        // Host points the feed address at.
        Files.writeString(Files.createDirectory(root.resolve("api")).resolve("get_apps"), apps);
        // With no feed.json the server answers 404. An empty string is written as a zero-length
        // file, which is served as 200 with no body.
        if (feed != null) {
            Files.writeString(root.resolve("feed.json"), feed);
        }
        // Restarts the server on a new port and repoints ConstantClass's addresses, so any
        // activity launched before this call still uses the old server.
        serve(root);
    }

    /**
     * Collects the messages logged under one tag, in order, so tests can check what the logging
     * libraries were asked to do.
     */
    static List<String> log(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void startReportsLaunchAndTheToggleOpensTheDrawer() throws Exception {
        // Checked before any activity is built, so the launch event must come from application
        // startup.
        assertTrue(log("YandexMetrica").contains("reportEvent Запуск приложения " + PACKAGE));
        logiiavliianiiaActivity activity = Robolectric.buildActivity(logiiavliianiiaActivity.class).setup().get();
        assertEquals("Психология влияния", activity.toolbar.getTitle().toString());
        // Clicks every ImageButton child of the toolbar; this is how the navigation toggle is
        // reached.
        for (int i = 0; i < activity.toolbar.getChildCount(); i++) {
            if (activity.toolbar.getChildAt(i) instanceof ImageButton) {
                activity.toolbar.getChildAt(i).performClick();
            }
        }
        waitFor(() -> {
            // computeScroll advances the drawer's slide, so isDrawerOpen can turn true during the
            // wait.
            activity.drawerLayout.computeScroll();
            return activity.drawerLayout.isDrawerOpen(GravityCompat.START);
        });
        // Repeated after the wait because waitFor does not fail on timeout.
        assertTrue(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void feedListsEachPostWithItsImage() throws Exception {
        logiiavliianiiaActivity activity = launch();
        // The three posts come from stubs/content/feed.json, in the order the feed lists them.
        List<View> posts = shown(activity.recyclerViewMain);
        assertEquals(List.of("Принцип взаимного обмена", "Социальное доказательство", "Дефицит"),
                texts(posts, R.id.textTitle));
        assertEquals("То, чего мало или что скоро исчезнет, кажется нам ценнее.",
                texts(posts, R.id.textDescription).get(2));
        ImageView image = posts.get(2).findViewById(R.id.imageView);
        // Waits for the loaded image rather than the placeholder; the top-left pixel of the loaded
        // bitmap is expected to be rgb(21, 101, 192).
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0) == Color.rgb(21, 101, 192));
        assertEquals(Color.rgb(21, 101, 192), ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void categorySetsTheAdsAndLinksAndTheBannersGoIntoAdViewL() throws Exception {
        logiiavliianiiaActivity activity = launch();
        // Read after launch because Host reset these fields before the test; the category of the
        // served feed turns all four flags on and sets both URLs and an interval of 2.
        assertTrue(ConstantClass.ads && ConstantClass.adsAdmob && ConstantClass.adsStartApp && ConstantClass.bonus);
        assertEquals("https://developer.example.com/apps", ConstantClass.urlDeveloper);
        assertEquals("https://bonus.example.com/?app=", ConstantClass.urlBonus);
        assertEquals(2, ConstantClass.interInterval);
        // The AdMob banner is expected first and the StartApp banner second in linearLayout.
        assertTrue(activity.linearLayout.getChildAt(0) instanceof AdView);
        assertTrue(activity.linearLayout.getChildAt(1) instanceof Banner);
        assertTrue(log("AdMob").contains("interstitial loadAd ca-app-pub-0000000000000000/2222222222"));
        assertTrue(log("StartApp").contains("init 200000001 returnAds true"));
        // An English device shows no bonus button, even with the bonus on.
        assertEquals(View.GONE, launch().buttonBonus.getVisibility());
    }

    @Test
    public void drawerListsTheAppsAndATapOpensTheMarketOrThePlayPage() throws Exception {
        logiiavliianiiaActivity activity = launch();
        List<View> apps = shown(activity.recyclerViewNav);
        assertEquals(List.of("Основы риторики", "Язык тела"), texts(apps, R.id.textView)); // the third has no package
        assertEquals(View.VISIBLE, activity.textViewApps.getVisibility());
        assertEquals(View.GONE, activity.textViewNoApps.getVisibility());

        // No resolution check is active yet, so the market intent is recorded as started.
        apps.get(0).performClick();
        assertEquals("market://details?id=com.example.ritorika",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // From here an intent nothing resolves is not started. The market link therefore fails,
        // and the second tap is expected to open the Play web page, which resolves only through
        // the browser entry registered below.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no market app
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=com.example.iazyktela"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        apps.get(1).performClick();
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());

        // A row hidden for the app without a package shows again when scrolling reuses it for one with a package.
        Navigationlogiiavliianiia adapter = (Navigationlogiiavliianiia) activity.recyclerViewNav.getAdapter();
        // createViewHolder and bindViewHolder are called directly, without layout. Binding
        // position 2, which has no package, and then position 0 on the same holder mimics
        // scrolling reusing a row.
        Navigationlogiiavliianiia.MainHolder holder = adapter.createViewHolder(activity.recyclerViewNav, 0);
        adapter.bindViewHolder(holder, 2);
        adapter.bindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.linearLayout.getVisibility());
    }

    @Test
    public void moreOpensTheDeveloperLink() throws Exception {
        logiiavliianiiaActivity activity = launch();
        activity.buttonMore.performClick();
        // The More button opens urlDeveloper exactly as the category set it.
        assertEquals("https://developer.example.com/apps", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    @Config(qualifiers = "ru")
    public void bonusButtonOnARussianDeviceOpensTheBonusPage() throws Exception {
        assertEquals(View.GONE, launch().buttonBonus.getVisibility()); // the bonus was still off in onCreate
        // The second launch sees the bonus flag that the first launch's feed turned on, because
        // ConstantClass keeps it between activities.
        logiiavliianiiaActivity activity = launch();
        assertEquals(View.VISIBLE, activity.buttonBonus.getVisibility());
        activity.buttonBonus.performClick();
        // Built from the intent the button started, so the bonus screen receives whatever that
        // intent carried.
        Activitylogiiavliianiia bonus = Robolectric.buildActivity(Activitylogiiavliianiia.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        String url = "https://bonus.example.com/?app=" + PACKAGE;
        // The loaded URL is urlBonus with the package appended.
        assertEquals(url, shadowOf(bonus.webView).getLastLoadedUrl());
        assertTrue(log("YandexMetrica").contains("reportEvent Загрузка вьюхи бонуса в прилу " + PACKAGE));
        assertEquals(View.VISIBLE, bonus.progressBarView.getVisibility());
        // The WebView loads nothing under Robolectric, so onPageFinished is called by hand to hide
        // the progress bar and show the page.
        shadowOf(bonus.webView).getWebViewClient().onPageFinished(bonus.webView, url);
        assertEquals(View.GONE, bonus.progressBarView.getVisibility());
        assertEquals(View.VISIBLE, bonus.webView.getVisibility());

        // With an empty bonus URL, the bonus screen is expected to finish itself during setup.
        ConstantClass.urlBonus = "";
        assertTrue(Robolectric.buildActivity(Activitylogiiavliianiia.class).setup().get().isFinishing());
    }

    @Test
    public void offlineScreensShowTheAlertThatRetriesOrCloses() {
        Context context = RuntimeEnvironment.getApplication();
        // An inactive default network makes both screens see no connection when they are created.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setDefaultNetworkActive(false);
        logiiavliianiiaActivity main = Robolectric.buildActivity(logiiavliianiiaActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // idle() lets the effects of the negative click run before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
        // Each screen shows the same alert, and its positive button recreates the activity,
        // destroying the current instance.
        for (Class<? extends Activity> screen : List.of(logiiavliianiiaActivity.class, Activitylogiiavliianiia.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("Нет подключения к интернету",
                    ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
            alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.isDestroyed()); // recreated
        }
    }

    @Test
    public void backPressesOnEitherScreenShowTheInterstitialsAtTheInterval() throws Exception {
        logiiavliianiiaActivity activity = launch();
        // With interInterval 2, this first back press leaves counterInter at 2 and shows no
        // StartApp ad.
        activity.onBackPressed();
        assertEquals(2, ConstantClass.counterInter);
        assertFalse(log("StartApp").contains("showAd"));
        // The back press on the bonus screen shows the StartApp ad and leaves the counter at 1, so
        // the counter is shared by both screens through ConstantClass.
        Robolectric.buildActivity(Activitylogiiavliianiia.class).setup().get().onBackPressed();
        assertTrue(log("StartApp").contains("showAd"));
        assertEquals(1, ConstantClass.counterInter);
    }

    @Test
    public void emptyOrFailingAnswersLeaveNoListAndTheNoAppsLabel() throws Exception {
        // null serves no feed (a 404) and "" serves an empty 200 body. Either way no alert shows
        // and the feed list gets no adapter. With an empty apps array, only the no-apps label is
        // visible.
        for (String feed : new String[] {null, ""}) {
            serve(feed, "{\"apps\": []}");
            logiiavliianiiaActivity activity = launch();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertNull(activity.recyclerViewMain.getAdapter());
            assertEquals(View.VISIBLE, activity.textViewNoApps.getVisibility());
            assertEquals(View.GONE, activity.textViewApps.getVisibility());
        }
    }

    @Test
    public void partialFeedKeepsThePostsBeforeTheBadOneAndSwitchedOffAdsStayOut() throws Exception {
        // Starts from the stub feed and edits it: AdMob is turned off, the StartApp id is emptied,
        // and the second post loses its title.
        JSONObject feed = new JSONObject(Files.readString(Path.of("stubs/content/feed.json")));
        feed.getJSONObject("category").put("admob_ads", false).put("startapp", "");
        feed.getJSONArray("posts").getJSONObject(1).remove("news_title");
        serve(feed.toString(), Files.readString(Path.of("stubs/content/api/get_apps")));
        logiiavliianiiaActivity activity = launch();
        // Only the post before the one without a title is listed, so the posts after it are
        // dropped as well.
        assertEquals(List.of("Принцип взаимного обмена"), texts(shown(activity.recyclerViewMain), R.id.textTitle));
        // With both ad networks off, no banner is added to linearLayout.
        assertEquals(0, activity.linearLayout.getChildCount());
        // Nothing is logged under AdMob or StartApp, so no interstitial or init call was made
        // either.
        assertTrue(log("AdMob").isEmpty() && log("StartApp").isEmpty());
    }
}
