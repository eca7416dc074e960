package o;

/**
 * The base that o.ConstraintSource (kotlin-reflect's member-index copy) extends; no caller reads a
 * member of it.
 */
public interface BaseConstraintSource {
}
