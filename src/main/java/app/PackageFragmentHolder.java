/*
 * Wraps a package fragment as a source-info element. Its text form lists the fragment and its
 * class map keys, and its source file is always the shared no-source marker.
 */
package app;

import o.NullChecks;

public final class PackageFragmentHolder implements SourceInfo {
    private final PackageFragment packageFragment;

    public PackageFragmentHolder(PackageFragment packageFragment) {
        NullChecks.checkParameter(packageFragment, "packageFragment");
        this.packageFragment = packageFragment;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.packageFragment);
        stringBuilder.append(": ");
        stringBuilder.append(this.packageFragment.getClassMap().keySet());
        return stringBuilder.toString();
    }

    @Override
    public SourceFileInfo getSourceFile() {
        SourceFileInfo sourceFile = SourceFileInfo.NO_SOURCE_FILE;
        // The check fails here if the constant is null, rather than returning null.
        NullChecks.checkExpressionValue(sourceFile, "NO_SOURCE_FILE");
        return sourceFile;
    }
}
