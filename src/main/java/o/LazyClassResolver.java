package o;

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
        GuidelineReference.ClientTransaction("resolver");
        // Reached only if the call above returns normally.
        return null;
    }

    public final void setResolver(AccessibilityServiceInfoCompat resolver) {
        GuidelineReference.getActivityToken(resolver, "<set-?>");
        this.resolver = resolver;
    }

    @Override
    public final addHorizontalWrapMinVariable SuppressLint(alpha javaClass) {
        GuidelineReference.getActivityToken(javaClass, "javaClass");
        // Goes through getResolver, so an unset resolver is handled there.
        return getResolver().value(javaClass);
    }
}
