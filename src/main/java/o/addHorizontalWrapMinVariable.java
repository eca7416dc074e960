package o;

/** kotlin-reflect's ClassDescriptor as o.LazyClassResolver returns it; nothing reads a member of it. */
public interface addHorizontalWrapMinVariable {
}
