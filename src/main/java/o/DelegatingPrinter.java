/*
 * Adapter that presents a PeriodPrinter as a LengthEstimatingPrinter as well, forwarding each
 * estimate and print call unchanged to the wrapped delegate, for both instant and Period inputs.
 */
package o;

import java.io.IOException;
import java.io.Writer;
import java.util.Locale;

import org.joda.time.Period;

class DelegatingPrinter implements LengthEstimatingPrinter, PeriodPrinter
{
    /**
     * Every method dereferences this, so it must be non-null before any print or estimate call, or
     * an equals call with a different object.
     */
    private PeriodPrinter delegate;
    
    DelegatingPrinter(final PeriodPrinter delegate)
    {
        this.delegate = delegate;
    }
    
    @Override
    public int estimatePrintedLength()
    {
        return delegate.estimatePrintedLength();
    }
    
    @Override
    public void printTo(final StringBuffer buf, final long millis, final Chronology chrono, final int displayOffset, final DateTimeZone displayZone, final Locale locale) {
        try {
            // The delegate's signature declares IOException; it is discarded here so this overload
            // fits a StringBuffer signature that throws nothing, and whatever was appended before
            // the exception stays in buf.
            delegate.printTo(buf, millis, chrono, displayOffset, displayZone, locale);
        }
        catch (IOException ex) {}
    }
    
    @Override
    public void printTo(final Writer out, final long millis, final Chronology chrono, final int displayOffset, final DateTimeZone displayZone, final Locale locale) throws IOException {
        // Unlike the StringBuffer overload, an IOException from the writer propagates to the
        // caller.
        delegate.printTo(out, millis, chrono, displayOffset, displayZone, locale);
    }
    
    @Override
    public void printTo(final Appendable appendable, final long instant, final Chronology chrono, final int displayOffset, final DateTimeZone displayZone, final Locale locale) throws IOException {
        delegate.printTo(appendable, instant, chrono, displayOffset, displayZone, locale);
    }
    
    @Override
    public void printTo(final StringBuffer buf, final Period period, final Locale locale) {
        try {
            delegate.printTo(buf, period, locale);
        }
        catch (IOException ex) {}
    }
    
    @Override
    public void printTo(final Writer out, final Period period, final Locale locale) throws IOException {
        delegate.printTo(out, period, locale);
    }
    
    @Override
    public void printTo(final Appendable appendable, final Period period, final Locale locale) throws IOException {
        delegate.printTo(appendable, period, locale);
    }
    
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof DelegatingPrinter) {
            final DelegatingPrinter other = (DelegatingPrinter)obj;
            // Equality follows the delegates, so two wrappers around equal printers compare equal;
            // an object that is not a DelegatingPrinter, even the delegate itself, never is.
            return delegate.equals(other.delegate);
        }
        return false;
    }
}
