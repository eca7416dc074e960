/*
 * Defines string escaping modes. PLAIN returns the input unchanged, and HTML replaces "<" and ">"
 * with entity references. Both modes check that the string is non-null before doing any work.
 */
package o;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public enum EscapeStyle {
    PLAIN {
        @Override
        public String escape(String str) {
            Intrinsics.checkNotNullParameter(str, "string");
            return str;
        }
    },
    HTML {
        @Override
        public String escape(String str) {
            Intrinsics.checkNotNullParameter(str, "string");
            // Case-sensitive replacement of < and then >. For example, "a<b>" becomes
            // "a&lt;b&gt;".
            return StringsKt.replace(StringsKt.replace(str, "<", "&lt;", false), ">", "&gt;", false);
        }
    };

    public abstract String escape(String str);
}
