/*
 * Finds serialized class data for a class id by asking each package fragment that the provider
 * returns for the id's package. Only deserialized fragments are consulted, each through its own
 * class data finder. The first non-null result is returned, and null means no fragment had the
 * class.
 */
package o;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProviderKt;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDataFinder;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializedPackageFragment;

public final class PackageProviderResolver implements ClassDataFinder {
    private final PackageFragmentProvider packageFragmentProvider;

    public PackageProviderResolver(PackageFragmentProvider packageFragmentProvider) {
        Intrinsics.checkNotNullParameter(packageFragmentProvider, "packageFragmentProvider");
        this.packageFragmentProvider = packageFragmentProvider;
    }

    @Override // ClassDataFinder
    public ClassData findClassData(ClassId classId) {
        Intrinsics.checkNotNullParameter(classId, "classId");
        FqName packageFqName = classId.getPackageFqName();
        Intrinsics.checkNotNullExpressionValue(packageFqName, "classId.packageFqName");
        // When more than one fragment knows the class, the order returned by packageFragments
        // decides which result wins.
        for (PackageFragmentDescriptor fragment : PackageFragmentProviderKt.packageFragments(this.packageFragmentProvider, packageFqName)) {
            // Fragments of any other kind are skipped without being queried.
            if (fragment instanceof DeserializedPackageFragment) {
                ClassData resolved = ((DeserializedPackageFragment) fragment).getClassDataFinder().findClassData(classId);
                if (resolved != null) {
                    return resolved;
                }
            }
        }
        // Null is also returned when the package has no fragments at all.
        return null;
    }
}
