package common;

/** The base type common.ConstraintBuilder extends; it reads no member of it. */
public interface Component {
}
