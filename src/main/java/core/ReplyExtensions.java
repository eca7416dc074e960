/*
 * Returns true only when the reply's payload is a TextReply; a null payload gives false.
 */
package core;

public final class ReplyExtensions {
    public static final boolean isTextReply(Reply reply) {
        return reply.getPayload() instanceof TextReply;
    }
}
