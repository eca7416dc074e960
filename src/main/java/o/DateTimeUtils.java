/*
 * Static helpers that turn null inputs into defaults: the current time from a MillisProvider, the
 * storage-default chronology, or the UTC zone. They also lazily build and cache an unmodifiable
 * map from common zone abbreviations to zones, publishing it once through an AtomicReference so
 * every caller gets the same instance.
 */
package o;

import java.lang.reflect.Method;
import java.text.DateFormatSymbols;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class DateTimeUtils
{
    public static final MillisProvider SYSTEM_MILLIS_PROVIDER;
    /**
     * Volatile, so reads in currentTimeMillis see the latest assigned provider across threads.
     */
    private static volatile MillisProvider millisProvider;
    private static final AtomicReference<Map<String, DateTimeZone>> zoneCache;
    
    protected DateTimeUtils() {
    }
    
    public static final long currentTimeMillis() {
        return DateTimeUtils.millisProvider.getMillis();
    }
    
    public static final long getMillis(final Clock instant) {
        return (instant == null) ? currentTimeMillis() : instant.getMillis();
    }
    
    /**
     * Falls back to the storage default both when the instant is null and when it reports no
     * chronology.
     */
    public static final Chronology getChronology(final Clock instant) {
        if (instant == null) {
            return ChronologyUtils.getStorageDefault();
        }
        final Chronology chrono = instant.getChronology();
        return (chrono == null) ? ChronologyUtils.getStorageDefault() : chrono;
    }
    
    public static final Chronology getChronology(final Chronology chrono) {
        return (chrono == null) ? ChronologyUtils.getStorageDefault() : chrono;
    }
    
    public static final DateTimeZone getZone(final DateTimeZone zone) {
        return (zone == null) ? DateTimeZone.utc() : zone;
    }
    
    public static final DateFormatSymbols getDateFormatSymbols(final Locale locale) {
        try {
            // Looks up DateFormatSymbols.getInstance(Locale) reflectively; if the lookup or the
            // call throws, a new instance is built with the locale instead.
            final Method m = DateFormatSymbols.class.getMethod("getInstance", Locale.class);
            return (DateFormatSymbols)m.invoke(null, locale);
        }
        catch (Exception ex) {
            return new DateFormatSymbols(locale);
        }
    }
    
    public static final Map<String, DateTimeZone> getZoneMap() {
        final AtomicReference<Map<String, DateTimeZone>> zoneCache = DateTimeUtils.zoneCache;
        Map<String, DateTimeZone> zoneMap = zoneCache.get();
        if (zoneMap == null) {
            zoneMap = buildZoneMap();
            // If another thread published first, this thread's map is dropped and the published
            // one is returned, so all callers share one map.
            if (!zoneCache.compareAndSet(null, zoneMap)) {
                zoneMap = zoneCache.get();
            }
        }
        return zoneMap;
    }
    
    private static Map<String, DateTimeZone> buildZoneMap() {
        // A LinkedHashMap keeps insertion order, so iteration lists UT, UTC and GMT first, then
        // the US abbreviations.
        final Map<String, DateTimeZone> zoneMap = new LinkedHashMap<String, DateTimeZone>();
        zoneMap.put("UT", DateTimeZone.UTC);
        zoneMap.put("UTC", DateTimeZone.UTC);
        zoneMap.put("GMT", DateTimeZone.UTC);
        putZone(zoneMap, "EST", "America/New_York");
        putZone(zoneMap, "EDT", "America/New_York");
        putZone(zoneMap, "CST", "America/Chicago");
        putZone(zoneMap, "CDT", "America/Chicago");
        putZone(zoneMap, "MST", "America/Denver");
        putZone(zoneMap, "MDT", "America/Denver");
        putZone(zoneMap, "PST", "America/Los_Angeles");
        putZone(zoneMap, "PDT", "America/Los_Angeles");
        return Collections.unmodifiableMap(zoneMap);
    }
    
    private static void putZone(final Map<String, DateTimeZone> map, final String abbr, final String id) {
        try {
            // A RuntimeException from forID is swallowed, so an unresolvable ID just leaves its
            // abbreviation out of the map.
            map.put(abbr, DateTimeZone.forID(id));
        }
        catch (RuntimeException ex) {}
    }
    
    static {
        SYSTEM_MILLIS_PROVIDER = new SystemMillisProvider();
        // SYSTEM_MILLIS_PROVIDER is assigned first because millisProvider copies it.
        DateTimeUtils.millisProvider = DateTimeUtils.SYSTEM_MILLIS_PROVIDER;
        zoneCache = new AtomicReference<Map<String, DateTimeZone>>();
    }
    
    public interface MillisProvider
    {
        long getMillis();
    }
    
    static class SystemMillisProvider implements MillisProvider
    {
        @Override
        public long getMillis() {
            return System.currentTimeMillis();
        }
    }
}
