/*
 * Exposes one shared instance whose create method runs a type check on a given type and returns
 * the checker's boolean.
 */
package common;

import o.NullChecks;

public final class TaskRecreator {
    public static final TaskRecreator INSTANCE = new TaskRecreator();

    private TaskRecreator() {
    }

    public final boolean create(CheckedType type) {
        NullChecks.checkParameterNotNull(type, "type");
        // The cast to TypeValue throws ClassCastException if the given CheckedType is not also a
        // TypeValue.
        return TypeCheckSupport.CHECKER.check(CheckStates.FACTORY.newState(false, true), (ConvertedType) TypeConversions.convert((TypeValue) type), (CheckPolicies.Policy) CheckPolicies.Policy.Default.INSTANCE);
    }
}
