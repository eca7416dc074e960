/*
 * Helpers that classify a BinderRef, rejecting a null receiver before reading it.
 */
package o;

public final class PutBinderExtensions {
    public static final boolean isNavigation(BinderRef binderRef) {
        NullChecks.checkParameterNotNull(binderRef, "<this>");
        return BinderRefs.isNavigation(binderRef);
    }

    public static final boolean isCustomTab(BinderRef binderRef) {
        NullChecks.checkParameterNotNull(binderRef, "<this>");
        BinderTarget runtime = binderRef.getTarget();
        if (runtime instanceof ServiceTarget) {
            return true;
        }
        // Only one layer of WrappedTarget is unwrapped; a null target fails both instanceof tests
        // and yields false.
        if ((runtime instanceof WrappedTarget) && (((WrappedTarget) runtime).getInner() instanceof ServiceTarget)) {
            return true;
        }
        return false;
    }
}
