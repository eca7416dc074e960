package common;

/** What common.ConstraintBuilder builds; nothing reads a member of it. */
public interface Product {
}
