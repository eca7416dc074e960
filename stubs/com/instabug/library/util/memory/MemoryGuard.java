// Stand-in for Instabug's MemoryGuard (Instabug SDK internals, not served by the registry): runs an action only when every memory predicate holds.
package com.instabug.library.util.memory;

import android.content.Context;
import android.util.Log;

import com.instabug.library.util.memory.predicate.MemoryPredicate;

public final class MemoryGuard {
    private final Context context;
    private MemoryPredicate[] predicates = new MemoryPredicate[0];
    private String operation = "";

    private MemoryGuard(Context context) {
        this.context = context;
    }

    public static MemoryGuard from(Context context) {
        return new MemoryGuard(context);
    }

    public MemoryGuard withPredicates(MemoryPredicate... predicates) {
        this.predicates = predicates;
        return this;
    }

    public MemoryGuard forOperation(String operation) {
        this.operation = operation;
        return this;
    }

    public void doAction(Action action) {
        try {
            for (MemoryPredicate predicate : predicates) {
                if (!predicate.check(context)) {
                    action.onDenied();
                    return;
                }
            }
            action.onAffirmed();
        } catch (Throwable throwable) {
            Log.e("IBG-Core", "Failed " + operation, throwable);
        }
    }
}
