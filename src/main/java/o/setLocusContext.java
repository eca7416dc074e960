package o;

/** kotlin-reflect's DeserializedPackageFragment under the name o.PackageProviderResolver reads: its ClassDataFinder. */
public interface setLocusContext extends setLastHorizontalBias {
    finishAfterTransition getActivityToken();
}
