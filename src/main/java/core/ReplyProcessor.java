/*
 * Contract for a component that reports readiness and maps one Reply to another.
 */
package core;

public interface ReplyProcessor {
    boolean isReady();

    Reply process(Reply reply);
}
