/*
 * Adds no members to BaseFactory, giving it a separate type name.
 */
package o;

public interface TertiaryFactory extends BaseFactory {
}
