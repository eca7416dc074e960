/*
 * Declares the hooks a type mapping calls for class descriptors and Kotlin types: a short name and
 * a full name for a class, adjusting a single type, merging a collection of types, handling a type
 * together with its class, and producing a value of type T for a class. Defaults holds fallback
 * bodies for fullNameForClass and adjustType.
 */
package app;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import java.util.Collection;

public interface TypeMappingConfig<T> {
    String nameForClass(ClassDescriptor classDescriptor);

    KotlinType adjustType(KotlinType kotlinType);

    String fullNameForClass(ClassDescriptor classDescriptor);

    KotlinType mergeTypes(Collection<KotlinType> types);

    void handleType(KotlinType kotlinType, ClassDescriptor classDescriptor);

    T valueForClass(ClassDescriptor classDescriptor);

    // Default implementations; both give null.
    public final class Defaults {
        /**
         * Both arguments are checked first, so a null config or descriptor fails before null is
         * returned.
         */
        public static <T> String fullNameForClass(TypeMappingConfig<? extends T> config, ClassDescriptor classDescriptor) {
            RuntimeChecks.checkParameterNotNull(config, "this");
            RuntimeChecks.checkParameterNotNull(classDescriptor, "classDescriptor");
            return null;
        }

        /**
         * The same non-null checks run on the config and the type before the null result.
         */
        public static <T> KotlinType adjustType(TypeMappingConfig<? extends T> config, KotlinType kotlinType) {
            RuntimeChecks.checkParameterNotNull(config, "this");
            RuntimeChecks.checkParameterNotNull(kotlinType, "kotlinType");
            return null;
        }
    }
}
