/*
 * Adds no members to BaseComponent, giving it a separate type name.
 */
package o;

public interface TertiaryComponent extends BaseComponent {
}
