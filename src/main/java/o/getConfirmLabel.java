package o;

import kotlin.text.StringsKt;

/** Kotlin's text functions under the name the copies here call. */
public final class getConfirmLabel {
    private getConfirmLabel() {
    }

    /** replace(oldChar, newChar, ignoreCase) with its defaults' mask and marker, as compiled Kotlin calls it. */
    public static String SuppressLint(String text, char oldChar, char newChar, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.replace(text, oldChar, newChar, (mask & 4) != 0 ? false : ignoreCase);
    }

    /** take(n): the first n characters of text. */
    public static String getActivityToken(String text, int n) {
        return StringsKt.take(text, n);
    }
}
