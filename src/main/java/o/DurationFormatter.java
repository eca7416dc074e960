/*
 * Turns a millisecond duration into clock text: "h:mm:ss" once it reaches an hour, and "m:ss"
 * below that, written in the default locale.
 */
package o;

import java.util.Locale;

public final class DurationFormatter {
  public static String formatDuration(long durationMs) {
    // Example: 3723500 ms gives 3723 s, which is 1 h 2 min 3 s, shown as "1:02:03"; integer
    // division drops the leftover 500 ms.
    int totalSeconds = (int) (durationMs / 1000);
    int seconds = totalSeconds % 60;
    int minutes = (totalSeconds / 60) % 60;
    int hours = totalSeconds / 3600;
    if (hours > 0) {
      return String.format(Locale.getDefault(), "%1$d:%2$02d:%3$02d", hours, minutes, seconds);
    } else {
      return String.format(Locale.getDefault(), "%1$d:%2$02d", minutes, seconds);
    }
  }

}
