package o;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.text.StringsKt;

public final class ClassNames {
    public static final String toRelativeString(ClassId classId) {
        return buildRelativeString(classId);
    }

    private static final String buildRelativeString(ClassId classId) {
        String relativeName = classId.getRelativeClassName().asString();
        Intrinsics.checkNotNullExpressionValue(relativeName, "relativeClassName.asString()");
        String binaryName = StringsKt.replace(relativeName, '.', '$', false);
        // Unless classId.getPackageFqName().isRoot() holds, the package name and a dot go before
        // the relative name; otherwise the relative part is returned alone.
        if (!classId.getPackageFqName().isRoot()) {
            return classId.getPackageFqName() + "." + binaryName;
        }
        return binaryName;
    }
}
