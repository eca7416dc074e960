/*
 * Runs requests through a cache stage and a network stage on worker threads. add numbers each
 * request and puts it on the cache queue, or straight on the network queue when it must not be
 * cached; one CacheDispatcher and a fixed number of NetworkDispatchers read these queues once
 * start has been called. finish drops a request from the tracked set and tells each finished
 * listener, both under their own locks since dispatcher threads call it.
 */
package o;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestQueue {

    public interface RequestFinishedListener<T> {
        
        public void onRequestFinished(Request<T> request);
    }

    private final AtomicInteger sequenceGenerator = new AtomicInteger();

    /**
     * Requests added but not yet finished; guarded by synchronizing on the set itself.
     */
    private final Set<Request<?>> currentRequests = new HashSet<Request<?>>();

    private final PriorityBlockingQueue<Request<?>> cacheQueue ;

    private final PriorityBlockingQueue<Request<?>> networkQueue ;

    private final Cache mCache;

    private final Network mNetwork;

    private final NetworkDispatcher[] mDispatchers;

    private final ResponseDelivery mDelivery;

    private CacheDispatcher mCacheDispatcher;

    private final List<RequestFinishedListener> mFinishedListeners =
            new ArrayList<RequestFinishedListener>();

    public RequestQueue(Cache cache, Network network, int threadPoolSize,
            ResponseDelivery delivery) {
        cacheQueue = new PriorityBlockingQueue<Request<?>>();
        networkQueue = new PriorityBlockingQueue<Request<?>>();
        mCache = cache;
        mNetwork = network;
        // Only sizes the array; the dispatchers are created in start.
        mDispatchers = new NetworkDispatcher[threadPoolSize];
        mDelivery = delivery;
    }

    public RequestQueue(Cache cache, Network network, int threadPoolSize) {
        // By default responses are delivered through a Handler on the main looper.
        this(cache, network, threadPoolSize,
                new HandlerDelivery(new Handler(Looper.getMainLooper())));
    }

    public RequestQueue(Cache cache, Network network) {
        this(cache, network, 4);
    }

    public void start() {
        // Quits any dispatchers from an earlier start so a restart does not leave old threads
        // reading the same queues.
        stop();

        mCacheDispatcher = new CacheDispatcher(cacheQueue, networkQueue, mCache, mDelivery);
        mCacheDispatcher.start();

        for (int i = 0; i < mDispatchers.length; i++) {
            NetworkDispatcher networkDispatcher = new NetworkDispatcher(networkQueue, mNetwork,
                    mCache, mDelivery);
            mDispatchers[i] = networkDispatcher;
            networkDispatcher.start();
        }
    }

    public void stop() {
        if (mCacheDispatcher != null) {
            mCacheDispatcher.quit();
        }
        for (int i = 0; i < mDispatchers.length; i++) {
            if (mDispatchers[i] != null) {
                mDispatchers[i].quit();
            }
        }
    }

    public int getSequenceNumber() {
        // Numbers start at 1 and rise by one per call, also across threads.
        return sequenceGenerator.incrementAndGet();
    }

    public <T> Request<T> add(Request<T> request) {
        request.setRequestQueue(this);
        synchronized (currentRequests) {
            currentRequests.add(request);
        }

        request.setSequence(getSequenceNumber());
        request.addMarker("add-to-queue");

        // A request that must not be cached bypasses the cache dispatcher entirely.
        if (!request.shouldCache()) {
            networkQueue.add(request);
            return request;
        }

        cacheQueue.add(request);
        return request;
    }

    <T> void finish(Request<T> request) {
        synchronized (currentRequests) {
            currentRequests.remove(request);
        }
        synchronized (mFinishedListeners) {
          // Listeners run while the list's lock is held, on the thread that called finish.
          for (RequestFinishedListener<T> listener : mFinishedListeners) {
            listener.onRequestFinished(request);
          }
        }

      }

}
