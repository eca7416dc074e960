/*
 * Lifecycle operations and status queries shared by load requests and their coordinators.
 */
package shared;

public interface Request {
    void pause();

    boolean isCleared();

    void clear();

    boolean isComplete();

    boolean hasResource();

    boolean isEquivalentTo(Request request);

    boolean isRunning();

    void begin();
}
