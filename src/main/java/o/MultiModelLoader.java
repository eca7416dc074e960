/*
 * Glide model loader that combines several loaders for the same model type. buildLoadData asks
 * each loader that handles the model for load data, collects their fetchers and wraps them in a
 * FallbackFetcher. That fetcher tries the fetchers one at a time in list order and moves to the
 * next when one fails or yields null data. Results go to the caller's callback. The fetcher
 * borrows its exception list from a shared pool, and cleanup returns the list to that pool.
 */
package o;

import androidx.core.util.Pools;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.DataFetcher.DataCallback;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoader.LoadData;
import com.bumptech.glide.util.Preconditions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import com.bumptech.glide.util.Preconditions;

class MultiModelLoader<Model, Data> implements ModelLoader<Model, Data> {
  private final Pools.Pool<List<Throwable>> exceptionListPool;
  private final List<ModelLoader<Model, Data>> modelLoaders;

  MultiModelLoader(List<ModelLoader<Model, Data>> modelLoaders, Pools.Pool<List<Throwable>> exceptionListPool) {
    this.modelLoaders = modelLoaders;
    this.exceptionListPool = exceptionListPool;
  }

  @Override
  public LoadData<Data> buildLoadData(Model model, int width, int height, Options options) {
    int size = this.modelLoaders.size();
    ArrayList<DataFetcher> arrayList = new ArrayList(size);
    Key key = null;
    int index = 0;
    while (index < size) {
      ModelLoader modelLoader = this.modelLoaders.get(index);
      Key nextKey = key;
      if (modelLoader.handles(model)) {
        LoadData loadData = modelLoader.buildLoadData(model, width, height, options);
        nextKey = key;
        if (loadData != null) {
          // The key ends up as the source key of the last loader that returned load data. For
          // example, loader A with key kA, loader B that does not handle the model and loader C
          // with key kC give fetchers [A, C] and key kC.
          nextKey = loadData.sourceKey;
          arrayList.add(loadData.fetcher);
        }
      }
      index++;
      key = nextKey;
    }
    // Returns null when no loader produced load data, so callers see this loader as unable to load
    // the model.
    return (!arrayList.isEmpty() && key != null) ? new LoadData<Data>(key, new FallbackFetcher(arrayList, this.exceptionListPool)) : null;
  }

  @Override
  public boolean handles(Model model) {
    // Returns true as soon as any wrapped loader handles the model; an empty list gives false.
    Iterator<ModelLoader<Model, Data>> iterator = this.modelLoaders.iterator();
    while (true) {
      if (iterator.hasNext()) {
        if (((ModelLoader)iterator.next()).handles(model))
          return true;
        continue;
      }
      return false;
    }
  }

  @Override
  public String toString() {
    return "MultiModelLoader{modelLoaders=" + Arrays.toString(this.modelLoaders.toArray()) + '}';
  }

  static class FallbackFetcher<Data> implements DataFetcher.DataCallback<Data>, DataFetcher<Data> {
    private DataCallback<? super Data> callback;

    /**
     * Index of the fetcher now running; it only ever moves forward.
     */
    private int currentIndex;

    private final Pools.Pool<List<Throwable>> exceptionListPool;

    private List<Throwable> exceptions;

    private final List<DataFetcher<Data>> fetchers;

    private boolean isCancelled;

    private Priority priority;

    FallbackFetcher(List<DataFetcher<Data>> fetchers, Pools.Pool<List<Throwable>> exceptionListPool) {
      this.exceptionListPool = exceptionListPool;
      Preconditions.checkNotEmpty(fetchers);
      this.fetchers = fetchers;
      this.currentIndex = 0;
    }

    private void startNextOrFail() {
      // After cancel, no further fetcher is started and no failure is reported.
      if (!this.isCancelled) {
        // Example with two fetchers: index 0 fails, 0 < 1 holds, so the index becomes 1 and
        // loading restarts; when that fetcher also fails, 1 < 1 is false and the failure goes to
        // the callback.
        if (this.currentIndex < this.fetchers.size() - 1) {
          this.currentIndex++;
          loadData(this.priority, this.callback);
          return;
        }
        Preconditions.checkNotNull(this.exceptions);
        // A copy of the list is passed, because cleanup releases the pooled list back for reuse.
        this.callback.onLoadFailed(new GlideException("Fetch failed", new ArrayList<Throwable>(this.exceptions)));
        return;
      }
    }

    @Override
    public void cancel() {
      // Every fetcher is cancelled, not only the current one, and the flag stops the fallback from
      // starting another.
      this.isCancelled = true;
      Iterator<DataFetcher<Data>> iterator = this.fetchers.iterator();
      while (iterator.hasNext())
        ((DataFetcher)iterator.next()).cancel();
    }

    @Override
    public void cleanup() {
      // The list goes back to the pool and the field is nulled, so a second cleanup does not
      // release it twice.
      List<Throwable> list = this.exceptions;
      if (list != null)
        this.exceptionListPool.release(list);
      this.exceptions = null;
      Iterator<DataFetcher<Data>> iterator = this.fetchers.iterator();
      while (iterator.hasNext())
        ((DataFetcher)iterator.next()).cleanup();
    }

    @Override
    public Class<Data> getDataClass() {
      // The first fetcher stands for the whole group; checkNotEmpty in the constructor guarantees
      // that index 0 exists.
      return this.fetchers.get(0).getDataClass();
    }

    @Override
    public DataSource getDataSource() {
      return this.fetchers.get(0).getDataSource();
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super Data> callback) {
      this.priority = priority;
      this.callback = callback;
      // A list is taken from the pool on every start, including each fallback. Priority and
      // callback are kept so that startNextOrFail can restart with them. The current fetcher gets
      // this object as its callback, so each result flows through onDataReady and onLoadFailed.
      this.exceptions = this.exceptionListPool.acquire();
      ((DataFetcher)this.fetchers.get(this.currentIndex)).loadData(priority, this);
      // If cancel was called while the current fetcher was starting, every fetcher is cancelled
      // again.
      if (this.isCancelled)
        cancel();
    }

    @Override
    public void onDataReady(Data data) {
      // Null data counts as a miss: the next fetcher is tried, and no exception is recorded for
      // it.
      if (data != null) {
        this.callback.onDataReady(data);
        return;
      }
      startNextOrFail();
    }

    @Override
    public void onLoadFailed(Exception e) {
      // checkNotNull throws if no list is held, which is the case before loadData or after
      // cleanup.
      Preconditions.checkNotNull(this.exceptions).add(e);
      startNextOrFail();
    }
  }
}
