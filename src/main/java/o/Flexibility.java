package o;

/** kotlin-reflect's flexibility of a type's bounds, as o.FlexibleTypeInfo returns it; nothing reads a member of it. */
public interface Flexibility {
}
