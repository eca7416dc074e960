/*
 * A lazy list value built from a storage provider and a compute function, which always reports
 * itself as not yet computed.
 */
package app;

import java.util.List;
import o.NullChecks;

public final class LazyValueHolder extends LazyListValue {
    public LazyValueHolder(StorageProvider storageManager, ValueSupplier<? extends List<? extends ListEntry>> compute) {
        super(storageManager, compute);
        NullChecks.checkParameter(storageManager, "storageManager");
        NullChecks.checkParameter(compute, "compute");
    }

    @Override
    public boolean isComputed() {
        return false;
    }
}
