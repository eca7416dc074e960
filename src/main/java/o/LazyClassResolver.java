package o;

import kotlin.jvm.internal.Intrinsics;

/**
 * The public field can also be assigned directly, without going through setResolver.
 */
public final class LazyClassResolver implements getTargetWidget {

    public AccessibilityServiceInfoCompat resolver;

    // Throws if the resolver has not been set yet
    public final AccessibilityServiceInfoCompat getResolver() {
        AccessibilityServiceInfoCompat resolver = this.resolver;
        if (resolver != null) {
            return resolver;
        }
        Intrinsics.throwUninitializedPropertyAccessException("resolver");
        // Reached only if the call above returns normally.
        return null;
    }

    public final void setResolver(AccessibilityServiceInfoCompat resolver) {
        Intrinsics.checkNotNullParameter(resolver, "<set-?>");
        this.resolver = resolver;
    }

    @Override
    public final addHorizontalWrapMinVariable SuppressLint(alpha javaClass) {
        Intrinsics.checkNotNullParameter(javaClass, "javaClass");
        // Goes through getResolver, so an unset resolver is handled there.
        return getResolver().value(javaClass);
    }
}
