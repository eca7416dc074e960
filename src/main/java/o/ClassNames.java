package o;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ClassNames {
    public static final String toRelativeString(layoutChildWithKeyline classId) {
        return buildRelativeString(classId);
    }

    private static final String buildRelativeString(layoutChildWithKeyline classId) {
        String relativeName = classId.getActivityToken().ClientTransaction();
        Intrinsics.checkNotNullExpressionValue(relativeName, "relativeClassName.asString()");
        String binaryName = StringsKt.replace(relativeName, '.', '$', false);
        // Unless classId.value().getActivityToken() holds, the package name and a dot go before
        // the relative name; otherwise the relative part is returned alone.
        if (!classId.value().getActivityToken()) {
            return classId.value() + "." + binaryName;
        }
        return binaryName;
    }
}
