package o;

/** kotlin-reflect's ModuleClassResolver under the name o.LazyClassResolver implements: a Java class's descriptor. */
public interface getTargetWidget {
    addHorizontalWrapMinVariable SuppressLint(alpha javaClass);
}
