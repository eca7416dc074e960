/*
 * Builds placeholder class descriptors for classes that cannot be found, memoizing them through
 * the storage manager. getMissingClass wraps a class id and its list of type parameter counts in a
 * ClassRequest key and asks the memoized MissingClassFactory for the descriptor. That factory
 * places a top-level class in an empty package fragment, itself memoized per package name, and
 * places a nested class inside a placeholder for its outer class, which it gets by calling
 * getMissingClass again. Each placeholder reports itself as a final, public, plain class with no
 * constructors, subclasses, companion or annotations, and has the built-ins root class type as its
 * one supertype.
 */
package app;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Lambda;

public final class MissingClasses {
    private final StorageManager storageManager;
    private final MemoizedFunction<FqName, PackageFragment> packageFragments;
    private final MemoizedFunction<ClassRequest, ClassDescriptor> classes;
    private final Module module;

    public MissingClasses(StorageManager storageManager, Module module) {
        RuntimeChecks.checkParameterNotNull(storageManager, "storageManager");
        RuntimeChecks.checkParameterNotNull(module, "module");
        this.storageManager = storageManager;
        this.module = module;
        // Both factories are wrapped by the storage manager, so a repeated request with an equal
        // key reuses the earlier fragment or descriptor instead of building a new one.
        this.packageFragments = storageManager.memoize(new PackageFragmentFactory());
        this.classes = storageManager.memoize(new MissingClassFactory());
    }

    /**
     * Creates the empty package fragment, owned by this module, that holds top-level placeholders
     * of one package.
     */
    final class PackageFragmentFactory extends Lambda implements UnaryFunction {
        @Override
        public Object invoke(Object fqName) {
            return create((FqName) fqName);
        }

        public final PackageFragment create(FqName fqName) {
            RuntimeChecks.checkParameterNotNull(fqName, "fqName");
            return new EmptyPackageFragment(MissingClasses.moduleOf(MissingClasses.this), fqName);
        }

        PackageFragmentFactory() {
            super(1);
        }
    }

    /**
     * Builds one placeholder descriptor from a ClassRequest; it runs only through the memoized
     * classes function.
     */
    final class MissingClassFactory extends Lambda implements UnaryFunction {
        @Override
        public Object invoke(Object request) {
            return create((ClassRequest) request);
        }

        public final ClassDescriptor create(ClassRequest request) {
            RuntimeChecks.checkParameterNotNull(request, "$dstr$classId$typeParametersCount");
            ClassId classId = request.getClassId();
            List<Integer> typeParametersCount = request.getTypeParametersCount();
            // A local class has neither a package nor an outer class to be placed in, so it is
            // refused with an UnsupportedOperationException that names the id.
            if (classId.isLocal()) {
                throw new UnsupportedOperationException(RuntimeChecks.concat("Unresolved local class: ", classId));
            }
            ClassId outerClassId = classId.getOuterClassId();
            // Top-level classes live in a package fragment, nested ones in their (missing) outer class.
            ClassOrPackage container;
            if (outerClassId == null) {
                MemoizedFunction fragments = MissingClasses.packageFragmentsOf(MissingClasses.this);
                FqName packageFqName = classId.getPackageFqName();
                RuntimeChecks.checkExpressionNotNull(packageFqName, "classId.packageFqName");
                container = (ClassOrPackage) fragments.invoke(packageFqName);
            } else {
                // The count list runs from the innermost class outward, so the outer class is
                // requested with the first entry dropped. For example, B nested in A with counts
                // [2, 1] gives B two type parameters, and A is requested with [1].
                container = (ClassOrPackage) MissingClasses.this.getMissingClass(outerClassId, CollectionUtils.drop((Iterable<? extends Integer>) typeParametersCount, 1));
            }
            boolean isInner = classId.isNestedClass();
            StorageManager storageManager = MissingClasses.storageManagerOf(MissingClasses.this);
            Declaration declaration = (Declaration) container;
            Name shortClassName = classId.getShortClassName();
            RuntimeChecks.checkExpressionNotNull(shortClassName, "classId.shortClassName");
            // The first count belongs to this class; an empty list gives zero type parameters.
            Integer num = (Integer) CollectionUtils.firstOrNull((List) typeParametersCount);
            return new MissingClass(storageManager, declaration, shortClassName, isInner, num == null ? 0 : num.intValue());
        }

        MissingClassFactory() {
            super(1);
        }
    }

    /**
     * These static accessors are how the factory inner classes read the private fields.
     */
    public static final Module moduleOf(MissingClasses missingClasses) {
        return missingClasses.module;
    }

    public static final StorageManager storageManagerOf(MissingClasses missingClasses) {
        return missingClasses.storageManager;
    }

    public static final MemoizedFunction packageFragmentsOf(MissingClasses missingClasses) {
        return missingClasses.packageFragments;
    }

    /**
     * Equal id and count lists map to the same cached descriptor, because ClassRequest equality
     * compares both.
     */
    public final ClassDescriptor getMissingClass(ClassId classId, List<Integer> typeParametersCount) {
        RuntimeChecks.checkParameterNotNull(classId, "classId");
        RuntimeChecks.checkParameterNotNull(typeParametersCount, "typeParametersCount");
        return this.classes.invoke(new ClassRequest(classId, typeParametersCount));
    }

    /**
     * Memoization key made of a class id and its type parameter counts; equals and hashCode use
     * both fields.
     */
    static final class ClassRequest {
        private final List<Integer> typeParametersCount;
        private final ClassId classId;

        public ClassRequest(ClassId classId, List<Integer> typeParametersCount) {
            RuntimeChecks.checkParameterNotNull(classId, "classId");
            RuntimeChecks.checkParameterNotNull(typeParametersCount, "typeParametersCount");
            this.classId = classId;
            // The list is stored as passed, without a copy, so it must not be changed once the
            // request is in use as a key.
            this.typeParametersCount = typeParametersCount;
        }

