/*
 * Formats and converts dates with SimpleDateFormat: yesterday's full date or a single field of it,
 * a date string rewritten from one pattern into another, and a Calendar rendered with a given
 * pattern. Formatters built through newEnglishFormat use Locale.ENGLISH, while convertDate uses
 * the device's default locale. Every call builds a fresh formatter, so no formatter state is
 * shared between calls or threads.
 */
package app.dialog;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Class DateUtils
 *
 * Used to containing the all date formatting/string to date utility methods
 */
public class DateUtils {
    /**
     * Returns yesterday as text: part 1 gives "dd", 2 gives "MM", 3 gives "yyyy", and any other
     * value falls through the switch to the full "yyyy-MM-dd". Calendar.add rolls over month and
     * year, so on the first day of a month part 1 gives the last day of the previous month and
     * part 2 gives that month.
     */
    public static String getYesterdayPart(int part) {
        Calendar original = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        // Both calendars start at the current time; copying the millis makes cal hold exactly the
        // instant read into original before it is moved back one day.
        cal.setTimeInMillis(original.getTimeInMillis());
        cal.add(Calendar.DATE, -1);
        SimpleDateFormat sd = newEnglishFormat("yyyy-MM-dd");
        switch (part) {
            case 1:
                sd = newEnglishFormat("dd");
                break;
            case 2:
                sd = newEnglishFormat("MM");
                break;
            case 3:
                sd = newEnglishFormat("yyyy");
                break;
        }
        return sd.format(cal.getTime());
    }

    /**
     * Locale.ENGLISH fixes month and day names and the digits, so the numeric parts parse back
     * with Integer.parseInt whatever the device locale is.
     */
    public static SimpleDateFormat newEnglishFormat(String format) {
        return new SimpleDateFormat(format, Locale.ENGLISH);
    }

    /**
     * Parses dateString with oldPattern and re-formats it with newPattern, for example
     * "dd/MM/yyyy" to "yyyy-MM-dd" just reorders the fields. If parsing fails, the exception is
     * logged and the input string is returned unchanged.
     */
    public static String convertDate(String dateString, String oldPattern, String newPattern) {
        SimpleDateFormat inSD = new SimpleDateFormat(oldPattern);
        try {
            Date dt = inSD.parse(dateString);
            Date now = inSD.parse(dateString);

            SimpleDateFormat sd = new SimpleDateFormat(newPattern);
            dateString = sd.format(dt);
        } catch (ParseException e) {
            Log.e("Exx", "-" + e);
            e.printStackTrace();
        }
        return dateString;
    }

    public static String formatCalendar(Calendar calendar, String format) {
        // The pattern is compiled before the try block, so an invalid pattern throws to the
        // caller; only exceptions from format itself are caught, and then "" is returned.
        SimpleDateFormat format1 = newEnglishFormat(format);
        Date date = calendar.getTime();
        String dateAsString = "";
        try {
            dateAsString = format1.format(date);
        } catch (Exception ex1) {
            Log.e("getTimeString", "ex1" + ex1 + "==" + format);
            ex1.printStackTrace();
        }
        return dateAsString;
    }

    // Parses yesterday's day, month and year once when the class loads; the results are discarded.
    static {
        // Any exception thrown here fails class initialization, so the first use of DateUtils
        // would fail with it.
        Integer.parseInt(getYesterdayPart(1));
        Integer.parseInt(getYesterdayPart(2));
        Integer.parseInt(getYesterdayPart(3));
    }


}
