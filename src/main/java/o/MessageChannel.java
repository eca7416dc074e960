/*
 * Combines the MessageSink and MessageSource contracts into one type without adding any methods.
 */
package o;

public interface MessageChannel extends MessageSink, MessageSource
{
}
