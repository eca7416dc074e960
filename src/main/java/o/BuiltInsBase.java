package o;

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;

/**
 * kotlin-reflect's KotlinBuiltIns on a given storage; initialize builds the built-ins module.
 */
public abstract class BuiltInsBase extends KotlinBuiltIns {
    protected BuiltInsBase(Storage storage) {
        super(storage);
    }

    protected void initialize(boolean isFallback) {
        createBuiltInsModule(isFallback);
    }
}
