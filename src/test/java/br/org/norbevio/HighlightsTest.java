/*
 * Checks the insights tab's list of highlights kept in Realm: order, deletion after a confirm
 * dialog, survival across activity recreation, creating one through the form, and sharing. save()
 * writes rows straight into Realm as the form would, and stored() reads them back newest first for
 * comparison. Dialogs are answered through answer(), which clicks the latest dialog's button and
 * idles. Shares are checked by reading the feed parameters of the intent that the Facebook share
 * dialog starts.
 */
package br.org.norbevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import br.org.norbevio.Fragments.CreateNewHighlightFragment;
import br.org.norbevio.Fragments.FragmentGuests;
import br.org.norbevio.Fragments.FragmentHighlights;
import br.org.norbevio.Model.RHighlights;
import br.org.norbevio.Utils.Utils;

import com.facebook.FacebookActivity;

import io.realm.Realm;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTimeZone;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The highlights list (delete, recreate), a new highlight, and sharing one. */
public class HighlightsTest extends AppTestCase {
    /**
     * Stored with guest highlights and expected back as the shared picture.
     */
    private static final String JOAO_URL = "https://images.example/pr_joao.png";

    @Before
    public void setZoneAndLocale() {
        // UTC keeps the noon creation dates on their own day, and pt-BR gives month names such as
        // "MARÇO".
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        DateTimeZone.setDefault(DateTimeZone.UTC);
        Locale.setDefault(new Locale("pt", "BR"));
    }

