package o;

import java.util.Collection;

/** kotlin-reflect's PackageFragmentProvider under the name o.PackageProviderResolver holds: a package's fragments. */
public interface measureChainWrap {
    Collection<setLastHorizontalBias> getPackageFragments(resetTouchBehaviors fqName);
}
