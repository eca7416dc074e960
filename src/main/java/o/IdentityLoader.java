/*
 * Plugs into Glide's model loading so that a model is handed on as its own data without any
 * fetching. buildLoadData wraps the model in a fetcher whose loadData passes it straight to the
 * callback. Factory returns the shared loader to Glide's registry and has nothing to release on
 * teardown.
 */
package o;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

public class IdentityLoader<Model> implements ModelLoader<Model, Model> {
  /**
   * One shared instance serves every Model type; it holds no state, so the unchecked cast in
   * getInstance does not change its behaviour.
   */
  private static final IdentityLoader<?> INSTANCE = new IdentityLoader<>();

  @SuppressWarnings("unchecked")
  public static <T> IdentityLoader<T> getInstance() {
    return (IdentityLoader<T>) INSTANCE;
  }

  @Deprecated
  public IdentityLoader() { }

  @Override
  public boolean handles(Model model) {
    // Accepts every model, with no check on the value.
    return true;
  }

  @Override
  public ModelLoader.LoadData<Model> buildLoadData(Model model, int width, int height,
      Options options) {
    // ObjectKey bases the cache key on the model's equals and hashCode; width, height and options
    // are ignored.
    return new ModelLoader.LoadData<>(new ObjectKey(model), new ModelFetcher<Model>(model));
  }

  public static class Factory<Model>
      implements ModelLoaderFactory<Model, Model> {
    private static final Factory<?> INSTANCE = new Factory<>();

    @Deprecated
    public Factory() { }

    @SuppressWarnings("unchecked")
    public static <T> Factory<T> getInstance() {
      return (Factory<T>) INSTANCE;
    }

    @Override
    public ModelLoader<Model, Model> build(
        MultiModelLoaderFactory registry) {
      return IdentityLoader.getInstance();
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }

  static class ModelFetcher<Model> implements DataFetcher<Model> {
    private final Model model;

    ModelFetcher(Model model) {  this.model = model;  }

    @Override
    public void loadData(Priority priority,
        DataFetcher.DataCallback<? super Model> callback) {
      // The data is delivered at once on the calling thread, which is why cleanup and cancel have
      // nothing to do.
      callback.onDataReady(model);
    }

    @Override
    public void cleanup() {

    }

    @Override
    public void cancel() {

    }

    @Override
    @SuppressWarnings("unchecked")
    public Class<Model> getDataClass() {
      // Reports the runtime class of the model, so the model must be non-null here or this throws
      // NullPointerException.
      return (Class<Model>) model.getClass();
    }

    @Override
    public DataSource getDataSource() {
      // Marks the data as coming from a local source rather than a remote one.
      return DataSource.LOCAL;
    }
  }
}
