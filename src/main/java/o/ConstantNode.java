/*
 * Wraps a non-null constant as a named argument, passing null as the second superclass argument
 * and exposing the value through getValue.
 */
package o;

/**
 * A node holding a constant value.
 */
public final class ConstantNode extends NamedArgument implements ValueArgument {
  private final Object value;

  public ConstantNode(Identifier name, Object value) {
    RuntimeChecks.checkNotNull(value, "value");
    super(name, null);
    this.value = value;
  }

  @Override public Object getValue() {
    return value;
  }
}
