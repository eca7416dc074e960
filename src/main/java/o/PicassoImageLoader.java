/*
 * Implements the app's ImageLoader interface on top of Picasso. Each load call wraps a Picasso
 * RequestCreator in a PicassoRequest, whose chained options pass straight through and return the
 * same request. The app's target, callback and transformation types are wrapped in small adapters
 * so that Picasso can drive them. Custom targets are kept in a map from ImageTarget to its Picasso
 * adapter, which the request class fills and cancelRequest reads, because Picasso cancels by the
 * Target object it was given.
 */
package o;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;
import com.squareup.picasso.Transformation;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class PicassoImageLoader implements ImageLoader {
  private final Picasso picasso;

  /**
   * Each ImageTarget maps to the single TargetAdapter created the first time it is loaded into;
   * this class adds entries in into(ImageTarget) and never removes them.
   */
  private final Map<ImageTarget, com.squareup.picasso.Target> targets = new HashMap<>();

  private PicassoImageLoader(Picasso picasso) {
    this.picasso = picasso;
  }

  PicassoImageLoader(Context context) {
    // Picasso.with(context) returns the library's shared instance, so this loader does not build
    // its own.
    this(Picasso.with(context));
  }

  @Override
  public void cancelRequest(ImageView imageView) {
    picasso.cancelRequest(imageView);
  }

  @Override
  public void cancelRequest(ImageTarget target) {
    // A target that was never passed to into has no adapter, so nothing is cancelled for it.
    if (targets.containsKey(target)) {
      picasso.cancelRequest(targets.get(target));
    }
  }

  @Override
  public ImageRequest load(Uri uri) {
    return new PicassoRequest(picasso, uri);
  }

  @Override
  public ImageRequest load(String path) {
    return new PicassoRequest(picasso, path);
  }

  @Override
  public ImageRequest load(File file) {
    return new PicassoRequest(picasso, file);
  }

  static class LoaderBuilder implements ImageLoader.Builder {
    private final Picasso.Builder builder;

    LoaderBuilder(Context context) {
      builder = new Picasso.Builder(context);
    }

    @Override
    public ImageLoader.Builder bitmapConfig(Bitmap.Config config) {
      builder.defaultBitmapConfig(config);
      return this;
    }

    @Override
    public ImageLoader.Builder client(HttpClient client) {
      // Downloads then go through OkHttp3Downloader, built on the given client.
      builder.downloader(new OkHttp3Downloader(client));
      return this;
    }

    @Override
    public ImageLoader.Builder executor(ExecutorService service) {
      builder.executor(service);
      return this;
    }

    @Override
    public ImageLoader build() {
      // Each build call creates a new Picasso instance, separate from the shared one used by the
      // Context constructor.
      return new PicassoImageLoader(builder.build());
    }
  }

  static class TransformationAdapter implements Transformation {
    private final ImageTransformation transformation;

    TransformationAdapter(ImageTransformation transformation) {
      this.transformation = transformation;
    }

    @Override
    public Bitmap transform(Bitmap source) {
      return transformation.transform(source);
    }

    @Override
    public String key() {
      // Picasso uses this key to tell transformed results apart in its cache, so the wrapped
      // transformation's key must differ whenever its output differs.
      return transformation.key();
    }
  }

  static class TargetAdapter implements Target {
    private final ImageTarget callback;

    private TargetAdapter(ImageTarget callback) {
      this.callback = callback;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
      // Maps Picasso's source enum onto the loader's own enum; a value not listed here leaves
      // loadedFrom null.
      ImageLoader.LoadedFrom loadedFrom = null;
      switch (from) {
        case NETWORK:
          loadedFrom = ImageLoader.LoadedFrom.NETWORK;
          break;
        case DISK:
          loadedFrom = ImageLoader.LoadedFrom.DISK;
          break;
        case MEMORY:
          loadedFrom = ImageLoader.LoadedFrom.MEMORY;
          break;
      }
      // A null ImageTarget is tolerated, and the loaded bitmap is then dropped.
      if (callback != null) {
        callback.onBitmapLoaded(bitmap, loadedFrom);
      }
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
      if (callback != null) {
        callback.onPrepareLoad(placeHolderDrawable);
      }
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
      // Failures are not forwarded to the ImageTarget.
    }
  }

  static class CallbackAdapter implements Callback {
    private final ImageCallback callback;

    private CallbackAdapter(ImageCallback callback) {
      this.callback = callback;
    }

    @Override
    public void onSuccess() {
      // Only success is forwarded; errors are not passed on to the ImageCallback.
      if (this.callback != null) {
        this.callback.onSuccess();
      }
    }

    @Override
    public void onError() {
    }
  }

  class PicassoRequest implements ImageRequest {
    private final RequestCreator creator;

    PicassoRequest(Picasso picasso, Uri uri) {
      this.creator = picasso.load(uri);
    }

    PicassoRequest(Picasso picasso, String path) {
      this.creator = picasso.load(path);
    }

    PicassoRequest(Picasso picasso, File file) {
      this.creator = picasso.load(file);
    }

    @Override
    public ImageRequest noPlaceholder() {
      creator.noPlaceholder();
      return this;
    }

    @Override
    public ImageRequest placeholder(
      Drawable placeholderDrawable) {
      creator.placeholder(placeholderDrawable);
      return this;
    }

    @Override
    public ImageRequest fit() {
      creator.fit();
      return this;
    }

    @Override
    public ImageRequest resize(int width,
      int height) {
      creator.resize(width, height);
      return this;
    }

    @Override
    public ImageRequest centerCrop() {
      creator.centerCrop();
      return this;
    }

    @Override
    public ImageRequest transform(
        ImageTransformation transformation) {
      creator.transform(new TransformationAdapter(transformation));
      return this;
    }

    @Override
    public ImageRequest noFade() {
      creator.noFade();
      return this;
    }

    @Override
    public void into(ImageTarget target) {
      // Reuse the adapter already registered for this target so it can still be cancelled.
      if (targets.containsKey(target)) {
        creator.into(targets.get(target));
      } else {
        Target adapter = new TargetAdapter(target);
        // The adapter is stored before the request starts, so cancelRequest(ImageTarget) can find
        // it while the load is still running.
        targets.put(target, adapter);
        creator.into(adapter);
      }
    }

    @Override
    public void into(ImageView view) {
      creator.into(view);
    }

    @Override
    public void into(ImageView view, ImageCallback callback) {
      // A new CallbackAdapter is made for each call; a null callback is accepted and simply
      // receives nothing.
      creator.into(view, new CallbackAdapter(callback));
    }
  }
}
