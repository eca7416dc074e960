package o;

/**
 * One element of a BlockingNodeQueue, linked to the one after it.
 */
final class QueueNode {
    QueueNode next;
}
