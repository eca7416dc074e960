package o;

import kotlin.reflect.jvm.internal.impl.name.ClassId;

public interface TypeChecker {
    TypeModel check(ClassId classId, TypeModel computedType);

    public final class NotNull implements TypeChecker {
        public static final NotNull INSTANCE = new NotNull();

        private NotNull() {
        }

        @Override
        public TypeModel check(ClassId classId, TypeModel computedType) {
            NullChecks.checkParameter(classId, "classId");
            NullChecks.checkParameter(computedType, "computedType");
            return computedType;
        }
    }
}
