package o;

/** kotlin-reflect's JavaDescriptorResolver under the name o.LazyClassResolver holds: resolves a Java class. */
public interface AccessibilityServiceInfoCompat {
    addHorizontalWrapMinVariable value(alpha javaClass);
}
