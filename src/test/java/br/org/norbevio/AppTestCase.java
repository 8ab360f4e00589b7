/*
 * Base class for Robolectric tests that drive the whole app. setUpHost saves the default time
 * zones and locale, makes background tasks run at once, prepares the application shadow and starts
 * a MockWebServer. It also puts the server's URL in the system property that ApiClient reads, and
 * tearDownHost undoes all of this. Subclasses call startApp after their own setup, then use the
 * helpers to idle the main looper, wait for network results, click tabs and read rows and texts.
 */
package br.org.norbevio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.MockWebServer;

import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts MainActivity as the app's host does, with the content API answered by a MockWebServer.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected MockWebServer server;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    /**
     * Both the java.util and the Joda defaults are saved, because Joda keeps its own default zone
     * apart from TimeZone.getDefault.
     */
    private TimeZone zone;
    private DateTimeZone jodaZone;
    private Locale locale;

    @Before
    public void setUpHost() throws Exception {
        zone = TimeZone.getDefault();
        jodaZone = DateTimeZone.getDefault();
        locale = Locale.getDefault();
        // LoadJsonTask's background work runs at once; its result still goes through the looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Application app = RuntimeEnvironment.getApplication();
        // Marks that service action as unbindable, so any attempt to bind it fails at once.
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET);
        server = new MockWebServer();
        server.start();
        // Set before startApp so the app's ApiClient picks up the server's URL when it builds its
        // adapter.
        System.setProperty("conteudo.api.url", contentApiUrl());
    }

    /** Where the app finds the content API: this test's MockWebServer. */
    protected String contentApiUrl() {
        // The URL for path / ends with a slash, which Retrofit requires of a base URL.
        return server.url("/").toString();
    }

    @After
    public void tearDownHost() throws Exception {
        // Cleared first so that no later test sees the URL of a server that has been shut down.
        System.clearProperty("conteudo.api.url");
        server.shutdown();
        TimeZone.setDefault(zone);
        DateTimeZone.setDefault(jodaZone);
        Locale.setDefault(locale);
    }

    protected MainActivity startApp() {
        // setup() runs create, start, post-create, resume and visible; idle then runs whatever
        // those steps queued on the main looper.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        // Allows 10 seconds. The condition is checked after each idle, so results posted to the
        // main looper are seen.
        long end = System.currentTimeMillis() + 10000;
        idle();
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            // The sleep gives the server and network threads time to deliver before the looper is
            // drained again.
            Thread.sleep(20);
            idle();
        }
    }

    protected void clickTab(int tabId) {
        // idle drains the click's work so the new fragment is in place before the caller checks
        // it.
        activity.findViewById(tabId).performClick();
        idle();
    }

    protected Fragment shown() {
        // Returns the fragment currently in the main container, or null when none is attached.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The rows a list shows, laid out on a large screen (not the rows still animating out). */
    protected static List<View> rows(RecyclerView rv) {
        // The exact 4000x8000 specs give the list room to lay out a holder for every adapter
        // position.
        rv.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 4000, 8000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Rows are looked up by adapter position, so holders being removed are not counted and
            // the order follows the adapter.
            out.add(rv.findViewHolderForAdapterPosition(i).itemView);
        }
        return out;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of every shown TextView under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Invisible and gone subtrees add nothing, matching what is on screen.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
