/*
 * Twelve serializable duration-unit types, eras through millis, each a shared Subtype tagged with
 * a byte id from 1 to 12. The id drives everything: equality and hashing compare it, getField maps
 * it to the matching DurationField of a chronology, and readResolve maps it back to the shared
 * constant after deserialization.
 */
package o;

import java.io.Serializable;

public abstract class FieldType implements Serializable
{
    /**
     * Display name returned by getName and toString; Subtype equality ignores it.
     */
    private final String name;
    static final FieldType ERAS;
    static final FieldType CENTURIES;
    static final FieldType WEEKYEARS;
    static final FieldType YEARS;
    static final FieldType MONTHS;
    static final FieldType WEEKS;
    static final FieldType DAYS;
    static final FieldType HALFDAYS;
    static final FieldType HOURS;
    static final FieldType MINUTES;
    static final FieldType SECONDS;
    /**
     * Each constant is created in the static block below with a distinct id, and that id must stay
     * in step with both switches in Subtype.
     */
    static final FieldType MILLIS;
    
    protected FieldType(final String name) {
        this.name = name;
    }
    
    public static FieldType millis() {
        return FieldType.MILLIS;
    }
    
    public static FieldType seconds() {
        return FieldType.SECONDS;
    }
    
    public static FieldType minutes() {
        return FieldType.MINUTES;
    }
    
    public static FieldType hours() {
        return FieldType.HOURS;
    }
    
    public static FieldType halfdays() {
        return FieldType.HALFDAYS;
    }
    
    public static FieldType days() {
        return FieldType.DAYS;
    }
    
    public static FieldType weeks() {
        return FieldType.WEEKS;
    }
    
    public static FieldType weekyears() {
        return FieldType.WEEKYEARS;
    }
    
    public static FieldType months() {
        return FieldType.MONTHS;
    }
    
    public static FieldType years() {
        return FieldType.YEARS;
    }
    
    public static FieldType centuries() {
        return FieldType.CENTURIES;
    }
    
    public static FieldType eras() {
        return FieldType.ERAS;
    }
    
    public String getName() {
        return this.name;
    }
    
    @Override
    public String toString() {
        return this.getName();
    }
    
    /**
     * Returns this unit's duration field in the given chronology; subclasses decide how it is
     * looked up.
     */
    public abstract DurationField getField(final Chronology p0);
    
    static {
        // Ids run from 1 for eras to 12 for millis; the case labels in getField and readResolve
        // rely on exactly this numbering.
        ERAS = new Subtype("eras", (byte)1);
        CENTURIES = new Subtype("centuries", (byte)2);
        WEEKYEARS = new Subtype("weekyears", (byte)3);
        YEARS = new Subtype("years", (byte)4);
        MONTHS = new Subtype("months", (byte)5);
        WEEKS = new Subtype("weeks", (byte)6);
        DAYS = new Subtype("days", (byte)7);
        HALFDAYS = new Subtype("halfdays", (byte)8);
        HOURS = new Subtype("hours", (byte)9);
        MINUTES = new Subtype("minutes", (byte)10);
        SECONDS = new Subtype("seconds", (byte)11);
        MILLIS = new Subtype("millis", (byte)12);
    }
    
    static class Subtype extends FieldType
    {
        /**
         * Identity tag in the range 1 to 12 for the shared constants; it is the only state
         * compared by equals and hashCode.
         */
        private final byte id;
        
        Subtype(final String name, final byte id) {
            super(name);
            this.id = id;
        }
        
        @Override
        public boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (o instanceof Subtype) {
                // Two Subtypes with the same id are equal even when they are different objects,
                // such as a freshly deserialized copy.
                return this.id == ((Subtype)o).id;
            }
            return false;
        }
        
        @Override
        public int hashCode() {
            // Shifting gives each id its own bit, so the twelve constants hash to distinct powers
            // of two, e.g. id 4 (years) gives 16 and id 12 (millis) gives 4096.
            return 1 << this.id;
        }
        
        @Override
        public DurationField getField(final Chronology chronology) {
            // A null chronology is replaced by the storage default before the lookup, so callers
            // may pass null.
            final Chronology chrono = DateTimeUtils.getChronology(chronology);
            switch (this.id) {
                case 1: {
                    return chrono.eras();
                }
                case 2: {
                    return chrono.centuries();
                }
                case 3: {
                    return chrono.weekyears();
                }
                case 4: {
                    return chrono.years();
                }
                case 5: {
                    return chrono.months();
                }
                case 6: {
                    return chrono.weeks();
                }
                case 7: {
                    return chrono.days();
                }
                case 8: {
                    return chrono.halfdays();
                }
                case 9: {
                    return chrono.hours();
                }
                case 10: {
                    return chrono.minutes();
                }
                case 11: {
                    return chrono.seconds();
                }
                case 12: {
                    return chrono.millis();
                }
                default: {
                    // Reached only for an id outside 1 to 12, which no shared constant has.
                    throw new InternalError();
                }
            }
        }
        
        /**
         * Deserialization calls this to swap the new copy for the shared constant with the same
         * id, so identity comparisons against FieldType.YEARS and the others keep working.
         */
        private Object readResolve() {
            switch (this.id) {
                case 1: {
                    return FieldType.ERAS;
                }
                case 2: {
                    return FieldType.CENTURIES;
                }
                case 3: {
                    return FieldType.WEEKYEARS;
                }
                case 4: {
                    return FieldType.YEARS;
                }
                case 5: {
                    return FieldType.MONTHS;
                }
                case 6: {
                    return FieldType.WEEKS;
                }
                case 7: {
                    return FieldType.DAYS;
                }
                case 8: {
                    return FieldType.HALFDAYS;
                }
                case 9: {
                    return FieldType.HOURS;
                }
                case 10: {
                    return FieldType.MINUTES;
                }
                case 11: {
                    return FieldType.SECONDS;
                }
                case 12: {
                    return FieldType.MILLIS;
                }
                default: {
                    // An unknown id keeps the deserialized object rather than failing.
                    return this;
                }
            }
        }
    }
}
