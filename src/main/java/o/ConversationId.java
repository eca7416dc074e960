/*
 * Declares no members of its own and only provides a distinct subtype of BaseType.
 */
package o;

public interface ConversationId extends BaseType {
}