    @Test
    public void listsNewestFirstDeletesAfterAskingAndKeepsThemAcrossRecreate() {
        startApp();
        // Saved out of date order, and only the oldest has a guest, so sorting and per-row picture
        // visibility are both checked.
        save("Primeira", "2024-01-05", true);
        save("Terceira", "2024-03-20", false);
        save("Segunda", "2024-02-11", false);
        clickTab(R.id.bottom_bar_insights);
        // The empty view is INVISIBLE, not GONE, while rows exist.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.no_insight_view).getVisibility());
        List<View> rows = rows();
        assertEquals("20 MARÇO 2024", text(rows.get(0), R.id.dateText));
        assertEquals("Terceira", text(rows.get(0), R.id.highlight_text));
        assertEquals("Segunda", text(rows.get(1), R.id.highlight_text));
        assertEquals("5 JANEIRO 2024", text(rows.get(2), R.id.dateText));
        assertEquals("Primeira", text(rows.get(2), R.id.highlight_text));
        // The guest picture is hidden on rows without a guest and shown on rows with one.
        assertEquals(View.INVISIBLE, rows.get(0).findViewById(R.id.convidado_picture).getVisibility());
        assertEquals(View.VISIBLE, rows.get(2).findViewById(R.id.convidado_picture).getVisibility());

        // "no" keeps it; "yes" removes that one only, and the guest's row still shows its picture.
        rows.get(1).findViewById(R.id.remove).performClick();
        // "No" closes the dialog and all three rows remain.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(3, rows().size());
        rows().get(1).findViewById(R.id.remove).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        rows = rows();
        assertEquals(2, rows.size());
        assertEquals("Terceira", text(rows.get(0), R.id.highlight_text));
        assertEquals("Primeira", text(rows.get(1), R.id.highlight_text));
        assertEquals("guest picture in a reused row", View.VISIBLE,
                rows.get(1).findViewById(R.id.convidado_picture).getVisibility());
        rows.get(0).findViewById(R.id.remove).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Primeira", text(rows().get(0), R.id.highlight_text));
        rows().get(0).findViewById(R.id.remove).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, rows().size());
        // Deleting removes the object from Realm too, not just from the adapter.
        assertEquals(0, stored().size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_insight_view).getVisibility());

        save("Depois", "2024-04-01", false);
        // recreate() destroys and rebuilds the activity, so the activity field must be refreshed
        // before the helpers use it again.
        controller.recreate();
        activity = controller.get();
        idle();
        clickTab(R.id.bottom_bar_insights);
        assertEquals("Depois", text(rows().get(0), R.id.highlight_text));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.no_insight_view).getVisibility());
    }

    @Test
    public void newHighlightIsSavedWithItsGuestAndYesAlsoShares() {
        startApp();
        clickTab(R.id.bottom_bar_insights);
        activity.findViewById(R.id.add_highlight).performClick();
        idle();
        CreateNewHighlightFragment form = (CreateNewHighlightFragment) shown();
        // The form's date line is today in Utils' long human-readable form.
        assertEquals(Utils.getExtenseHumanReadableDateString(new Date()), text(form.getView(), R.id.dateText));

        // Only spaces: the toast, no dialog, nothing saved.
        setText(form, "   ");
        // Whitespace-only text is rejected: the save action returns false and shows only a toast.
        assertFalse(save(form));
        assertEquals(activity.getString(R.string.insight_null), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, stored().size());

        activity.findViewById(R.id.button_convidado).performClick();
        idle();
        assertTrue(shown() instanceof FragmentGuests);
        rows((RecyclerView) shown().getView()).get(2).performClick(); // bands first, then Pr. João
        idle();
        // Picking a guest returns to the same form instance, so its text view is still the one
        // being filled.
        assertTrue(shown() == form);
        setText(form, "Fé e obras");
        // The creation time must fall between this instant and the check below.
        long before = System.currentTimeMillis();
        assertTrue(save(form));
        // "No" saves without sharing.
        answer(DialogInterface.BUTTON_NEGATIVE);
        List<RHighlights> saved = stored();
        assertEquals(1, saved.size());
        RHighlights h = saved.get(0);
        assertEquals("Fé e obras", h.getHighlightText());
        assertTrue(h.getCreationDate().getTime() >= before && h.getCreationDate().getTime() <= System.currentTimeMillis());
        // The guest id is a drawable resource id.
        assertEquals(Integer.valueOf(R.drawable.pr_joao), h.getGuestId());
        assertEquals("Pr. João Almeida", h.getGuestName());
        assertEquals(JOAO_URL, h.getGuestImageURL());
        // Each saved highlight logs one "Insight Created" entry under the "Answers" tag.
        assertEquals(1, events());
        assertEquals(activity.getString(R.string.insight_saved), ShadowToast.getTextOfLatestToast());
        // The selected guest is cleared after saving, so the next highlight starts without one.
        assertNull(activity.getSelectedGuest());
        // Nothing is started on "no", so no share happened.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(shown() instanceof FragmentHighlights);
        assertEquals("Fé e obras", text(rows().get(0), R.id.highlight_text));

        // "yes": saved (without a guest) and shared.
        activity.findViewById(R.id.add_highlight).performClick();
        idle();
        form = (CreateNewHighlightFragment) shown();
        setText(form, "Graça");
        assertTrue(save(form));
        // "Yes" saves and shares. The newest stored row is "Graça", and its guest is null because
        // the selection was cleared.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, stored().size());
        assertNull(stored().get(0).getGuestId());
        assertEquals(2, events());
        assertEquals(activity.getString(R.string.insight_saved), ShadowToast.getTextOfLatestToast());
        assertEquals("Graça", feedParams(shadowOf(activity).getNextStartedActivity()).getString("description"));
        assertTrue(shown() instanceof FragmentHighlights);
        assertEquals(2, rows().size());
    }

    @Test
    public void shareOpensTheFacebookLinkDialogWithTheHighlight() {
        startApp();
        save("Com convidado", "2024-02-01", true);
        save("Sem convidado", "2024-01-01", false);
        clickTab(R.id.bottom_bar_insights);

        // Row 0 is the newer highlight, the one with a guest.
        rows().get(0).findViewById(R.id.share).performClick();
        Bundle params = feedParams(shadowOf(activity).getNextStartedActivity());
        assertEquals("Com convidado", params.getString("description"));
        assertEquals(JOAO_URL, params.getString("picture"));
        // With a guest, the name is eu_ao_ouvir, a space and the guest's name; without one, below,
        // it is durante_a_conferencia with a fixed picture.
        assertEquals(activity.getString(R.string.eu_ao_ouvir) + " Pr. João Almeida", params.getString("name"));
        assertEquals("http://conference.example", params.getString("link"));

        rows().get(1).findViewById(R.id.share).performClick();
        params = feedParams(shadowOf(activity).getNextStartedActivity());
        assertEquals("Sem convidado", params.getString("description"));
        assertEquals("https://s3-us-west-2.amazonaws.com/example-bucket/file-230916-055529-800.jpeg",
                params.getString("picture"));
        assertEquals(activity.getString(R.string.durante_a_conferencia), params.getString("name"));
    }

    /** Saves a highlight as CreateNewHighlightFragment does, created at noon UTC of the day. */
    private void save(String text, String day, boolean withGuest) {
        RHighlights h = new RHighlights();
        h.setHighlightText(text);
        // Noon of the given day, so the date header shows that day.
        h.setCreationDate(org.joda.time.DateTime.parse(day + "T12:00:00Z").toDate());
        if (withGuest) {
            h.setGuestId(R.drawable.pr_joao);
            h.setGuestName("Pr. João Almeida");
            h.setGuestImageURL(JOAO_URL);
        }
        // Realm writes must sit inside a transaction; committing makes the row visible when the
        // tab loads it.
        Realm realm = Utils.getRealmInstance(activity);
        realm.beginTransaction();
        realm.copyToRealm(h);
        realm.commitTransaction();
    }

    private List<RHighlights> stored() {
        // Sorted by creationDate descending, matching the list, so index 0 is the newest
        // highlight.
        return Utils.getRealmInstance(activity).where(RHighlights.class).findAll()
                .sort("creationDate", io.realm.Sort.DESCENDING);
    }

    private List<View> rows() {
        // The rows of the insights list currently on screen.
        return rows((RecyclerView) activity.findViewById(R.id.recycler_view));
    }

    private void setText(CreateNewHighlightFragment form, String text) {
        ((TextView) form.getView().findViewById(R.id.highlight_text)).setText(text);
    }

    /** Clicks the toolbar's save item as the menu would. */
    private boolean save(CreateNewHighlightFragment form) {
        Toolbar toolbar = (Toolbar) form.getView().findViewById(R.id.toolbar);
        // Calls the fragment's handler directly with the toolbar's save item; the return value is
        // whether it accepted the text.
        return form.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.action_save_highlight));
    }

    private void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    private static int events() {
        int n = 0;
        // Counts "Insight Created" entries in the "Answers" log over the test so far.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Answers")) {
            n += "Insight Created".equals(item.msg) ? 1 : 0;
        }
        return n;
    }

    /** The feed dialog's parameters in the FacebookActivity intent that ShareDialog starts. */
    private static Bundle feedParams(Intent intent) {
        // Checks the intent targets FacebookActivity before reading the params bundle nested in
        // METHOD_ARGS.
        assertEquals(FacebookActivity.class.getName(), intent.getComponent().getClassName());
        Bundle args = intent.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS");
        return args.getBundle("params");
    }
}
