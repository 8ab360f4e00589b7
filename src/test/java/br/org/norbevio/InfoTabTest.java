/*
 * Drives the app's info screens under Robolectric and compares the visible texts of their lists
 * against fixed Portuguese content. Most tests go through openInfoTab, which starts the app, picks
 * the bottom_bar_media tab and settles. They then go through page, which jumps the ViewPager to
 * one index and lays the window out again. Row texts are read only after layOut has measured the
 * whole window at 1080 by 1920, because a RecyclerView creates its row views during layout. The
 * picker test instead reaches FragmentGuests from the highlight editor and checks what the picker
 * writes back there. The last two tests call LoadJsonTask and SimpleSectionedRecyclerViewAdapter
 * directly, with no pager involved.
 */
package br.org.norbevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.test.platform.app.InstrumentationRegistry;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.org.norbevio.Adapter.FaqAdapter;
import br.org.norbevio.Fragments.CreateNewHighlightFragment;
import br.org.norbevio.Fragments.EnumFragmentOptions;
import br.org.norbevio.Fragments.FragmentAboutConference;
import br.org.norbevio.Fragments.FragmentContainerInfo;
import br.org.norbevio.Fragments.FragmentFAQ;
import br.org.norbevio.Fragments.FragmentGuests;
import br.org.norbevio.Fragments.FragmentSchedule;
import br.org.norbevio.Fragments.FragmentWorkshops;
import br.org.norbevio.Fragments.GuestDescriptionFragment;
import br.org.norbevio.Model.Faq;
import br.org.norbevio.Model.Guest;
import br.org.norbevio.Model.Schedule;
import br.org.norbevio.Model.ScheduleSection;
import br.org.norbevio.Utils.SimpleSectioned.SimpleSectionedRecyclerViewAdapter;
import br.org.norbevio.Utils.SimpleSectioned.SimpleSectionedRecyclerViewAdapter.Section;

import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The info tab's schedule, workshops, guests (and the guest picker), FAQ and about pages, and guest pages from LoadJsonTask. */
public class InfoTabTest extends AppTestCase {
    /**
     * Runs before every test, so the default locale is already pt-BR when startApp builds any
     * screen; Locale.setDefault is JVM-wide and nothing here restores it afterwards.
     */
    @Before
    public void setLocale() {
        Locale.setDefault(new Locale("pt", "BR"));
    }

