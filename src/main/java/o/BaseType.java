package o;

/** The type ConversationId extends. */
public interface BaseType {
}
