package o;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's checks (kotlin.jvm.internal.Intrinsics) under the names the Java copies of kotlin-reflect code call. */
public final class GuidelineReference {
    private GuidelineReference() {
    }

    public static void getActivityToken(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void ClientTransaction(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void ClientTransaction(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static boolean TargetApi(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static String value(String first, Object second) {
        return Intrinsics.stringPlus(first, second);
    }
}
