package core;

/**
 * A reply and what it carries (core.ReplyExtensions, core.ReplyProcessor).
 */
public interface Reply {
    Object getPayload();
}
