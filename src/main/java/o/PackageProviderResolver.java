package o;

public final class PackageProviderResolver implements finishAfterTransition {
    private final measureChainWrap packageFragmentProvider;

    public PackageProviderResolver(measureChainWrap packageFragmentProvider) {
        GuidelineReference.getActivityToken(packageFragmentProvider, "packageFragmentProvider");
        this.packageFragmentProvider = packageFragmentProvider;
    }

    @Override // o.finishAfterTransition
    public recreate getActivityToken(layoutChildWithKeyline classId) {
        GuidelineReference.getActivityToken(classId, "classId");
        resetTouchBehaviors packageFqName = classId.value();
        GuidelineReference.ClientTransaction(packageFqName, "classId.packageFqName");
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
