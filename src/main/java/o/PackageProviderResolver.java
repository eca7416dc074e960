package o;

import kotlin.jvm.internal.Intrinsics;

public final class PackageProviderResolver implements finishAfterTransition {
    private final measureChainWrap packageFragmentProvider;

    public PackageProviderResolver(measureChainWrap packageFragmentProvider) {
        Intrinsics.checkNotNullParameter(packageFragmentProvider, "packageFragmentProvider");
        this.packageFragmentProvider = packageFragmentProvider;
    }

    @Override // o.finishAfterTransition
    public recreate getActivityToken(layoutChildWithKeyline classId) {
        Intrinsics.checkNotNullParameter(classId, "classId");
        resetTouchBehaviors packageFqName = classId.value();
        Intrinsics.checkNotNullExpressionValue(packageFqName, "classId.packageFqName");
        for (setLastHorizontalBias fragment : measureAligned.SuppressLint(this.packageFragmentProvider, packageFqName)) {
            if (fragment instanceof setLocusContext) {
                recreate resolved = ((setLocusContext) fragment).getActivityToken().getActivityToken(classId);
                if (resolved != null) {
                    return resolved;
                }
            }
        }
        return null;
    }
}
