package o;

import java.util.ArrayList;
import java.util.List;

/** kotlin-reflect's packageFragments(provider, fqName) under the name o.PackageProviderResolver calls. */
public final class measureAligned {
    private measureAligned() {
    }

    public static List<setLastHorizontalBias> SuppressLint(measureChainWrap provider, resetTouchBehaviors fqName) {
        return new ArrayList<>(provider.getPackageFragments(fqName));
    }
}
