/*
 * Builds a Joda-Time chronology whose years run 543 ahead of the GJ calendar, with a single era
 * and a lower bound of year 1. Each zone gets one shared instance, kept in a concurrent map.
 * getInstance assembles an unlimited chronology over GJChronology, wraps it in a LimitChronology
 * and caches the wrapper. assemble rewrites the year fields only on the unlimited layer, whose
 * param is null; the wrapper passes a non-null param and inherits the adjusted fields.
 * Deserialization, withZone and withUTC lead back to the cached instances.
 */
package o;

import java.util.concurrent.ConcurrentHashMap;

import org.joda.time.Chronology;
import org.joda.time.DateTime;
import org.joda.time.DateTimeField;
import org.joda.time.DateTimeFieldType;
import org.joda.time.DateTimeZone;
import org.joda.time.DurationFieldType;
import org.joda.time.chrono.AssembledChronology;
import org.joda.time.chrono.GJChronology;
import org.joda.time.chrono.LimitChronology;
import org.joda.time.field.DelegatedDateTimeField;
import org.joda.time.field.DividedDateTimeField;
import org.joda.time.field.OffsetDateTimeField;
import org.joda.time.field.RemainderDateTimeField;
import org.joda.time.field.SkipUndoDateTimeField;
import org.joda.time.field.UnsupportedDurationField;

public final class BuddhistChronology extends AssembledChronology {
   private static final DateTimeField ERA_FIELD;
   /**
    * Holds one instance per zone, and the stored value is always the limited wrapper, never the
    * unlimited base.
    */
   private static final ConcurrentHashMap<DateTimeZone, BuddhistChronology> cache;
   private static final BuddhistChronology INSTANCE_UTC;

   public static BuddhistChronology getInstanceUTC() {
      return INSTANCE_UTC;
   }

   public static BuddhistChronology getInstance() {
      return getInstance(DateTimeZone.getDefault());
   }

   public static BuddhistChronology getInstance(DateTimeZone zone) {
      DateTimeZone targetZone = zone;
      // A null zone means the default zone, so getInstance(null) and getInstance() share one cache
      // entry.
      if(zone == null) {
         targetZone = DateTimeZone.getDefault();
      }

      ConcurrentHashMap<DateTimeZone, BuddhistChronology> instances = cache;
      BuddhistChronology chronology = instances.get(targetZone);
      if(chronology == null) {
         BuddhistChronology base = new BuddhistChronology(GJChronology.getInstance(targetZone, null), null);
         // lower limit: the first instant of year 1 in the unlimited chronology
         DateTime lowerLimit = new DateTime(1, 1, 1, 0, 0, 0, 0, base);
         // The base already applies the 543 offset, so this bound is year 1 in this calendar's
         // numbering. The wrapper's non-null param makes assemble leave the base's adjusted fields
         // in place.
         BuddhistChronology created = new BuddhistChronology(LimitChronology.getInstance(base, lowerLimit, null), "");
         // putIfAbsent settles races between threads: if another thread stored an instance first,
         // that one is returned and the new one is dropped, so each zone ends up with a single
         // object.
         BuddhistChronology existing = instances.putIfAbsent(targetZone, created);
         chronology = created;
         if(existing != null) {
            chronology = existing;
         }
      }

      return chronology;
   }

   private BuddhistChronology(Chronology base, Object param) {
      super(base, param);
   }

   /**
    * Java serialization calls this to replace a deserialized copy with the cached instance for its
    * zone, or with the UTC instance when there is no base.
    */
   private Object readResolve() {
      Chronology base = this.getBase();
      Object resolved;
      if(base == null) {
         resolved = getInstanceUTC();
      } else {
         resolved = getInstance(base.getZone());
      }

      return resolved;
   }

   @Override
   public Chronology withUTC() {
      return INSTANCE_UTC;
   }

   @Override
   public Chronology withZone(DateTimeZone zone) {
      DateTimeZone targetZone = zone;
      if(zone == null) {
         targetZone = DateTimeZone.getDefault();
      }

      Chronology chronology;
      // Zones are compared by reference here. An equal but distinct zone object still reaches the
      // same cached instance, because the map in getInstance looks up by equals.
      if(targetZone == this.getZone()) {
         chronology = this;
      } else {
         chronology = getInstance(targetZone);
      }

      return chronology;
   }

   /**
    * Equality rests on the zone alone, which matches hashCode, since that also uses only the zone.
    */
   @Override
   public boolean equals(Object other) {
      boolean result = true;
      if(this == other) {
         return true;
      } else {
         if(other instanceof BuddhistChronology) {
            BuddhistChronology chronology = (BuddhistChronology)other;
            if(this.getZone().equals(chronology.getZone())) {
               return result;
            }
         }

         result = false;
         return result;
      }
   }

   @Override
   public int hashCode() {
      return this.getZone().hashCode() + 499287079;
   }

   @Override
   public String toString() {
      DateTimeZone zone = this.getZone();
      String text;
      if(zone != null) {
         text = "BuddhistChronology[" + zone.getID() + ']';
      } else {
         text = "BuddhistChronology";
      }

      return text;
   }

   @Override
   protected void assemble(AssembledChronology.Fields fields) {
      // Only the unlimited base, whose param is null, rewrites fields; the LimitChronology wrapper
      // inherits them already converted.
      if(this.getParam() == null) {
         fields.eras = UnsupportedDurationField.getInstance(DurationFieldType.eras());
         DateTimeField field = fields.year;
         // years are shifted by 543 relative to the underlying calendar
         fields.year = new OffsetDateTimeField(new SkipUndoDateTimeField(this, field), 543);
         field = fields.yearOfEra;
         fields.yearOfEra = new DelegatedDateTimeField(fields.year, fields.eras, DateTimeFieldType.yearOfEra());
         field = fields.weekyear;
         fields.weekyear = new OffsetDateTimeField(new SkipUndoDateTimeField(this, field), 543);
         // Centuries count from 1, computed as yearOfEra plus 99 divided by 100: 2543 gives 2642 /
         // 100 = 26, and 2500 gives 2599 / 100 = 25.
         field = new OffsetDateTimeField(fields.yearOfEra, 99);
         fields.centuryOfEra = new DividedDateTimeField(field, fields.eras, DateTimeFieldType.centuryOfEra(), 100);
         fields.centuries = fields.centuryOfEra.getDurationField();
         // yearOfCentury is the remainder of that same sum plus 1: 2543 gives 42 + 1 = 43, and
         // 2500 gives 99 + 1 = 100, so the range is 1 to 100.
         field = new RemainderDateTimeField((DividedDateTimeField)fields.centuryOfEra);
         fields.yearOfCentury = new OffsetDateTimeField(field, DateTimeFieldType.yearOfCentury(), 1);
         field = new RemainderDateTimeField(fields.weekyear, fields.centuries, DateTimeFieldType.weekyearOfCentury(), 100);
         fields.weekyearOfCentury = new OffsetDateTimeField(field, DateTimeFieldType.weekyearOfCentury(), 1);
         fields.era = ERA_FIELD;
      }

   }

   static {
      // ERA_FIELD and cache must be set before getInstance runs, because getInstance reads the
      // cache and assemble installs ERA_FIELD.
      ERA_FIELD = new BasicSingleEraDateTimeField("BE");
      cache = new ConcurrentHashMap<>();
      INSTANCE_UTC = getInstance(DateTimeZone.UTC);
   }
}
