/*
 * Appends one identifier to a qualified name and returns the child as a safe FqName. The two
 * public methods differ only in the parent's type, and overload resolution on that static type
 * picks the matching private helper.
 */
package o;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.FqNameUnsafe;
import kotlin.reflect.jvm.internal.impl.name.Name;

public final class ChildLookup {
    public static final FqName getChild(final FqName parent, String str) {
        return findChild(parent, str);
    }

    public static final FqName getSafeChild(final FqNameUnsafe parent, String str) {
        return findChild(parent, str);
    }

    private static final FqName findChild(final FqName parent, final String str) {
        final Name identifier = Name.identifier(str);
        final FqName child = parent.child(identifier);
        Intrinsics.checkNotNullExpressionValue(child, "child(Name.identifier(name))");
        return child;
    }

    private static final FqName findChild(final FqNameUnsafe parent, final String str) {
        final Name identifier = Name.identifier(str);
        // For an unsafe parent the child is unsafe too, so toSafe converts it before it is
        // returned.
        final FqName child = parent.child(identifier).toSafe();
        Intrinsics.checkNotNullExpressionValue(child, "child(Name.identifier(name)).toSafe()");
        return child;
    }
}
