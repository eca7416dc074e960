package core;

/**
 * A reply's payload when it is text (core.ReplyExtensions.isTextReply).
 */
public interface TextReply {
}
