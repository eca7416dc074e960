package o;

/** kotlin-reflect's flexible type as o.FlexibleTypeInfo extends it; nothing reads a member of it. */
public interface FlexibleTypeBase {
}