        public final ClassId getClassId() {
            return this.classId;
        }

        public final List<Integer> getTypeParametersCount() {
            return this.typeParametersCount;
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof ClassRequest)) {
                    return false;
                }
                ClassRequest classRequest = (ClassRequest) obj;
                return RuntimeChecks.areEqual(this.classId, classRequest.classId) && RuntimeChecks.areEqual(this.typeParametersCount, classRequest.typeParametersCount);
            }
            return true;
        }

        public int hashCode() {
            // Combines the two field hashes with the usual multiplier 31; lists [1] and [1, 0]
            // give different keys.
            return (this.classId.hashCode() * 31) + this.typeParametersCount.hashCode();
        }

        public String toString() {
            return "ClassRequest(classId=" + this.classId + ", typeParametersCount=" + this.typeParametersCount + ')';
        }
    }

    /**
     * Descriptor for an unresolved class; only its name, container, inner flag and type parameters
     * vary between instances.
     */
    public static final class MissingClass extends AbstractClassDescriptor {
        private final ClassTypeConstructor typeConstructor;
        private final boolean isInner;
        private final List<TypeParameter> declaredTypeParameters;

        @Override
        public Annotations getAnnotations() {
            return (Annotations) createEmptyAnnotations();
        }

        @Override
        public TypeConstructor getTypeConstructor() {
            return (TypeConstructor) getClassTypeConstructor();
        }

        @Override
        public Annotations getAnnotations(KotlinTypeRefiner kotlinTypeRefiner) {
            return (Annotations) createEmptyAnnotations(kotlinTypeRefiner);
        }

        public MissingClass(StorageManager storageManager, Declaration container, Name name, boolean isInner, int typeParameterCount) {
            super(storageManager, container, name, SourceElement.NONE, false);
            this.isInner = isInner;
            // Each index in this range becomes one invariant type parameter owned by this class,
            // with that index as its position.
            Iterable indices = AnchorAdapter.range(0, typeParameterCount);
            ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(indices, 10));
            Iterator it = indices.iterator();
            // Type parameters are named T0, T1, ...
            while (it.hasNext()) {
                int nextInt = ((IntIterator) it).nextInt();
                arrayList.add(TypeParameterFactory.create(this, Metadata.Companion.empty(), false, Variance.INVARIANT, Name.identifier(RuntimeChecks.concat("T", Integer.valueOf(nextInt))), nextInt, storageManager));
            }
            this.declaredTypeParameters = arrayList;
            // Built from this descriptor's collected type parameters, with the default type of the
            // built-ins root class as the single supertype.
            this.typeConstructor = new ClassTypeConstructor(this, TypeParameterUtils.collectTypeParameters(this), SetUtils.setOf(BuiltInsUtils.builtInsOf(this).getRootClass().getDefaultType()), storageManager);
        }

        @Override
        public ClassKind getKind() {
            return ClassKind.CLASS;
        }

        @Override
        public ClassModality getModality() {
            return ClassModality.FINAL;
        }

        @Override
        public Visibility getVisibility() {
            Visibility visibility = Visibilities.PUBLIC;
            RuntimeChecks.checkExpressionNotNull(visibility, "PUBLIC");
            return visibility;
        }

        public ClassTypeConstructor getClassTypeConstructor() {
            return this.typeConstructor;
        }

        @Override
        public List<TypeParameter> getDeclaredTypeParameters() {
            return this.declaredTypeParameters;
        }

        @Override
        public boolean isInner() {
            return this.isInner;
        }

        @Override
        public Metadata getMetadata() {
            return Metadata.Companion.empty();
        }

        /**
         * The refiner must be non-null but is otherwise ignored; both overloads return the same
         * empty annotations.
         */
        protected Annotations.Empty createEmptyAnnotations(KotlinTypeRefiner kotlinTypeRefiner) {
            RuntimeChecks.checkParameterNotNull(kotlinTypeRefiner, "kotlinTypeRefiner");
            return Annotations.Empty.INSTANCE;
        }

        public Annotations.Empty createEmptyAnnotations() {
            return Annotations.Empty.INSTANCE;
        }

        @Override
        public Collection<ConstructorDescriptor> getConstructors() {
            return SetUtils.emptySet();
        }

        @Override
        public Collection<ClassDescriptor> getSubclasses() {
            return CollectionUtils.emptyList();
        }

        /**
         * A class named Foo prints as "class Foo (not found)".
         */
        public String toString() {
            return RuntimeChecks.concat("class ", getName()) + " (not found)";
        }

        /**
         * A placeholder has no primary constructor, value class representation or companion
         * object, so those getters return null.
         */
        @Override
        public ConstructorDescriptor getPrimaryConstructor() {
            return null;
        }

        /**
         * Every flag query here returns false: companion, actual, data, inline, fun, value, expect
         * and external.
         */
        @Override
        public boolean isCompanionObject() {
            return false;
        }

        @Override
        public boolean isActual() {
            return false;
        }

        @Override
        public ValueClassRepresentation<ValueType> getValueClassRepresentation() {
            return null;
        }

        @Override
        public boolean isData() {
            return false;
        }

        @Override
        public boolean isInline() {
            return false;
        }

        @Override
        public boolean isFun() {
            return false;
        }

        @Override
        public boolean isValue() {
            return false;
        }

        @Override
        public boolean isExpect() {
            return false;
        }

        @Override
        public boolean isExternal() {
            return false;
        }

        @Override
        public ClassDescriptor getCompanionObject() {
            return null;
        }
    }
}
