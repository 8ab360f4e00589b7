/*
 * Checks the home tab: its speaker and band lists in Portuguese and Spanish, the about page and
 * the return from it, and the intents its buttons start. The zone is set away from UTC so the
 * calendar event's bounds show whether they are fixed UTC midnights. clickAndGetIntent() clicks a
 * view and takes the next started intent. Each click is checked against its expected action and
 * data. The Instagram test makes activity resolution strict so the app-package intent fails and
 * the web fallback is seen.
 */
package br.org.norbevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.CalendarContract;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import br.org.norbevio.Fragments.AboutChurchFragment;
import br.org.norbevio.Fragments.InneFragment;

import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTimeZone;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** The home tab's speaker and band lists, and its actions. */
public class HomeTest extends AppTestCase {

    @Before
    public void setZoneAndLocale() {
        Locale.setDefault(new Locale("pt", "BR"));
        // A zone away from UTC, so the calendar event shows whether it really uses UTC midnight.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Sao_Paulo"));
        // Joda has its own default zone, so it is set as well.
        DateTimeZone.setDefault(DateTimeZone.forID("America/Sao_Paulo"));
    }

    /** The rows of a list, each as the texts of its row. */
    private List<List<String>> rows(int listId) {
        List<List<String>> out = new ArrayList<>();
        // Each row becomes the list of texts under it, in view order.
        for (View row : rows((RecyclerView) activity.findViewById(listId))) {
            out.add(texts(row));
        }
        return out;
    }

    private static List<String> row(String... texts) {
        return Arrays.asList(texts);
    }

    @Test
    public void homeListsSpeakersAndBands() {
        startApp();
        // Speakers and bands appear in their defined order, with the Portuguese role texts.
        assertEquals(Arrays.asList(row("Pr. João Almeida", "Pastor presidente"),
                row("Pra. Marta Ribeiro", "Pastora de jovens"), row("Pr. Lucas Ferreira", "Missionário")),
                rows(R.id.pastorRecyclerView));
        assertEquals(Arrays.asList(row("Banda Monte Alto"), row("Ministério Fonte Viva")),
                rows(R.id.bandasRecyclerView));
    }

    @Test
    public void homeListsSpanishContentOnSpanishDevice() {
        Locale.setDefault(new Locale("es", "ES"));
        startApp();
        assertEquals(Arrays.asList(row("Pr. João Almeida", "Pastor principal"),
                row("Pra. Marta Ribeiro", "Pastora de jóvenes"), row("Pr. Lucas Ferreira", "Misionero")),
                rows(R.id.pastorRecyclerView));
        // Only the band count is checked under the Spanish locale.
        assertEquals(2, rows(R.id.bandasRecyclerView).size());
    }

    @Test
    public void knowMoreOpensAboutChurchWithItsVideo() {
        startApp();
        activity.findViewById(R.id.knowMore).performClick();
        idle();
        assertTrue(shown() instanceof AboutChurchFragment);
        Fragment about = shown();
        // The about page shows the church name and aboutText, and its player is cued with the
        // church video's id.
        assertEquals(Arrays.asList("Igreja Norbevio", activity.getString(R.string.aboutText)),
                Arrays.asList(texts(about.getView().findViewById(R.id.churchName)).get(0),
                        texts(about.getView().findViewById(R.id.aboutChurchText)).get(0)));
        Fragment player = about.getChildFragmentManager().findFragmentById(R.id.youtubeLayout);
        assertTrue(player instanceof YouTubePlayerSupportFragment);
        assertTrue(texts(player.getView()).contains("EXAMPLE_VIDEO"));
    }

    @Test
    public void backFromAboutShowsHomeListsOnce() {
        startApp();
        activity.findViewById(R.id.knowMore).performClick();
        idle();
        activity.onBackPressed();
        idle();
        assertTrue(shown() instanceof InneFragment);
        // The home view is built again on return; the lists must not be loaded on top of the old ones.
        assertEquals(3, rows(R.id.pastorRecyclerView).size());
        // Three speakers and two bands again, not six and four.
        assertEquals(2, rows(R.id.bandasRecyclerView).size());
    }

    private Intent clickAndGetIntent(int id) {
        activity.findViewById(id).performClick();
        idle();
        // getNextStartedActivity() removes the intent it returns, so each click is checked against
        // its own intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The failure message names the clicked view by its resource entry name.
        assertTrue("no activity started for " + activity.getResources().getResourceEntryName(id),
                intent != null);
        return intent;
    }

    private static void assertView(String uri, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(uri, intent.getDataString());
    }

    @Test
    public void homeActionsStartTheirIntents() {
        startApp();
        assertView("https://www.e-inscricao.com/example-event/inscricao", clickAndGetIntent(R.id.fazer_inscricao));
        assertView("geo:0,0?q=Rua+Exemplo,+100,+Centro.+Cidade+Exemplo,+XX", clickAndGetIntent(R.id.get_routes));
        assertView("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID", clickAndGetIntent(R.id.youtubeIcon));
        assertView("https://www.facebook.com/example.page/", clickAndGetIntent(R.id.facebookIcon));

        Intent event = clickAndGetIntent(R.id.calendar);
        // An insert-event intent for an all-day event with the aboutText description.
        assertEquals(Intent.ACTION_EDIT, event.getAction());
        assertEquals("vnd.android.cursor.item/event", event.getType());
        assertEquals("Conferência Altitude 2016", event.getStringExtra(CalendarContract.Events.TITLE));
        assertTrue(event.getBooleanExtra(CalendarContract.Events.ALL_DAY, false));
        assertEquals(activity.getString(R.string.aboutText), event.getStringExtra(CalendarContract.Events.DESCRIPTION));
        // 2016-10-13T00:00Z and 2016-10-16T00:00Z
        assertEquals(1476316800000L, event.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertEquals(1476576000000L, event.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));
    }

    @Test
    public void instagramOpensTheAppOrElseTheWebProfile() {
        startApp();
        Intent app = clickAndGetIntent(R.id.instagramIcon);
        assertView("http://instagram.com/_u/example.account/", app);
        // By default the profile intent is aimed at the Instagram app package.
        assertEquals("com.instagram.android", app.getPackage());

        // No Instagram app installed: only a browser takes the web link.
        String web = "https://www.instagram.com/example.account/";
        // The browser is registered only for the web URL, so the app-targeted intent resolves to
        // nothing.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Browser";
        shadowOf(activity.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        ShadowApplication shadowApp = shadowOf(RuntimeEnvironment.getApplication());
        // With activity checking on, starting an intent that no activity resolves fails, which
        // forces the app's fallback to the web link.
        shadowApp.checkActivities(true);
        try {
            assertView(web, clickAndGetIntent(R.id.instagramIcon));
            // After the web intent nothing else is queued, so the failed app attempt left no
            // started activity.
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            // Reset in finally so strict checking does not leak into other tests sharing the
            // application.
            shadowApp.checkActivities(false);
        }
    }
}
