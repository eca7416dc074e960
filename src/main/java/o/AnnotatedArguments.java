/*
 * Supplies the value arguments of an annotation descriptor whose source argument is an array or an
 * enum value, computing the argument map through a lazy value made by the resolver context's
 * storage manager. The inner supplier reads the argument from the base class, maps it through
 * ArgumentMapper, and wraps the result as a single-entry map keyed by the name from
 * AnnotationNameMapper. getAllValueArguments reads that lazy value together with the reflected
 * property held in the static array.
 */
package o;

import java.util.Map;
import kotlin.jvm.internal.Lambda;

public final class AnnotatedArguments extends AnnotationDescriptorBase {
    // Property reference backing the lazily computed "allValueArguments"
    static final ReflectedProperty<Object>[] getAllValueArgumentsMethods = {(ReflectedProperty) ReflectionSupport.property((PropertyAccessReference) new PropertyAccessReferenceImpl((DeclarationContainer) ReflectionSupport.classOf(AnnotatedArguments.class), "allValueArguments", "getAllValueArguments()Ljava/util/Map;"))};
    private final LazyValue valueHolder;

    // Builds the argument map from an array or enum annotation argument, or an empty map otherwise
    final class ArgumentsSupplier extends Lambda implements ValueSupplier {
        public final Map<IdentifierName, ConstantHolder<Object>> getArguments() {
            ConstantHolder arrayValue;
            // The instance check picks how the argument is mapped: array elements are passed as
            // they are, while an enum argument is wrapped into a one-element list so both kinds go
            // through the same mapper.
            AnnotationArgument target = AnnotatedArguments.this.getArgument();
            if (target instanceof ArrayAnnotationArgument) {
                arrayValue = ArgumentMapper.INSTANCE.mapArguments(((ArrayAnnotationArgument) AnnotatedArguments.this.getArgument()).getElements());
            } else if (target instanceof EnumAnnotationArgument) {
                arrayValue = ArgumentMapper.INSTANCE.mapArguments(ListFactory.listOf(AnnotatedArguments.this.getArgument()));
            } else {
                arrayValue = null;
            }
            // A null mapping, which any other argument kind gives, yields an empty map, so callers
            // never receive null; a mapped value gives exactly one entry.
            Map argumentMap = arrayValue != null ? MapFactory.mapOf(PairFactory.pairOf(AnnotationNameMapper.INSTANCE.getArgumentName(), arrayValue)) : null;
            return argumentMap == null ? MapFactory.emptyMap() : argumentMap;
        }

        @Override
        public Object invoke() {
            return getArguments();
        }

        ArgumentsSupplier() {
            super(0);
        }
    }

    public AnnotatedArguments(AnnotationSource annotation, ResolverContext c) {
        NullChecks.checkParameter(annotation, "annotation");
        NullChecks.checkParameter(c, "c");
        super(c, annotation, KnownNames.FqNames.ANNOTATION_NAME);
        // The supplier is handed to the storage manager rather than invoked here, so no mapping
        // happens during construction.
        this.valueHolder = c.getStorageManager().createLazyValue(new ArgumentsSupplier());
    }

    @Override
    public Map<IdentifierName, ConstantHolder<Object>> getAllValueArguments() {
        return (Map) LazyValues.getValue(this.valueHolder, this, getAllValueArgumentsMethods[0]);
    }
}
