/*
 * Immutable pairing of a KotlinType with a boolean flag, exposed through getters.
 */
package app;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public final class FlaggedKotlinType {
    private final KotlinType type;
    private final boolean flag;

    public FlaggedKotlinType(KotlinType type, boolean flag) {
        // A null type fails this check at construction, so getType never yields null.
        RuntimeChecks.checkParameterNotNull(type, "type");
        this.type = type;
        this.flag = flag;
    }

    public final KotlinType getType() {
        return this.type;
    }

    public final boolean getFlag() {
        return this.flag;
    }
}
