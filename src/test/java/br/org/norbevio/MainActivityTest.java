package br.org.norbevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import br.org.norbevio.Fragments.AboutChurchFragment;
import br.org.norbevio.Fragments.EnumFragmentOptions;
import br.org.norbevio.Fragments.FragmentContainerInfo;
import br.org.norbevio.Fragments.FragmentContainerMedia;
import br.org.norbevio.Fragments.FragmentHighlights;
import br.org.norbevio.Fragments.InneFragment;
import br.org.norbevio.Fragments.NotificationsFragment;

import org.junit.Test;

/** Job 1: the app starts with five tabs, and each tab shows its screen. */
public class MainActivityTest extends AppTestCase {

    @Test
    public void startsOnHomeAndEachTabShowsItsScreen() {
        startApp();
        assertTrue(shown() instanceof InneFragment);

        View bar = (View) activity.findViewById(R.id.bottom_bar_info).getParent();
        assertEquals(5, ((android.view.ViewGroup) bar).getChildCount());
        assertEquals(texts(bar), java.util.Arrays.asList("Início", "Programação", "Vídeos e blog", "Anotações", "Mensagens"));
        int primary = ContextCompat.getColor(activity, R.color.colorPrimary);
        assertEquals(primary, ((ColorDrawable) bar.getBackground()).getColor());

        clickTab(R.id.bottom_bar_media);
        assertTrue(shown() instanceof FragmentContainerInfo);
        clickTab(R.id.bottom_bar_highlight);
        assertTrue(shown() instanceof FragmentContainerMedia);
        clickTab(R.id.bottom_bar_insights);
        assertTrue(shown() instanceof FragmentHighlights);
        assertEquals(primary, ((ColorDrawable) bar.getBackground()).getColor());

        // A detail screen left on the back stack is popped when another tab is chosen.
        activity.setFragmentInFrame(AboutChurchFragment.newInstance("https://youtu.be/abc", "a", "b"),
                EnumFragmentOptions.ADD_TO_BACKSTACK);
        idle();
        clickTab(R.id.bottom_bar_bible);
        assertTrue(shown() instanceof NotificationsFragment);
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());

        clickTab(R.id.bottom_bar_info);
        assertTrue(shown() instanceof InneFragment);
    }
}
