package o;

/** The names of Kotlin's built-in classes that o.TypeMappings maps members of (kotlin-reflect's StandardNames.FqNames). */
public final class BuiltinNames {
    private BuiltinNames() {
    }

    public static final class Types {
        public static final UnsafeQualifiedName enumClass = new UnsafeQualifiedName("kotlin.Enum");
        public static final UnsafeQualifiedName charSequence = new UnsafeQualifiedName("kotlin.CharSequence");
        public static final QualifiedName collection = new QualifiedName("kotlin.collections.Collection");
        public static final QualifiedName map = new QualifiedName("kotlin.collections.Map");

        private Types() {
        }
    }
}
