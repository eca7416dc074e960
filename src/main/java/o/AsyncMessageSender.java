/*
 * Queues each message and schedules itself on the dispatcher's executor, so each send is paired
 * with one run that polls one queued message and dispatches it.
 */
package o;

class AsyncMessageSender implements Runnable, MessageSender {

    private final PendingMessageQueue queue;
    private final MessageDispatcher dispatcher;

    AsyncMessageSender(final MessageDispatcher dispatcher) {
        this.dispatcher = dispatcher;
        queue = new PendingMessageQueue();
    }

    @Override
    public void send(final MessageType messageType, final Object optional) {
        final PendingMessage pendingMessage = PendingMessage.of(messageType, optional);
        queue.offer(pendingMessage);
        dispatcher.executor().execute(this);
    }

    @Override
    public void run() {
        // Each run consumes one message; an empty queue means runs have outnumbered sends, and
        // this is reported as an error.
        final PendingMessage nextMessage = queue.poll();
        if (nextMessage == null) {
            throw new IllegalStateException("No pending post available");
        }
        dispatcher.dispatch(nextMessage);
    }
}
