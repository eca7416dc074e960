/*
 * Interface with two methods that format a value, each given a locale and a country code.
 */
package o;

import java.util.Locale;

public interface LocaleFormatter {
  String format(Locale locale, String countryCode, String value);

  String formatOrDefault(Locale locale, String countryCode, String value);
}
