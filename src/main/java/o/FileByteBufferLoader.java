package o;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * A Loader that converts File data to {@link ByteBuffer}s.
 */
public class FileByteBufferLoader implements build<File, ByteBuffer> {

  @Override
  public build.TargetApi<ByteBuffer> TargetApi(File model, int width, int height,
      onConnected options) {
    return new build.TargetApi<>(
        new getSessionToken2Bundle(model), new ByteBufferFetcher(model));
  }

  /**
   * Accepts every File. Any read failure surfaces only when the fetcher runs.
   */
  @Override
  public boolean value(File model) {
    return true;
  }

  /**
   * Factory for converting {@link File}s to {@link ByteBuffer}s.
   */
  public static class Factory implements getTitle<File, ByteBuffer> {
    @Override
    public build<File, ByteBuffer> ClientTransaction(setIconBitmap multiFactory) {
      // The loader holds no state, so each call can build a fresh one.
      return new FileByteBufferLoader();
    }

    @Override
    public void TargetApi() {
      // Do nothing.
    }
  }

  /**
   * Loads a file into a {@link ByteBuffer}.
   */
  static final class ByteBufferFetcher implements MediaBrowserCompat$ItemCallback$ItemCallbackApi23<ByteBuffer> {
    private final File file;

    ByteBufferFetcher(File file) {
      this.file = file;
    }

    @Override
    public void ClientTransaction() {
      // Do nothing.
    }

    @Override
    public void TargetApi(disconnect priority,
        MediaBrowserCompat$ItemCallback$ItemCallbackApi23.getActivityToken<? super ByteBuffer> callback) {
      ByteBuffer result;
      try {
        // An IOException goes to the failure callback. The return keeps the success callback from
        // also running.
        result = validateCustomAction.value(file);
      } catch (IOException e) {
        // Logs only when debug logging is enabled for this tag.
        if (Log.isLoggable("ByteBufferFileLoader", Log.DEBUG)) {
          Log.d("ByteBufferFileLoader", "Failed to obtain ByteBuffer for file", e);
        }
        callback.SuppressLint(e);
        return;
      }

      callback.getActivityToken(result);
    }

    @Override
    public void getActivityToken() {
      // Do nothing.
    }

    @Override
    public Class<ByteBuffer> SuppressLint() {
      return ByteBuffer.class;
    }

    @Override
    public handleMessage TargetApi() {
      // Data is read from a local file, so it is reported as LOCAL.
      return handleMessage.LOCAL;
    }
  }
}
