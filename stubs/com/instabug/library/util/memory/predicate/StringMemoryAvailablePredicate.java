// Stand-in for Instabug's StringMemoryAvailablePredicate (Instabug SDK internals, not served by the registry): holds while the heap has room for another copy of the string (two bytes a char).
package com.instabug.library.util.memory.predicate;

import android.content.Context;

public class StringMemoryAvailablePredicate extends MemoryPredicate {
    private final String text;

    public StringMemoryAvailablePredicate(String text) {
        this.text = text;
    }

    @Override
    public boolean check(Context context) {
        Runtime runtime = Runtime.getRuntime();
        long available = runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory());
        return text == null || available > 2L * text.length();
    }
}
