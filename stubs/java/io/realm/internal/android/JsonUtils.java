// Stand-in for Realm's library (io.realm:realm-android): parses the date values found in JSON input.
package io.realm.internal.android;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JsonUtils {

    private static final Pattern JSON_DATE = Pattern.compile("/Date\\((-?\\d+)(?:[+-]\\d{4})?\\)/");
    private static final Pattern NUMBER = Pattern.compile("-?\\d+");

    /**
     * Accepts milliseconds since the epoch ("1234"), the .NET JSON form ("/Date(1234)/") or an
     * ISO 8601 date ("2017-05-01", "2017-05-01T10:00:00", "2017-05-01T10:00:00Z",
     * "2017-05-01T10:00:00.000-03:00"); a date without an offset is taken as UTC.
     */
    public static Date stringToDate(String date) {
        if (date == null || date.length() == 0) {
            return null;
        }
        Matcher matcher = JSON_DATE.matcher(date);
        if (matcher.matches()) {
            return new Date(Long.parseLong(matcher.group(1)));
        }
        if (NUMBER.matcher(date).matches()) {
            return new Date(Long.parseLong(date));
        }
        try {
            return Date.from(OffsetDateTime.parse(date).toInstant());
        } catch (DateTimeParseException ignored) {
            // not an offset date-time; try the forms below
        }
        try {
            return Date.from(LocalDateTime.parse(date).toInstant(ZoneOffset.UTC));
        } catch (DateTimeParseException ignored) {
            // not a local date-time
        }
        try {
            return Date.from(LocalDate.parse(date).atStartOfDay().toInstant(ZoneOffset.UTC));
        } catch (DateTimeParseException e) {
            // An unparseable string gives IllegalArgumentException in this stub, where Realm
            // throws RealmException.
            throw new IllegalArgumentException("Unsupported date format: " + date, e);
        }
    }
}
