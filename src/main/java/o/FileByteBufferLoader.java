/*
 * Glide model loader that turns a File into a ByteBuffer holding the whole file. Factory.build
 * makes a loader, and buildLoadData pairs a cache key built from the File with a fetcher. Glide
 * later calls loadData on that fetcher, which reads the file and reports the buffer or the
 * IOException through the callback. The loader and the factory hold no state, so teardown, cleanup
 * and cancel have nothing to do.
 */
package o;

import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * A Loader that converts File data to {@link ByteBuffer}s.
 */
public class FileByteBufferLoader implements ModelLoader<File, ByteBuffer> {

  @Override
  public ModelLoader.LoadData<ByteBuffer> buildLoadData(File model, int width, int height,
      Options options) {
    // The cache key wraps the File itself, so Files that compare equal share cache entries; width,
    // height and options play no part in the key. The file is read only later, in loadData.
    return new ModelLoader.LoadData<>(
        new ObjectKey(model), new ByteBufferFetcher(model));
  }

  @Override
  public boolean handles(File model) {
    // Takes every File; unreadable files fail later, in loadData, not here.
    return true;
  }

  /**
   * Factory for converting {@link File}s to {@link ByteBuffer}s.
   */
  public static class Factory implements ModelLoaderFactory<File, ByteBuffer> {
    @Override
    public ModelLoader<File, ByteBuffer> build(MultiModelLoaderFactory multiFactory) {
      // A new stateless loader each time, so nothing is shared between callers.
      return new FileByteBufferLoader();
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }

  /**
   * Loads a file into a {@link ByteBuffer}.
   */
  static final class ByteBufferFetcher implements DataFetcher<ByteBuffer> {
    private final File file;

    ByteBufferFetcher(File file) {
      this.file = file;
    }

    @Override
    public void cleanup() {
      // Do nothing.
    }

    @Override
    public void loadData(Priority priority,
        DataFetcher.DataCallback<? super ByteBuffer> callback) {
      ByteBuffer result;
      try {
        // Reads the whole file into one buffer before the callback runs.
        result = ByteBufferUtil.fromFile(file);
      } catch (IOException e) {
        // The failure is logged only when debug logging is on for this tag.
        if (Log.isLoggable("ByteBufferFileLoader", Log.DEBUG)) {
          Log.d("ByteBufferFileLoader", "Failed to obtain ByteBuffer for file", e);
        }
        callback.onLoadFailed(e);
        // Returning here means a failed read calls onLoadFailed only, never onDataReady.
        return;
      }

      callback.onDataReady(result);
    }

    @Override
    public void cancel() {
      // Do nothing.
    }

    @Override
    public Class<ByteBuffer> getDataClass() {
      return ByteBuffer.class;
    }

    @Override
    public DataSource getDataSource() {
      // Marks the data as read from local storage rather than fetched remotely.
      return DataSource.LOCAL;
    }
  }
}
