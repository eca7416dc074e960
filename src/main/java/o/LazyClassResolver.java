/*
 * ModuleClassResolver that hands every class lookup to a JavaDescriptorResolver supplied after
 * construction. A caller must set the resolver, through setResolver or the public field, before
 * the first resolveClass call, or that call throws.
 */
package o;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.ModuleClassResolver;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass;
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JavaDescriptorResolver;

public final class LazyClassResolver implements ModuleClassResolver {

    /**
     * Public and null until set, so it can also be assigned directly and skip the null check in
     * setResolver.
     */
    public JavaDescriptorResolver resolver;

    // Throws if the resolver has not been set yet
    public final JavaDescriptorResolver getResolver() {
        JavaDescriptorResolver resolver = this.resolver;
        if (resolver != null) {
            return resolver;
        }
        // This Kotlin intrinsic always throws, so the return below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("resolver");
        return null;
    }

    public final void setResolver(JavaDescriptorResolver resolver) {
        // "<set-?>" is the parameter name shown in the exception message if null is passed.
        Intrinsics.checkNotNullParameter(resolver, "<set-?>");
        this.resolver = resolver;
    }

    @Override
    public final ClassDescriptor resolveClass(JavaClass javaClass) {
        Intrinsics.checkNotNullParameter(javaClass, "javaClass");
        // Throws through getResolver when no resolver has been set yet.
        return getResolver().resolveClass(javaClass);
    }
}
