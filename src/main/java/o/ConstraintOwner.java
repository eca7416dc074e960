package o;

import java.util.Map;

public interface ConstraintOwner {

    TypeInfo getTypeInfo();

    Map<ElementName, ConstantValue<?>> getArguments();

    QualifiedName invoke();

    SourceInfo getSourceInfo();


    /**
     * Derives the owner's qualified class name from its annotation class.
     */
    public final class Resolver {
        // Qualified name of the owner's class, or null when the class is missing or an error.
        public static QualifiedName resolve(ConstraintOwner constraintOwner) {
            ParameterChecks.checkNotNull(constraintOwner, "this");
            // An error class yields null, the same result as no class at all.
            ClassDescriptor value = DescriptorUtils.getAnnotationClass(constraintOwner);
            return value != null && !ErrorChecks.isError((Declaration) value) ? DescriptorUtils.getQualifiedName((Declaration) value) : null;
        }
    }

}
