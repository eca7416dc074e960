package o;

import org.joda.time.chrono.ISOChronology;

/**
 * The chronology used when none is given: ISO in UTC for storage, ISO in the default zone for the
 * current one, with joda-time's ISO duration fields.
 */
final class ChronologyUtils
{
    private static final Chronology STORAGE_DEFAULT = new IsoChronology(ISOChronology.getInstanceUTC());

    private ChronologyUtils() {
    }

    static Chronology getStorageDefault() {
        return ChronologyUtils.STORAGE_DEFAULT;
    }

    static Chronology getCurrent() {
        return new IsoChronology(ISOChronology.getInstance());
    }

    /** ISO in the given zone (joda's ISOChronology.getInstance(zone)). */
    static Chronology forZone(final DateTimeZone zone) {
        return new IsoChronology(ISOChronology.getInstance(org.joda.time.DateTimeZone.forID(zone.getID())));
    }

    private static final class IsoChronology extends Chronology
    {
        private final org.joda.time.Chronology base;

        IsoChronology(final org.joda.time.Chronology base) {
            this.base = base;
        }

        @Override
        public DurationField eras() {
            return new UnitField(this.base.eras(), FieldType.eras());
        }

        @Override
        public DurationField centuries() {
            return new UnitField(this.base.centuries(), FieldType.centuries());
        }

        @Override
        public DurationField weekyears() {
            return new UnitField(this.base.weekyears(), FieldType.weekyears());
        }

        @Override
        public DurationField years() {
            return new UnitField(this.base.years(), FieldType.years());
        }

        @Override
        public DurationField months() {
            return new UnitField(this.base.months(), FieldType.months());
        }

        @Override
        public DurationField weeks() {
            return new UnitField(this.base.weeks(), FieldType.weeks());
        }

        @Override
        public DurationField days() {
            return new UnitField(this.base.days(), FieldType.days());
        }

        @Override
        public DurationField halfdays() {
            return new UnitField(this.base.halfdays(), FieldType.halfdays());
        }

        @Override
        public DurationField hours() {
            return new UnitField(this.base.hours(), FieldType.hours());
        }

        @Override
        public DurationField minutes() {
            return new UnitField(this.base.minutes(), FieldType.minutes());
        }

        @Override
        public DurationField seconds() {
            return new UnitField(this.base.seconds(), FieldType.seconds());
        }

        @Override
        public DurationField millis() {
            return new UnitField(this.base.millis(), FieldType.millis());
        }
    }

    /**
     * One unit of the ISO chronology under its FieldType.
     */
    private static final class UnitField extends DurationField
    {
        private final org.joda.time.DurationField field;
        private final FieldType type;

        UnitField(final org.joda.time.DurationField field, final FieldType type) {
            this.field = field;
            this.type = type;
        }

        @Override
        public boolean isSupported() {
            return this.field.isSupported();
        }

        @Override
        public boolean isPrecise() {
            return this.field.isPrecise();
        }

        @Override
        public long getUnitMillis() {
            return this.field.getUnitMillis();
        }

        @Override
        public FieldType getType() {
            return this.type;
        }

        @Override
        public long add(final long instant, final int value) {
            return this.field.add(instant, value);
        }

        @Override
        public long add(final long instant, final long value) {
            return this.field.add(instant, value);
        }

        /**
         * Orders by the length of one unit; an unsupported field counts as shortest.
         */
        @Override
        public int compareTo(final DurationField other) {
            final long otherMillis = other.isSupported() ? other.getUnitMillis() : 0L;
            final long thisMillis = this.isSupported() ? this.getUnitMillis() : 0L;
            return Long.compare(thisMillis, otherMillis);
        }
    }
}
