/*
 * Keeps QueueNode values in a singly linked FIFO guarded by the queue's own monitor. enqueue
 * appends at the tail and wakes every waiter, dequeue unlinks the head or returns null without
 * blocking, and poll waits once for a node before dequeuing.
 */
package o;

final class BlockingNodeQueue
{
	private QueueNode head;
	private QueueNode tail;

	void enqueue(QueueNode node)
	{
		synchronized (this)
		{
			if (node == null)
			{
				throw new NullPointerException("null cannot be enqueued");
			}
			if (tail != null)
			{
				tail.next = node;
				tail = node;
			}
			else
			{
				// A null tail with a non-null head means the links are inconsistent.
				if (head != null)
				{
					throw new IllegalStateException("Head present, but no tail");
				}
				tail = node;
				head = tail;
			}
			notifyAll();
		}
	}

	QueueNode dequeue()
	{
		QueueNode qn ;
		synchronized (this)
		{
			qn = head;
			if (qn != null)
			{
				head = head.next;
				if (head == null)
				{
					tail = null;
				}
			}
		}
		return qn;
	}

	QueueNode poll(int timeout) throws InterruptedException
	{
		synchronized (this)
		{
			if (head == null)
			{
				// Waits only once and releases the monitor meanwhile; a timeout of 0 waits until
				// notified, and an empty queue after waking still returns null from dequeue.
				wait(timeout);
			}
			return dequeue();
		}
	}
}
