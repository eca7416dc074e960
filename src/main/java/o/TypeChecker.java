/*
 * Hook that may check or replace the type computed for a class id. NotNull is a stateless
 * singleton that requires both arguments to be non-null and returns the computed type unchanged.
 */
package o;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.name.ClassId;

public interface TypeChecker {
    TypeModel check(ClassId classId, TypeModel computedType);

    public final class NotNull implements TypeChecker {
        /**
         * The private constructor makes this shared instance the only one.
         */
        public static final NotNull INSTANCE = new NotNull();

        private NotNull() {
        }

        @Override
        public TypeModel check(ClassId classId, TypeModel computedType) {
            // Kotlin's Intrinsics throws on a null argument and reports the given parameter name.
            Intrinsics.checkNotNullParameter(classId, "classId");
            Intrinsics.checkNotNullParameter(computedType, "computedType");
            return computedType;
        }
    }
}
