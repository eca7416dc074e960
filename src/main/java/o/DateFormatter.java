/*
 * Converts a date string from one SimpleDateFormat pattern to another, and returns an empty string
 * for empty input or for text that does not parse.
 */
package o;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {

    public static String formatDate(String dateString, String fromFormat, String toFormat) {
        // TextUtils.isEmpty is true for both null and "", so neither reaches the parser.
        if (TextUtils.isEmpty(dateString))
            return "";

        SimpleDateFormat fromSimpleDateFormat = createFormat(fromFormat);
        try {
            // parse reads from the start of the text and need not consume all of it, so trailing
            // characters after a match are ignored.
            Date myDate = fromSimpleDateFormat.parse(dateString);
            return createFormat(toFormat).format(myDate.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Builds a new formatter on every call with the default locale, so no instance is shared
     * between calls; an invalid pattern throws IllegalArgumentException, which formatDate does not
     * catch.
     */
    public static SimpleDateFormat createFormat(String dateFormat) {
        return new SimpleDateFormat(dateFormat);
    }

}
