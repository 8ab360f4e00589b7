/*
 * Stateless static helpers for drawable lookup, the Realm database, Portuguese date and
 * elapsed-time text, the soft keyboard, YouTube URLs, file names, and Facebook sharing or links.
 * No method calls another. The only effect shared beyond a single call is that getRealmInstance
 * replaces Realm's process-wide default configuration.
 */
package br.org.norbevio.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import br.org.norbevio.Model.RHighlights;
import br.org.norbevio.R;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

/**
 * Classe utilitária que tem métodos diversos que são interessantes
 * para o funcionamento do aplicativo
 */
public class Utils {
    public static int getImageId(Context context, String imageName) {
        // getIdentifier returns 0 when no drawable of that name exists, so callers get 0 rather
        // than an exception.
        return context.getResources().getIdentifier(imageName, "drawable",
                context.getPackageName());
    }

    public static Realm getRealmInstance(Context context) {
        // Each call builds a fresh configuration whose file is deleted and recreated when the
        // stored schema no longer matches the model classes. After a schema change, stored records
        // are lost rather than migrated.
        RealmConfiguration realmConfig = new RealmConfiguration.Builder(context).deleteRealmIfMigrationNeeded().build();
        // Because this configuration also becomes the default, a later Realm.getDefaultInstance
        // opens the same database.
        Realm.setDefaultConfiguration(realmConfig);

        return Realm.getInstance(realmConfig);
    }

    public static String getTimeAgoString(DateTime date) {
        DateTime now = new DateTime();
        // The period splits the gap into years, months, weeks, days, hours, minutes and seconds,
        // and all of these are zero or share one sign.
        Period p = new Period(date, now);
        PeriodFormatterBuilder formatterBuilder;
        // The chain picks the largest unit above zero. For example, a gap of 3 days 5 hours has
        // zero years, months and weeks, so it reaches the days branch and prints "3 dias atrás".
        if (p.getYears() > 0) {
            formatterBuilder = new PeriodFormatterBuilder().appendYears().appendSuffix(" ano atrás", " anos atrás");
        } else if (p.getYears() == 0 && p.getMonths() > 0) {
            formatterBuilder = new PeriodFormatterBuilder().appendMonths().appendSuffix(" mês atrás", " meses atrás");
        } else if (p.getMonths() == 0 && p.getWeeks() > 0) {
            formatterBuilder = new PeriodFormatterBuilder().appendWeeks().appendSuffix(" semana atrás", " semanas atrás");
        } else if (p.getWeeks() == 0 && p.getDays() > 0) {
            formatterBuilder = new PeriodFormatterBuilder().appendDays().appendSuffix(" dia atrás", " dias atrás");
        } else if (p.getDays() == 0 && p.getHours() > 0) {
            formatterBuilder = new PeriodFormatterBuilder().appendHours().appendSuffix(" hora atrás", " horas atrás");
        } else if (p.getHours() == 0 && p.getMinutes() > 0) {
            formatterBuilder = new PeriodFormatterBuilder().appendMinutes().appendSuffix(" minuto atrás", " minutos atrás");
        } else if (p.getMinutes() == 0 && p.getSeconds() > 0) {
            formatterBuilder = new PeriodFormatterBuilder().appendSeconds().appendSuffix(" segundo atrás", " segundos atrás");
        } else {
            // This branch is reached for gaps under one second, and also for future dates, whose
            // fields are all zero or negative.
            return "agora";
        }

        // Only one field is appended, so the output is just that number with its singular or
        // plural suffix, as in "1 hora atrás" or "2 horas atrás".
        PeriodFormatter periodFormatter = formatterBuilder.printZeroNever().toFormatter();
        return periodFormatter.print(p);
    }

    public static String getExtenseHumanReadableDateString(Date date) {
        // Four or more M letters print the full month name in the device locale. The result is
        // then uppercased, giving day, month name and year separated by spaces.
        DateTimeFormatter fmt = DateTimeFormat.forPattern("d MMMMM y").withLocale(Locale.getDefault());
        DateTime dateT = new DateTime(date);
        return fmt.print(dateT).toUpperCase();
    }

    public static String getNormalDate(Long date) {
        DateTimeFormatter fmt = DateTimeFormat.forPattern("dd/MM/yyyy").withLocale(Locale.getDefault());
        // A null date goes to Joda's DateTime(Object) constructor, which treats null as the
        // current instant, so today's date is printed.
        DateTime dateT = new DateTime(date);

        return fmt.print(dateT);
    }

    public static void hideKeyboard(Context ctx) {
        InputMethodManager inputManager = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        // ctx must be an Activity, or the cast throws. When nothing has focus there is no window
        // token, and the method does nothing.
        View v = ((Activity) ctx).getCurrentFocus();
        if (v == null) {
            return;
        }
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
    // Extracts the YouTube video id from a video URL, or null if none is found.
    public static String getVideoId(String videoUrl){
        // The lookbehind anchors on the text after youtu.be/, watch?v=, /videos/ or embed/, then
        // takes every character up to the next #, & or ?.
        String pattern = "(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";

        String id = null;

        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(videoUrl);

        // Only the first match counts. A URL ending in watch?v=abc123&t=10 yields abc123, and a
        // marker followed directly by #, & or ? yields an empty string rather than null.
        if(matcher.find()){
            id = matcher.group();
        }
        else {
            Log.e("debug","Id not found");
        }
        return id;
    }
    public static String stripExtension (String str) {
        // Handle null case specially.

        if (str == null) {
            return null;
        }

        // Get position of last '.'.

        int pos = str.lastIndexOf(".");

        // If there is a '.' after the first character, return the string up to the dot.

        if (pos > 0) {
            // For example, a.b.c becomes a.b, while .profile, whose only dot is the first
            // character, comes back unchanged.
            return str.substring(0, pos);
        }

        // Otherwise return the string as is.

        return str;
    }
    public static void shareHighlight(Activity context, RHighlights highlight) {
        ShareLinkContent.Builder content = new ShareLinkContent.Builder()
                                                .setContentDescription(highlight.getHighlightText())
                                                .setContentUrl(Uri.parse("http://conference.example"));
        // With a guest image, the post shows that image and a title made of the eu_ao_ouvir text
        // followed by the guest's name. Without one, it falls back to a fixed image and the
        // durante_a_conferencia title.
        if(highlight.getGuestImageURL()!=null) {
            content = content.setImageUrl(Uri.parse(highlight.getGuestImageURL()))
                    .setContentTitle(context.getString(R.string.eu_ao_ouvir)+ " "+highlight.getGuestName());
        }
        else {
            content = content.setImageUrl(Uri.parse("https://s3-us-west-2.amazonaws.com/example-bucket/file-230916-055529-800.jpeg"))
                    .setContentTitle(context.getString(R.string.durante_a_conferencia));
        }

        ShareDialog.show(context,content.build());
    }

    public static Intent newFacebookIntent(PackageManager pm, String url) {
        Uri uri = Uri.parse(url);
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo("com.facebook.katana", 0);
            if (applicationInfo.enabled) {
                uri = Uri.parse("fb://facewebmodal/f?href=" + url);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // When the package is missing (NameNotFoundException) or disabled, the plain URL is kept,
        // so any handler of ACTION_VIEW, such as a browser, can open it.
        return new Intent(Intent.ACTION_VIEW, uri);
    }





}
