/*
 * Abstract transformer whose subclasses implement transform, taking a Builder and returning a
 * Builder.
 */
package o;

public abstract class BuilderTransformer {
  public abstract Builder transform(Builder builder);
}
