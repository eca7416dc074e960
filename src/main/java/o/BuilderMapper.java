/*
 * Abstract mapper whose subclasses implement map to turn one Builder into a returned Builder.
 */
package o;

public abstract class BuilderMapper {
  public abstract Builder map(Builder builder);
}
