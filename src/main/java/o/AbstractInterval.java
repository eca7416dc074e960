/*
 * Base for time intervals that gives them value semantics from the start and end milliseconds and
 * the calendar system. equals, hashCode and toString read all three through the interface getters,
 * so any TimeInterval with the same values compares equal.
 */
package o;

public abstract class AbstractInterval
  implements TimeInterval
{
  protected AbstractInterval() {}
  
  protected void validateInterval(long start, long end)
  {
    // An equal start and end passes, which allows a zero-length interval.
    if (end < start) {
      throw new IllegalArgumentException("The end instant must be greater than the start instant");
    }
  }
  
  @Override
  public boolean equals(Object other)
  {
    if (this == other) {
      return true;
    }
    if (!(other instanceof TimeInterval)) {
      return false;
    }
    TimeInterval interval = (TimeInterval)other;
    return (getStartMillis() == interval.getStartMillis()) && (getEndMillis() == interval.getEndMillis()) && (ValueUtils.areEqual(getCalendarSystem(), interval.getCalendarSystem()));
  }
  
  @Override
  public int hashCode()
  {
    long start = getStartMillis();
    long end = getEndMillis();
    // Each long is folded to an int by xoring its high 32 bits into its low ones.
    int startHash = (int)(start ^ start >>> 32);
    int endHash = (int)(end ^ end >>> 32);
    return ((startHash + 3007) * 31 + endHash) * 31 + getCalendarSystem().hashCode();
  }
  
  @Override
  public String toString()
  {
    TimeFormatter formatter = TimeFormats.defaultFormatter().withCalendarSystem(getCalendarSystem());
    StringBuffer buffer = new StringBuffer(48);
    formatter.printTo(buffer, getStartMillis());
    buffer.append('/');
    formatter.printTo(buffer, getEndMillis());
    return buffer.toString();
  }
}
