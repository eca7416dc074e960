package common;

/** An option common.ConstraintBuilder takes before it builds; nothing reads a member of it. */
public interface Option {
}
