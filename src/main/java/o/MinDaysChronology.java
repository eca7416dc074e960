/*
 * Supplies one shared calendar chronology per time zone and minimum-days-in-first-week value,
 * using the Gregorian leap-year rule. getInstance fills a seven-slot array per zone lazily. A UTC
 * instance has no base and assembles its own fields, while any other zone wraps the UTC instance
 * with the same min-days value in a ZonedTimeChronology. Deserialization and withZone both route
 * back through getInstance, so each key keeps one canonical instance.
 */
package o;

import java.util.concurrent.ConcurrentHashMap;

public final class MinDaysChronology extends BasicCalendarChronology
{
    // one cached instance per zone and min-days value (1..7)
    private static final ConcurrentHashMap<ChronoZone, MinDaysChronology[]> CACHE;
    private static final MinDaysChronology UTC;
    
    public static MinDaysChronology getInstanceUTC() {
        return MinDaysChronology.UTC;
    }
    
    public static MinDaysChronology getInstance() {
        return getInstance(ChronoZone.getDefault(), 4);
    }
    
    public static MinDaysChronology getInstance(ChronoZone value) {
        return getInstance(value, 4);
    }
    
    public static MinDaysChronology getInstance(ChronoZone value, final int n) {
        if (value == null) {
            value = ChronoZone.getDefault();
        }
        MinDaysChronology[] chronologies = MinDaysChronology.CACHE.get(value);
        if (chronologies == null) {
            chronologies = new MinDaysChronology[7];
            // putIfAbsent lets racing threads agree on one array per zone: a thread that loses the
            // race drops its fresh array and uses the stored one.
            final MinDaysChronology[] existing = MinDaysChronology.CACHE.putIfAbsent(value, chronologies);
            if (existing != null) {
                chronologies = existing;
            }
        }
        MinDaysChronology chronology;
        // n outside 1..7 puts the index outside the seven slots; n = 0 gives index -1 and n = 8
        // gives index 7, both reported as IllegalArgumentException.
        try {
            chronology = chronologies[n - 1];
        }
        catch (ArrayIndexOutOfBoundsException ex) {
            throw new IllegalArgumentException("Invalid min days in first week: " + n);
        }
        if (chronology == null) {
            // The slot is re-read under the array's lock so only one thread builds the chronology
            // for a given zone and n.
            synchronized (chronologies) {
                chronology = chronologies[n - 1];
                if (chronology == null) {
                    if (value == ChronoZone.UTC) {
                        chronology = new MinDaysChronology(null, null, n);
                    }
                    else {
                        // Recursively fetches or creates the UTC instance for the same n, so every
                        // zone with that n wraps one shared UTC base.
                        chronology = new MinDaysChronology(ZonedTimeChronology.getInstance(getInstance(ChronoZone.UTC, n), value), null, n);
                    }
                    chronologies[n - 1] = chronology;
                }
            }
        }
        return chronology;
    }
    
    private MinDaysChronology(final TimeChronology base, final Object o, final int n) {
        super(base, o, n);
    }
    
    /**
     * Replaces a deserialized object with the cached instance; a min-days value of 0 falls back to
     * 4, and a null base means UTC.
     */
    private Object readResolve() {
        final TimeChronology base = this.getBase();
        int minDays;
        if ((minDays = this.getMinDays()) == 0) {
            minDays = 4;
        }
        ChronoZone zone;
        if (base == null) {
            zone = ChronoZone.UTC;
        }
        else {
            zone = base.getZone();
        }
        return getInstance(zone, minDays);
    }
    
    @Override
    public TimeChronology withUTC() {
        return MinDaysChronology.UTC;
    }
    
    @Override
    public TimeChronology withZone(ChronoZone zone) {
        if (zone == null) {
            zone = ChronoZone.getDefault();
        }
        if (zone == this.getZone()) {
            return this;
        }
        return getInstance(zone);
    }
    
    @Override
    protected void assemble(final AssembledTimeChronology.Fields fields) {
        if (this.getBase() == null) {
            super.assemble(fields);
        }
    }
    
    @Override
    boolean isLeapYear(final int n) {
        // (n & 3) == 0 tests divisibility by 4 and also holds for negative years; 1900 passes that
        // test but fails the 100/400 rule, so it is not leap, while 2000 is.
        return (n & 0x3) == 0x0 && (n % 100 != 0 || n % 400 == 0);
    }
    
    @Override
    long getYearMillis(final int n) {
        final int n2 = n / 100;
        int n3;
        if (n < 0) {
            n3 = ((n + 3 >> 2) - n2 + (n2 + 3 >> 2) - 1);
        }
        else {
            n3 = (n >> 2) - n2 + (n2 >> 2);
            if (this.isLeapYear(n)) {
                --n3;
            }
        }
        return (n * 365L + (n3 - 719527)) * 86400000L;
    }
    
    @Override
    long getAverageMillisPerYear() {
        return 31556952000L;
    }
    
    @Override
    long getAverageMillisPerMonth() {
        return 2629746000L;
    }
    
    @Override
    long getAverageMillisPerHalfYear() {
        return 15778476000L;
    }
    
    @Override
    long getMaxMillis() {
        return 31083597720000L;
    }
    
    @Override
    int getMinYear() {
        return -292275054;
    }
    
    @Override
    int getMaxYear() {
        return 292278993;
    }
    
    static {
        // CACHE must exist before UTC is built, because getInstance reads CACHE; swapping these
        // two lines would throw during class initialization.
        CACHE = new ConcurrentHashMap<ChronoZone, MinDaysChronology[]>();
        UTC = getInstance(ChronoZone.UTC);
    }
}
