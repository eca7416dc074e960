package o;

/** kotlin-reflect's SimpleType under the name its copies here use (o.FlexibleTypeInfo's bounds); nothing reads a member of it. */
public interface CoreComponentFactory {
}
