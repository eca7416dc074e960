package o;

import java.io.IOException;
import java.io.Writer;
import java.util.Locale;

import org.joda.time.Period;

/**
 * Printer of instants and periods as o.DelegatingPrinter hands its calls on.
 */
interface PeriodPrinter extends LengthEstimatingPrinter
{
    void printTo(StringBuffer buf, long millis, Chronology chrono, int displayOffset, DateTimeZone displayZone, Locale locale) throws IOException;

    void printTo(Writer out, long millis, Chronology chrono, int displayOffset, DateTimeZone displayZone, Locale locale) throws IOException;

    void printTo(Appendable appendable, long instant, Chronology chrono, int displayOffset, DateTimeZone displayZone, Locale locale) throws IOException;

    void printTo(StringBuffer buf, Period period, Locale locale) throws IOException;

    void printTo(Writer out, Period period, Locale locale) throws IOException;

    void printTo(Appendable appendable, Period period, Locale locale) throws IOException;
}
