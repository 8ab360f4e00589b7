/*
 * Pins Joda-Time's clock and default zone around each test, so Utils.getTimeAgoString measures
 * every case against one fixed instant, and checks its Portuguese wording and Utils.getVideoId's
 * extraction from links. fixClock and restoreClock work as a pair: both settings are JVM-wide, so
 * the saved zone and the system clock are put back after every test.
 */
package br.org.norbevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import br.org.norbevio.Utils.Utils;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;
import org.joda.time.Period;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rules under jobs 10 and 15: Utils.getTimeAgoString's units and Utils.getVideoId's links. */
@RunWith(RobolectricTestRunner.class)
public class UtilsRulesTest {
    /**
     * A fixed instant at noon UTC; every Period below is subtracted from this same moment.
     */
    private static final DateTime NOW = new DateTime(2016, 10, 16, 12, 0, DateTimeZone.UTC);
    private DateTimeZone zone;

    @Before
    public void fixClock() {
        // Saved before being overridden, so restoreClock can put back whatever default zone the
        // JVM had.
        zone = DateTimeZone.getDefault();
        DateTimeZone.setDefault(DateTimeZone.UTC);
        // Joda's current-time lookups, such as DateTime.now, return this value until
        // setCurrentMillisSystem is called.
        DateTimeUtils.setCurrentMillisFixed(NOW.getMillis());
    }

    @After
    public void restoreClock() {
        DateTimeUtils.setCurrentMillisSystem();
        DateTimeZone.setDefault(zone);
    }

    private static String ago(Period p) {
        // minus works field by field in UTC, so months and years keep their calendar lengths: one
        // month before 16 Oct is 16 Sep.
        return Utils.getTimeAgoString(NOW.minus(p));
    }

    @Test
    public void timeAgoNamesOnlyTheLargestUnitSingularOrPlural() {
        // Only the largest unit is named and the rest is dropped, not rounded: 1 year 11 months
        // gives "1 ano atrás", and 1 day 23 hours gives "1 dia atrás".
        assertEquals("1 ano atrás", ago(Period.years(1).plusMonths(11)));
        assertEquals("3 anos atrás", ago(Period.years(3)));
        assertEquals("1 mês atrás", ago(Period.months(1).plusWeeks(2)));
        assertEquals("11 meses atrás", ago(Period.months(11).plusDays(3)));
        assertEquals("1 semana atrás", ago(Period.weeks(1).plusDays(6)));
        assertEquals("3 semanas atrás", ago(Period.weeks(3)));
        assertEquals("1 dia atrás", ago(Period.days(1).plusHours(23)));
        assertEquals("6 dias atrás", ago(Period.days(6)));
        assertEquals("1 hora atrás", ago(Period.hours(1).plusMinutes(59)));
        assertEquals("23 horas atrás", ago(Period.hours(23)));
        assertEquals("1 minuto atrás", ago(Period.minutes(1).plusSeconds(30)));
        assertEquals("59 minutos atrás", ago(Period.minutes(59)));
        assertEquals("1 segundo atrás", ago(Period.seconds(1)));
        // 45.5 s gives 45 seconds, so fractions of a second are cut off.
        assertEquals("45 segundos atrás", ago(Period.seconds(45).plusMillis(500)));
        // Under one second ago, and any time in the future, gives "agora": 0 ms, 500 ms ago, 5 s
        // ahead and a year ahead all do.
        assertEquals("agora", ago(Period.ZERO));
        assertEquals("agora", ago(Period.millis(500)));
        assertEquals("agora", Utils.getTimeAgoString(NOW.plusSeconds(5)));
        assertEquals("agora", Utils.getTimeAgoString(NOW.plusYears(1).plusDays(3)));
    }

    @Test
    public void videoIdComesFromEachLinkFormWithQueryAndFragmentCut() {
        // The id is taken after v= in watch links, or as the path segment after youtu.be/, /embed/
        // or /videos/; a following query (?t=, &t=) or fragment (#start) is cut off.
        assertEquals("aBcDeFgHiJk", Utils.getVideoId("https://www.youtube.com/watch?v=aBcDeFgHiJk"));
        assertEquals("aBcDeFgHiJk", Utils.getVideoId("https://www.youtube.com/watch?v=aBcDeFgHiJk&t=42s"));
        assertEquals("aBcDeFgHiJk", Utils.getVideoId("https://youtu.be/aBcDeFgHiJk?t=42"));
        assertEquals("aBcDeFgHiJk", Utils.getVideoId("https://www.youtube.com/embed/aBcDeFgHiJk#start"));
        assertEquals("aBcDeFgHiJk", Utils.getVideoId("https://www.youtube.com/videos/aBcDeFgHiJk?autoplay=1"));
        // A channel link holds no video id, so null is expected.
        assertNull(Utils.getVideoId("https://www.youtube.com/channel/UCxyz"));
    }
}
