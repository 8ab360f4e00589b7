/*
 * Drives the app against a mock HTTP server and checks that the video grid, video page, blog list
 * and messages tab show what it returns. The server's dispatcher answers from a table keyed by
 * request path and counts every request per path. setUp fixes the zone and locale and installs the
 * dispatcher. Each test registers its answers with answer() before startApp() and then reads rows
 * back as joined strings through rowTexts(). The shared count lets a test prove that a second
 * visit was served without a new request.
 */
package br.org.norbevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import br.org.norbevio.Fragments.BlogDescriptionFragment;
import br.org.norbevio.Fragments.FragmentBlog;
import br.org.norbevio.Fragments.FragmentContainerMedia;
import br.org.norbevio.Fragments.FragmentVideo;
import br.org.norbevio.Fragments.FragmentYoutubeVideo;

import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import io.swagger.client.model.Video;

import okhttp3.ResponseBody;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import retrofit2.Response;

/** Videos, video page, blog and messages from the content API. */
public class ContentApiTest extends AppTestCase {
    /**
     * Maps an exact request path, query included, to {status code, body}. It is a concurrent map
     * because the mock server's own threads read it while the test thread writes it.
     */
    private final Map<String, Object[]> answers = new ConcurrentHashMap<>();
    /**
     * Counts every path the server received, answered or 404, so a test can assert how often the
     * app asked.
     */
    private final Map<String, AtomicInteger> asked = new ConcurrentHashMap<>();

