package o;

import java.util.Locale;

import org.joda.time.DateTimeFieldType;
import org.joda.time.DurationField;
import org.joda.time.DurationFieldType;
import org.joda.time.IllegalFieldValueException;
import org.joda.time.field.BaseDateTimeField;
import org.joda.time.field.FieldUtils;
import org.joda.time.field.UnsupportedDurationField;

/**
 * Era field of a chronology with one era: its value is always 1 and its text the era's name.
 */
final class BasicSingleEraDateTimeField extends BaseDateTimeField {
   private static final int ERA_VALUE = 1;
   private final String eraText;

   BasicSingleEraDateTimeField(String text) {
      super(DateTimeFieldType.era());
      eraText = text;
   }

   public boolean isLenient() {
      return false;
   }

   public int get(long instant) {
      return ERA_VALUE;
   }

   public long set(long instant, int era) {
      FieldUtils.verifyValueBounds(this, era, ERA_VALUE, ERA_VALUE);
      return instant;
   }

   public long set(long instant, String text, Locale locale) {
      if (!eraText.equals(text) && !"1".equals(text)) {
         throw new IllegalFieldValueException(DateTimeFieldType.era(), text);
      }
      return instant;
   }

   public long roundFloor(long instant) {
      return Long.MIN_VALUE;
   }

   public long roundCeiling(long instant) {
      return Long.MAX_VALUE;
   }

   public DurationField getDurationField() {
      return UnsupportedDurationField.getInstance(DurationFieldType.eras());
   }

   public DurationField getRangeDurationField() {
      return null;
   }

   public int getMinimumValue() {
      return ERA_VALUE;
   }

   public int getMaximumValue() {
      return ERA_VALUE;
   }

   public String getAsText(int fieldValue, Locale locale) {
      return eraText;
   }

   public int getMaximumTextLength(Locale locale) {
      return eraText.length();
   }
}
