/*
 * Date field for the weekday, with values from 1 to 7 measured within its calendar's weeks unit.
 * Reading the value for an instant is delegated to the calendar, while text output, text parsing
 * and the longest text length are taken from the locale's symbols.
 */
package app;

import java.util.Locale;

final class WeekdayField extends BaseDateField {
    private final CalendarSystem calendar;

    WeekdayField(CalendarSystem calendar, TimeUnitField unit) {
        super(FieldTypes.weekday(), unit);
        this.calendar = calendar;
    }

    @Override
    public int getMinValue() {
        return 1;
    }

    @Override
    public int get(long instant) {
        // The calendar's result is returned as is, without checking it against the 1 to 7 bounds.
        return this.calendar.weekdayOf(instant);
    }

    @Override
    public String getAsText(int value, Locale locale) {
        return LocaleSymbols.forLocale(locale).weekdayText(value);
    }

    @Override
    public String getAsShortText(int value, Locale locale) {
        return LocaleSymbols.forLocale(locale).weekdayShortText(value);
    }

    @Override
    public int parseText(String text, Locale locale) {
        return LocaleSymbols.forLocale(locale).weekdayValue(text);
    }

    @Override
    public TimeUnitField getRangeUnit() {
        // The weekday repeats in every week, so the calendar's weeks unit is the range this field
        // runs over.
        return this.calendar.weeksUnit();
    }

    @Override
    public int getMaxTextLength(Locale locale) {
        return LocaleSymbols.forLocale(locale).maxWeekdayTextLength();
    }

    @Override
    public int getMaxValue() {
        return 7;
    }
}
