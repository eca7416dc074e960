// Stand-in for the memory predicates MemoryGuard checks (Instabug SDK internals, not served by the registry).
package com.instabug.library.util.memory.predicate;

import android.content.Context;

public abstract class MemoryPredicate {
    public abstract boolean check(Context context);
}
