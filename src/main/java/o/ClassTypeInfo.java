/*
 * Reflection-backed type descriptor for a plain Class: it reports that class as its Type and maps
 * it to a primitive kind when asked.
 */
package o;

import java.lang.reflect.Type;
import java.util.Collection;

public final class ClassTypeInfo extends ReflectTypeBase implements PrimitiveTypeInfo {
    private boolean resolved;

    private final Class<?> rawClass;

    /**
     * This is a fixed empty collection, so getAnnotations reports no annotations for any instance.
     */
    private final Collection<AnnotationInfo> annotations = ListHelpers.emptyList();

    @Override
    public Type getType() {
        return getRawClass();
    }

    protected Class<?> getRawClass() {
        return this.rawClass;
    }

    @Override
    public PrimitiveKind getPrimitiveDescriptor() {
        // void is handled first and yields null, so its name is never looked up.
        if (ParamChecks.areEqual(getRawClass(), Void.TYPE)) {
            return null;
        }
        // Maps the class name, such as "int" for int.class, to its JVM primitive entry and returns
        // that entry's primitive type.
        return JvmPrimitiveKind.get(getRawClass().getName()).getPrimitiveType();
    }

    @Override
    public boolean isResolved() {
        return this.resolved;
    }

    @Override
    public Collection<AnnotationInfo> getAnnotations() {
        return this.annotations;
    }

    public ClassTypeInfo(Class<?> cls) {
        // On null, the reported parameter name is "reflectType".
        ParamChecks.checkNotNullParameter(cls, "reflectType");
        this.rawClass = cls;
    }
}