    /**
     * Undoes the setInTouchMode(true) of the guest picker test after every test, so the tests that
     * follow start out of touch mode, where rows can take focus.
     */
    @After
    public void leaveTouchMode() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
    }

    /**
     * EXACTLY specs force the given size whatever the views ask for; the later layout call is what
     * makes a RecyclerView create and bind its rows, so without it the lists would have no
     * children to read.
     */
    private static void layOut(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
    }

    /** Lays the window out (the pager makes its pages then), and lets their lists load. */
    private void settle() {
        // Two rounds because the pages the first layout creates still have to be laid out
        // themselves before their rows exist; the final idle comes after the last layout so that
        // anything it posted is run too.
        for (int i = 0; i < 2; i++) {
            idle();
            layOut(activity.getWindow().getDecorView(), 1920);
        }
        idle();
    }

    /** The texts shown in each row of a list, rows laid out on a tall screen. */
    private static List<List<String>> rowTexts(RecyclerView rv) {
        // One inner list per row, in the order rows gives, so a single equals checks the texts,
        // their order and the header rows together.
        List<List<String>> out = new ArrayList<>();
        for (View row : rows(rv)) {
            out.add(texts(row));
        }
        return out;
    }

    /**
     * Arrays.asList gives a List<String>, so it compares element by element with what texts
     * returns for a row.
     */
    private static List<String> row(String... texts) {
        return Arrays.asList(texts);
    }

    /**
     * The info container sits under the bottom_bar_media tab, as the assertion checks; settling
     * before the lookup means the pager has already made its pages when a test asks for one.
     */
    private ViewPager openInfoTab() {
        startApp();
        clickTab(R.id.bottom_bar_media);
        assertTrue(shown() instanceof FragmentContainerInfo);
        settle();
        return (ViewPager) shown().getView().findViewById(R.id.pager);
    }

    /**
     * smoothScroll false jumps straight to the index, so the settle that follows only has to lay
     * the new page out.
     */
    private Fragment page(ViewPager pager, int index) {
        pager.setCurrentItem(index, false);
        settle();
        // getItem is called on the adapter directly, so the test relies on it returning the
        // fragment the pager attached; if the adapter built a fresh fragment on each call, the
        // isAdded assertion would fail.
        Fragment page = ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(index);
        assertTrue(page.isAdded());
        return page;
    }

    /**
     * The schedule and workshops pages both use recycler_view_day_one, so the search is kept to
     * the given page's own view.
     */
    private static RecyclerView list(Fragment page, int id) {
        return (RecyclerView) page.getView().findViewById(id);
    }

    @Test
    public void schedulePageListsSessionsUnderTheirDays() {
        ViewPager pager = openInfoTab();
        TabLayout tabs = (TabLayout) shown().getView().findViewById(R.id.tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        assertEquals(Arrays.asList("Programação", "Workshops", "Convidados", "FAQ", "Sobre"), titles);

        // Six rows are expected: a day header, that day's two sessions with number and title, then
        // the same for the next day.
        Fragment schedule = page(pager, 0);
        assertTrue(schedule instanceof FragmentSchedule);
        RecyclerView rv = list(schedule, R.id.recycler_view_day_one);
        assertEquals(Arrays.asList(row("Quinta-feira, 13 de outubro"), row("Sessão 1", "Abertura"),
                row("Sessão 2", "Chamados para o alto"), row("Sexta-feira, 14 de outubro"),
                row("Sessão 3", "Fé que transforma"), row("Sessão 4", "Encerramento")), rowTexts(rv));
        // One picture per speaker of each session.
        int[] speakers = {0, 2, 1, 0, 2, 2};
        // Children are read by index, which equals adapter position only because the tall layout
        // fits all six rows unscrolled; the header rows at 0 and 3 have no imagesLayout, so they
        // count as 0 pictures.
        for (int i = 0; i < speakers.length; i++) {
            LinearLayout images = (LinearLayout) rv.getChildAt(i).findViewById(R.id.imagesLayout);
            assertEquals("row " + i, speakers[i], images == null ? 0 : images.getChildCount());
        }
    }

    @Test
    public void workshopsPageListsThemePlaceAndSpeakerByDate() {
        Fragment workshops = page(openInfoTab(), 1);
        assertTrue(workshops instanceof FragmentWorkshops);
        assertEquals(Arrays.asList(row("14 de outubro"), row("Sala 1", "Família e fé", "Pra. Marta Ribeiro"),
                row("Sala 2", "Liderança jovem", "Pr. Lucas Ferreira"), row("15 de outubro"),
                row("Auditório", "Louvor e adoração", "Ministério Fonte Viva"),
                row("Sala 3", "Missões urbanas", "Pr. Lucas Ferreira")),
                rowTexts(list(workshops, R.id.recycler_view_day_one)));
    }

    @Test
    public void guestsPageListsBandsThenSpeakers() {
        Fragment guests = page(openInfoTab(), 2);
        assertTrue(guests instanceof FragmentGuests);
        // Two band rows come before three speaker rows, so the speaker Pr. João Almeida is at
        // index 2.
        RecyclerView rv = list(guests, R.id.recycler_view);
        assertEquals(Arrays.asList(row("Banda Monte Alto", "Louvor"), row("Ministério Fonte Viva", "Adoração"),
                row("Pr. João Almeida", "Pastor presidente"), row("Pra. Marta Ribeiro", "Pastora de jovens"),
                row("Pr. Lucas Ferreira", "Missionário")), rowTexts(rv));
        // Outside the picker a tap chooses no one and stays on the page.
        rv.getChildAt(2).performClick();
        // The tap's handling must be over before the checks, so that a selection it made, or a
        // screen it opened, would be seen.
        idle();
        assertNull(activity.getSelectedGuest());
        assertTrue(shown() instanceof FragmentContainerInfo);
    }

    /**
     * button_convidado is looked up on the whole activity, so the screen shown at call time must
     * contain it; both calls here come from CreateNewHighlightFragment.
     */
    private Fragment openPicker() {
        activity.findViewById(R.id.button_convidado).performClick();
        idle();
        assertTrue(shown() instanceof FragmentGuests);
        return shown();
    }

    @Test
    public void guestPickerChoosesTheTappedGuestAndBackChoosesNone() {
        // A user taps through the app, so the window is in touch mode (rows then take no focus).
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        startApp();
        // The picker is reached from the insights tab: add_highlight opens the highlight editor,
        // whose button_convidado opens the guest list.
        clickTab(R.id.bottom_bar_insights);
        activity.findViewById(R.id.add_highlight).performClick();
        idle();
        assertTrue(shown() instanceof CreateNewHighlightFragment);
        // Keeps the label shown while no guest is chosen, so the end of the test can check that
        // Back leaves exactly that text.
        String noGuest = ((TextView) activity.findViewById(R.id.set_Targets)).getText().toString();

        Fragment picker = openPicker();
        // Only the side effect is wanted: laying the rows out so that getChildAt(2) exists to be
        // clicked.
        rowTexts(list(picker, R.id.recycler_view));
        // Index 2 is Pr. João Almeida, the first speaker after the two bands, and the editor's
        // label must show that name after the tap.
        list(picker, R.id.recycler_view).getChildAt(2).performClick();
        idle();
        assertTrue(shown() instanceof CreateNewHighlightFragment);
        assertEquals("Pr. João Almeida", ((TextView) activity.findViewById(R.id.set_Targets)).getText().toString());

        // Back from the picker: the key goes to the picker's focused root. A quick press sends
        // both events before the screen is gone, and still leaves only the picker.
        picker = openPicker();
        // The root is kept before settling; settle gives the picker's root the focus, and the Back
        // key events go to the focused view.
        View root = picker.getView();
        settle();
        assertTrue(root.isFocused());
        // Down and up are sent back to back with no idling in between, like a quick press; the
        // assertions below require this to pop only the picker, not the editor under it.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertTrue(shown() instanceof CreateNewHighlightFragment);
        assertNull(activity.getSelectedGuest());
        assertEquals(noGuest, ((TextView) activity.findViewById(R.id.set_Targets)).getText().toString());
    }

    @Test
    public void faqPageListsQuestionsAndAnswers() {
        Fragment faq = page(openInfoTab(), 3);
        assertTrue(faq instanceof FragmentFAQ);
        RecyclerView rv = list(faq, R.id.faq_list);
        assertEquals(Arrays.asList(
                row("Quando acontece a conferência?", "De 13 a 16 de outubro de 2016, na Igreja Norbevio."),
                row("Como faço minha inscrição?", "Pelo botão Fazer inscrição na tela inicial do aplicativo."),
                row("Crianças podem participar?", "Sim, há programação infantil durante todas as sessões."),
                row("Os workshops têm custo extra?", "Não, os workshops estão incluídos na inscrição.")), rowTexts(rv));
        // Exactly one item decoration is attached to the FAQ list; a second one would be counted
        // here and fail the test.
        assertEquals(1, rv.getItemDecorationCount());
    }

    @Test
    public void aboutPageShowsGuestPictureAndCuesItsVideo() throws Exception {
        Fragment about = page(openInfoTab(), 4);
        assertTrue(about instanceof FragmentAboutConference);
        // The player is a child fragment of the about page, looked up by the id of the container
        // it was added to.
        Fragment player = about.getChildFragmentManager().findFragmentById(R.id.youtubeLayout);
        assertTrue(player instanceof YouTubePlayerSupportFragment);
        // The player fragment shows the cued id as text, so finding the id among its view's texts
        // proves the page cued the video.
        assertTrue(texts(player.getView()).contains("SV2L8V-iTas"));

        ImageView picture = (ImageView) about.getView().findViewById(R.id.guest_picture);
        // Nothing is drawn in a test, so pre-draw listeners would never run; firing them once lets
        // anything waiting for the view's first draw start loading the picture.
        picture.getViewTreeObserver().dispatchOnPreDraw();
        // The loop waits at most 10 s of real time; each round advances the main looper 100 ms so
        // posted results are delivered, then sleeps 20 ms of real time for work running on other
        // threads.
        long end = System.currentTimeMillis() + 10000;
        while (picture.getDrawable() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertNotNull(picture.getDrawable());
    }

    /**
     * A lambda can only capture effectively final locals, so the callback writes its list into a
     * one-element array that the method reads afterwards.
     */
    private List<?> load(String json, String key) {
        List<?>[] got = new List<?>[1];
        new LoadJsonTask(activity, data -> got[0] = data, json, key).execute();
        // The callback must have run by now; otherwise got[0] stays null and the assertion fails
        // with the key as its message.
        idle();
        assertNotNull(key, got[0]);
        return got[0];
    }

    @Test
    public void loadedGuestOpensItsPage() {
        startApp();
        // The "sessions" key of the "altitude" data gives three Schedule items, and the first is
        // checked field by field.
        List<?> sessions = load("altitude", "sessions");
        assertEquals(3, sessions.size());
        Schedule first = (Schedule) sessions.get(0);
        assertEquals(Arrays.asList("Culto de abertura", "13/10/2016", "19:30"),
                Arrays.asList(first.getmSession(), first.getmDate(), first.getmHour()));

        // Session speakers are found by name among the speakers, then the bands.
        Schedule opening = ((ScheduleSection) load("altitude", "schedules").get(0)).getScheduleList().get(0);
        // The first speaker of the opening session is a band and the second a pastor, so the
        // drawable ids show that both lists were searched for the names.
        assertEquals(Arrays.asList(R.drawable.banda_monte_alto, R.drawable.pr_joao),
                Arrays.asList(opening.getmPreletorList().get(0).getDrawableId(),
                        opening.getmPreletorList().get(1).getDrawableId()));

        List<?> speakers = load("altitude", "speakers");
        // The "speakers" key gives three guests; index 1 is Marta, whose picture must already be
        // resolved to a drawable id.
        assertEquals(3, speakers.size());
        Guest marta = (Guest) speakers.get(1);
        assertEquals(R.drawable.pra_marta, marta.getmPictureId());

        // The guest page is pushed with ADD_TO_BACKSTACK straight from the loaded Guest, so its
        // texts and picture come only from that object.
        activity.setFragmentInFrame(GuestDescriptionFragment.newInstance(marta), EnumFragmentOptions.ADD_TO_BACKSTACK);
        idle();
        View page = shown().getView();
        assertEquals("Pra. Marta Ribeiro", ((TextView) page.findViewById(R.id.blog_title)).getText().toString());
        assertEquals("Lidera o ministério de jovens e escreve sobre discipulado.",
                ((TextView) page.findViewById(R.id.blog_content)).getText().toString());
        ImageView picture = (ImageView) page.findViewById(R.id.layout_picture);
        assertNotNull(picture.getDrawable());
        // getCreatedFromResId proves the ImageView holds the guest's own drawable resource, not
        // just any picture.
        assertEquals(R.drawable.pra_marta, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void sectionedAdapterPutsHeadersBeforeEachSectionsItems() {
        startApp();
        List<Faq> items = new ArrayList<>();
        for (String q : new String[] {"a", "b", "c", "d", "e"}) {
            Faq faq = new Faq();
            faq.setmQuestion(q);
            faq.setmAnswer(q.toUpperCase());
            items.add(faq);
        }
        // Sections of 2 and 3 items, as FragmentSchedule builds them from running offsets.
        SimpleSectionedRecyclerViewAdapter adapter = new SimpleSectionedRecyclerViewAdapter(activity,
                R.layout.section, R.id.section_text, new FaqAdapter(items));
        // Section offsets are positions in the wrapped adapter: "Day 2" at 2 goes before item c,
        // so 5 items plus 2 headers give 7 positions.
        adapter.setSections(new Section[] {new Section(0, "Day 1"), new Section(2, "Day 2")});
        assertEquals(7, adapter.getItemCount());

        FrameLayout parent = new FrameLayout(activity);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position is created with its own view type and bound by hand, with no
            // RecyclerView involved; position 3 is the "Day 2" header, and positions 4 to 6 map to
            // items 2 to 4.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            // Joining a row's texts with "/" turns an item into "a/A", while a header stays a
            // single text.
            shown.add(String.join("/", texts(holder.itemView)));
        }
        assertEquals(Arrays.asList("Day 1", "a/A", "b/B", "Day 2", "c/C", "d/D", "e/E"), shown);
    }
}
