// Stand-in for Instabug's MemoryNotLowPredicate (Instabug SDK internals, not served by the registry): holds while the system is not low on memory.
package com.instabug.library.util.memory.predicate;

import android.content.Context;

import com.instabug.library.util.memory.MemoryUtils;

public class MemoryNotLowPredicate extends MemoryPredicate {
    @Override
    public boolean check(Context context) {
        return !MemoryUtils.isLowMemory(context);
    }
}
