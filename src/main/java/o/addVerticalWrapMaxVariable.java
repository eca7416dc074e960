package o;

/** The target type o.setCrossfade holds; nothing reads a member of it. */
public interface addVerticalWrapMaxVariable {
}
