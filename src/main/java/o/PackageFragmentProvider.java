/*
 * Looks up fragment names for a package name; the Empty singleton answers every name with an empty
 * list after checking its argument.
 */
package o;

import kotlin.collections.CollectionsKt;

import java.util.List;

public interface PackageFragmentProvider {

    List<String> getPackageFragments(String packageFqName);

    public static final class Empty implements PackageFragmentProvider {
        public static final Empty INSTANCE = new Empty();

        /**
         * The private constructor makes INSTANCE the only Empty object.
         */
        private Empty() {
        }

        @Override // o.PackageFragmentProvider
        public List<String> getPackageFragments(String fqName) {
            ParameterChecks.checkNotNull(fqName, "packageFqName");
            return CollectionsKt.emptyList();
        }
    }
}
