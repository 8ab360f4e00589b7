/*
 * Starts MainActivity once and walks the five bottom-bar tabs, asserting which fragment each one
 * shows. After each tab it prints the screen's texts, following a short wait, so whatever the
 * content API returned can be seen in the test output. contentApiUrl overrides AppTestCase's hook
 * to choose that server. Along the way the test checks the bar's colour, that switching tabs pops
 * a pushed detail screen, and that the selected tab survives recreating the activity.
 */
package br.org.norbevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;

import br.org.norbevio.Fragments.AboutChurchFragment;
import br.org.norbevio.Fragments.EnumFragmentOptions;
import br.org.norbevio.Fragments.FragmentContainerInfo;
import br.org.norbevio.Fragments.FragmentContainerMedia;
import br.org.norbevio.Fragments.FragmentHighlights;
import br.org.norbevio.Fragments.InneFragment;
import br.org.norbevio.Fragments.NotificationsFragment;

import java.util.Arrays;

import org.junit.Test;

/**
 * The app's start: MainActivity opens on the home tab, and each of the five tabs shows
 * its screen, whose texts are printed. The content API is the one that conteudo.api.url names
 * (default http://localhost:8080/, where the README starts the server stand-in).
 */
public class MainActivityTest extends AppTestCase {

    @Override
    protected String contentApiUrl() {
        // Read on every call, so -Dconteudo.api.url on the test JVM chooses the server; without it
        // the default address is used.
        return System.getProperty("conteudo.api.url", "http://localhost:8080/");
    }

    @Test
    public void startsOnHomeAndEachTabShowsItsScreen() throws Exception {
        startApp();
        // InneFragment is the screen shown before any tab is clicked.
        assertTrue(shown() instanceof InneFragment);
        print("info");

        // The tabs' common parent is the bar itself, so its texts are the five tab titles in
        // order.
        ViewGroup bar = (ViewGroup) activity.findViewById(R.id.bottom_bar_info).getParent();
        assertEquals(Arrays.asList("Início", "Programação", "Vídeos e blog", "Anotações", "Mensagens"), texts(bar));
        int primary = ContextCompat.getColor(activity, R.color.colorPrimary);
        // The bar starts with colorPrimary rather than BottomBar's DKGRAY fallback, so a colour
        // must be mapped for the first tab.
        assertEquals(primary, ((ColorDrawable) bar.getBackground()).getColor());

        // Tab ids do not match screen names: media opens the info container, and highlight opens
        // the media container.
        clickTab(R.id.bottom_bar_media);
        assertTrue(shown() instanceof FragmentContainerInfo);
        print("media");
        clickTab(R.id.bottom_bar_highlight);
        assertTrue(shown() instanceof FragmentContainerMedia);
        print("highlight");
        clickTab(R.id.bottom_bar_insights);
        assertTrue(shown() instanceof FragmentHighlights);
        // The bar is still primary on the fourth tab, so a colour is mapped for that position too,
        // not only for the first.
        assertEquals(primary, ((ColorDrawable) bar.getBackground()).getColor());
        print("insights");

        // A detail screen left on the back stack is popped when another tab is chosen.
        activity.setFragmentInFrame(AboutChurchFragment.newInstance("https://youtu.be/abc", "a", "b"),
                EnumFragmentOptions.ADD_TO_BACKSTACK);
        idle();
        clickTab(R.id.bottom_bar_bible);
        assertTrue(shown() instanceof NotificationsFragment);
        // No entries are left: the AboutChurchFragment pushed with ADD_TO_BACKSTACK was popped by
        // the tab switch.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        print("bible");

        // The bar keeps its tab when the activity is recreated.
        controller.recreate();
        // recreate builds a new activity instance, so the field has to be read from the controller
        // again before anything else uses it.
        activity = controller.get();
        idle();
        assertTrue(shown() instanceof NotificationsFragment);
        // BottomBar marks only the tab at its selected position as selected, so this proves the
        // saved position was restored.
        assertTrue(activity.findViewById(R.id.bottom_bar_bible).isSelected());

        clickTab(R.id.bottom_bar_info);
        assertTrue(shown() instanceof InneFragment);
    }

    /** Gives the content API a moment to answer, then prints what the tab shows. */
    private void print(String tab) throws InterruptedException {
        // Ten rounds of a 50 ms real sleep followed by idle give replies from the content server
        // about half a second to arrive and their callbacks to run.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            idle();
        }
        ViewGroup screen = (ViewGroup) activity.findViewById(R.id.container);
        screen.measure(1080 | 0x40000000, 1920 | 0x40000000);
        // Without this layout the container's lists would have no rows, and the printed texts
        // would leave them out.
        screen.layout(0, 0, 1080, 1920);
        System.out.println("[" + tab + "] " + texts(screen));
    }
}