    @Before
    public void setUp() {
        // Default zone and locale are process-wide, so fixing them to UTC and US makes dates such
        // as "16, Oct 2016" independent of the machine; single tests may still override the
        // locale.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        DateTimeZone.setDefault(DateTimeZone.UTC);
        Locale.setDefault(Locale.US);
        // Posts default to an empty list so tests that only care about videos still get an answer;
        // tests that need posts replace this entry.
        answer("posts", 200, "[]");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                String path = request.getPath();
                Object[] a = answers.get(path);
                // The count is taken before the lookup result is used, so a request that falls to
                // 404 is still recorded.
                asked.computeIfAbsent(path, k -> new AtomicInteger()).incrementAndGet();
                // An unregistered path gets a 404 rather than an empty success.
                return a == null ? new MockResponse().setResponseCode(404)
                        : new MockResponse().setResponseCode((Integer) a[0]).setBody((String) a[1]);
            }
        });
    }

    @After
    public void tearDown() {
        // Puts the Joda clock back on system time after messagesTabListsNewestFirstWithTimeAgo
        // pins it, so later tests see real time.
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void videosTabListsNewestFirstAndAsksAtMostOncePer30s() throws Exception {
        // Served out of date order (days 14, 16, 15) so the assertion proves the grid sorts by
        // recordDate descending instead of keeping the server's order.
        answer("videos", 200, "[" + video(1, 14) + "," + video(3, 16) + "," + video(2, 15) + "]");
        startApp();
        clickTab(R.id.bottom_bar_highlight);
        waitFor(() -> videoGrid().getAdapter().getItemCount() == 3);
        List<String> newestFirst = Arrays.asList("Video 3|Pastor 3|16, Oct 2016",
                "Video 2|Pastor 2|15, Oct 2016", "Video 1|Pastor 1|14, Oct 2016");
        assertEquals(newestFirst, rowTexts(videoGrid(), R.id.title, R.id.speaker, R.id.date));

        // Leaving and returning rebuilds the page, and the next assertion reads the rows with no
        // waitFor in between.
        clickTab(R.id.bottom_bar_info);
        clickTab(R.id.bottom_bar_highlight);
        // Answered from MainActivity's cache at once, without asking the server again.
        assertEquals(newestFirst, rowTexts(videoGrid(), R.id.title, R.id.speaker, R.id.date));
        assertEquals(View.GONE, page(FragmentVideo.class).getView().findViewById(R.id.no_post_view).getVisibility());
        // Posts are asked again on the second visit; waiting for that second request gives any
        // repeated videos request time to arrive, so videos staying at 1 shows the cache served
        // it.
        waitFor(() -> asked("posts") == 2);
        assertEquals(1, asked("videos"));
    }

    @Test
    public void anErrorAnswerKeepsTheCachedVideos() throws Exception {
        answer("videos", 200, "[" + video(1, 14) + "," + video(2, 15) + "]");
        startApp();
        clickTab(R.id.bottom_bar_highlight);
        waitFor(() -> videoGrid().getAdapter().getItemCount() == 2);
        // An error answer, as Retrofit hands it to MainActivity, leaves the list as it was.
        activity.onResponse(null, Response.<List<Video>>error(500, ResponseBody.create(null, "{}")));
        // After the error answer, switching tabs away and back rebuilds the grid from what
        // MainActivity kept, still newest first.
        clickTab(R.id.bottom_bar_info);
        clickTab(R.id.bottom_bar_highlight);
        assertEquals(Arrays.asList("Video 2", "Video 1"), rowTexts(videoGrid(), R.id.title));
    }

    @Test
    public void tappingAVideoCuesItListsFourOthersAndBackLeavesFullScreenFirst() throws Exception {
        // Six videos whose day equals their number, shuffled; sorted newest first the grid is 6,
        // 5, 4, 3, 2, 1.
        answer("videos", 200, "[" + video(3, 3) + "," + video(6, 6) + "," + video(1, 1) + ","
                + video(5, 5) + "," + video(2, 2) + "," + video(4, 4) + "]");
        startApp();
        clickTab(R.id.bottom_bar_highlight);
        waitFor(() -> videoGrid().getAdapter().getItemCount() == 6);
        rows(videoGrid()).get(2).performClick(); // Video 4 (6, 5, 4, ...)
        idle();
        FragmentYoutubeVideo page = (FragmentYoutubeVideo) shown();
        View view = page.getView();
        // The player view exposes the cued id, taken from the watch URL's v parameter without the
        // "&t=1" part, and then the full-screen toggle label.
        assertEquals(Arrays.asList("id4", "full screen"), texts(player(page)));
        // The page shows the same recordDate as dd/MM/yyyy, while grid rows use the "dd, MMM yyyy"
        // form.
        assertEquals(Arrays.asList("Video 4", "Pastor 4", "04/10/2016", "About video 4"),
                Arrays.asList(text(view, R.id.title), text(view, R.id.pastor), text(view, R.id.date),
                        text(view, R.id.videoDescription)));
        RecyclerView others = (RecyclerView) view.findViewById(R.id.messagesRecyclerView);
        // The other-videos list leaves out the playing Video 4 and holds four entries, newest
        // first: 6, 5, 3, 2, so Video 1 is dropped.
        assertEquals(Arrays.asList("Video 6|Pastor 6|06, Oct 2016", "Video 5|Pastor 5|05, Oct 2016",
                "Video 3|Pastor 3|03, Oct 2016", "Video 2|Pastor 2|02, Oct 2016"),
                rowTexts(others, R.id.title, R.id.guest, R.id.date));

        // Index 3 is Video 2; the same page and view are reused, so the player, title and
        // description change in place.
        rows(others).get(3).performClick();
        idle();
        assertEquals("id2", texts(player(page)).get(0));
        assertEquals(Arrays.asList("Video 2", "Pastor 2", "02/10/2016", "About video 2"),
                Arrays.asList(text(view, R.id.title), text(view, R.id.pastor), text(view, R.id.date),
                        text(view, R.id.videoDescription)));

        ((ViewGroup) player(page)).getChildAt(1).performClick();
        // The first back press only leaves full screen and stays on the page; the second pops to
        // the media container.
        assertEquals("exit full screen", texts(player(page)).get(1));
        activity.onBackPressed();
        idle();
        assertTrue(shown() == page);
        assertEquals("full screen", texts(player(page)).get(1));
        activity.onBackPressed();
        idle();
        assertTrue(shown() instanceof FragmentContainerMedia);

        // A video changed before its player is ready is kept for it, not a crash.
        new YoutubePlayerManager(activity, page).changeCurrentVideo("https://youtu.be/id1");
    }

    @Test
    public void blogListsPostsInSpanishWhenSetAndOpensAPost() throws Exception {
        // Set before startApp so the app reads Spanish fields; the second post has empty Spanish
        // fields to exercise the fallback to Portuguese.
        Locale.setDefault(new Locale("es", "ES"));
        answer("posts", 200, "[" + post("Bem-vindos", "Bienvenidos", "Texto", "Texto ES", "2016-10-10T09:00:00.000Z",
                "Pr. João", "Pastor da igreja") + "," + post("O que levar", "", "Traga a Bíblia", "",
                "2016-10-12T15:45:00.000Z", "Pra. Maria", "Coordenadora") + "]");
        answer("videos", 200, "[]");
        startApp();
        clickTab(R.id.bottom_bar_highlight);
        waitFor(() -> blogList().getAdapter().getItemCount() == 2);
        // Newest first by dataHoraCriacao (12/10 15:45 before 10/10 09:00); the subtitle is the
        // author, " | " and dd/MM/yyyy HH:mm in UTC, and the untranslated post shows its
        // Portuguese title and text.
        assertEquals(Arrays.asList("O que levar|Pra. Maria | 12/10/2016 15:45|Traga a Bíblia",
                "Bienvenidos|Pr. João | 10/10/2016 09:00|Texto ES"),
                rowTexts(blogList(), R.id.title, R.id.subtitle, R.id.description));

        // Row 1 is the older, translated post; its detail page uses the Spanish title and content
        // and a date with "às".
        rows(blogList()).get(1).performClick();
        idle();
        View view = ((BlogDescriptionFragment) shown()).getView();
        assertEquals(Arrays.asList("Bienvenidos", "Texto ES", "10/10/2016 às 09:00", "Pr. João", "Pastor da igreja"),
                Arrays.asList(text(view, R.id.blog_title), text(view, R.id.blog_content),
                        text(view, R.id.blog_date), text(view, R.id.blog_pastor), text(view, R.id.pastor_quote)));
    }

    @Test
    public void messagesTabListsNewestFirstWithTimeAgo() throws Exception {
        // Clock pinned at 2016-10-16 12:00 UTC, so 11:59 gives 1 minute, 09:00 gives 3 hours and
        // 14th 12:00 gives 2 days.
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2016, 10, 16, 12, 0, DateTimeZone.UTC).getMillis());
        answer("mensagens", 200, "[" + message("Sala", "2016-10-16T09:00:00.000Z") + ","
                + message("Credencial", "2016-10-14T12:00:00.000Z") + ","
                + message("Início", "2016-10-16T11:59:00.000Z") + "]");
        startApp();
        // The messages list is reached through the bottom_bar_bible tab.
        clickTab(R.id.bottom_bar_bible);
        RecyclerView list = (RecyclerView) shown().getView().findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("Início|Texto Início|1 minuto atrás", "Sala|Texto Sala|3 horas atrás",
                "Credencial|Texto Credencial|2 dias atrás"),
                rowTexts(list, R.id.title, R.id.content, R.id.time_ago));
    }

    @Test
    public void emptyOrErrorAnswersShowTheEmptyViews() throws Exception {
        // Empty lists for videos and messages and a 500 for posts: both an empty answer and an
        // error must end with the empty view shown and the spinner gone.
        answer("videos", 200, "[]");
        answer("posts", 500, "{}");
        answer("mensagens", 200, "[]");
        startApp();
        clickTab(R.id.bottom_bar_highlight);
        View videos = page(FragmentVideo.class).getView();
        View blog = page(FragmentBlog.class).getView();
        waitFor(() -> videos.findViewById(R.id.no_post_view).getVisibility() == View.VISIBLE
                && blog.findViewById(R.id.no_post_view).getVisibility() == View.VISIBLE);
        assertEquals(0, videoGrid().getAdapter().getItemCount());
        assertEquals(View.GONE, blog.findViewById(R.id.progressBar1).getVisibility());

        clickTab(R.id.bottom_bar_bible);
        View messages = shown().getView();
        waitFor(() -> messages.findViewById(R.id.no_post_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, messages.findViewById(R.id.progressBar1).getVisibility());
    }

    @Test
    public void anUnreachableServerStopsTheSpinnersAndShowsTheEmptyViews() throws Exception {
        // With the server down every request fails to connect, so the failure path runs instead of
        // an HTTP error answer.
        server.shutdown();
        startApp();
        clickTab(R.id.bottom_bar_highlight);
        View blog = page(FragmentBlog.class).getView();
        waitFor(() -> blog.findViewById(R.id.no_post_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, blog.findViewById(R.id.progressBar1).getVisibility());

        clickTab(R.id.bottom_bar_bible);
        View messages = shown().getView();
        waitFor(() -> messages.findViewById(R.id.no_post_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, messages.findViewById(R.id.progressBar1).getVisibility());
    }

    // --- helpers ---

    private void answer(String what, int code, String body) {
        // Keys must equal RecordedRequest.getPath() exactly, so an answer registered here only
        // serves requests whose query is conferencia=1.
        answers.put("/" + what + "?conferencia=1", new Object[] {code, body});
    }

    private int asked(String what) {
        AtomicInteger n = asked.get("/" + what + "?conferencia=1");
        // Zero for a path never requested.
        return n == null ? 0 : n.get();
    }

    /**
     * One number n fills the name, preacher, description and YouTube id, and day sets a 19:30 UTC
     * record date in October 2016; video(3, 16) gives "Video 3", id3 and 2016-10-16T19:30.
     */
    private static String video(int n, int day) {
        return String.format("{\"nome\":\"Video %d\",\"nomeDoPregador\":\"Pastor %d\",\"descricao\":\"About video %d\","
                + "\"url\":\"https://www.youtube.com/watch?v=id%d&t=1\",\"recordDate\":\"2016-10-%02dT19:30:00.000Z\"}",
                n, n, n, n, day);
    }

    private static String post(String title, String titleEs, String text, String textEs, String date,
            String author, String about) {
        // Values are inserted unescaped with %s, so callers pass texts without quotes or
        // backslashes.
        return String.format("{\"titulo\":\"%s\",\"tituloSpanish\":\"%s\",\"conteudo\":\"%s\",\"conteudoSpanish\":\"%s\","
                + "\"dataHoraCriacao\":\"%s\",\"usuario\":{\"nome\":\"%s\",\"descricao\":\"%s\"}}",
                title, titleEs, text, textEs, date, author, about);
    }

    private static String message(String title, String date) {
        // Content is "Texto " plus the title, which is what the messages test expects in each row.
        return String.format("{\"titulo\":\"%s\",\"conteudo\":\"Texto %s\",\"dataHoraCriacao\":\"%s\"}", title, title, date);
    }

    /**
     * Searches the child fragments of the shown fragment, where the highlight tab holds the video
     * and blog pages. It returns the first instance of the type and fails the test when none is
     * present.
     */
    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment f : shown().getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private RecyclerView videoGrid() {
        return (RecyclerView) page(FragmentVideo.class).getView().findViewById(R.id.recycler_view);
    }

    private RecyclerView blogList() {
        return (RecyclerView) page(FragmentBlog.class).getView().findViewById(R.id.recycler_view);
    }

    private static View player(Fragment videoPage) {
        // Looked up by container id in the video page's child manager; the player's root view is
        // returned so texts() can read its labels.
        return ((YouTubePlayerSupportFragment) videoPage.getChildFragmentManager()
                .findFragmentById(R.id.youtubeLayout)).getView();
    }

    /**
     * Builds one string per row, in adapter order, by joining the given view ids' texts with "|".
     * For example, title, speaker and date give "Video 3|Pastor 3|16, Oct 2016".
     */
    private static List<String> rowTexts(RecyclerView rv, int... ids) {
        List<String> out = new ArrayList<>();
        for (View row : rows(rv)) {
            StringBuilder s = new StringBuilder();
            for (int id : ids) {
                // The separator goes before every value except the first of the row.
                s.append(s.length() == 0 ? "" : "|").append(text(row, id));
            }
            out.add(s.toString());
        }
        return out;
    }
}
