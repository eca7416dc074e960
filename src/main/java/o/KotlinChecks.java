package o;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's checks (kotlin.jvm.internal.Intrinsics) under the name o.ModuleValidator calls. */
public final class KotlinChecks {
    private KotlinChecks() {
    }

    public static void checkParameterNotNull(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static String concat(String first, Object second) {
        return Intrinsics.stringPlus(first, second);
    }
}
