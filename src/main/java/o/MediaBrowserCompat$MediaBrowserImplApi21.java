package o;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;

/** Glide's LocalUriFetcher under the name o.ParcelFileDescriptorLoader extends: opens a Uri through the resolver, closes it on clean-up. */
public abstract class MediaBrowserCompat$MediaBrowserImplApi21<T> implements MediaBrowserCompat$ItemCallback$ItemCallbackApi23<T> {
    private final ContentResolver contentResolver;
    private final Uri uri;
    private T data;

    public MediaBrowserCompat$MediaBrowserImplApi21(ContentResolver contentResolver, Uri uri) {
        this.contentResolver = contentResolver;
        this.uri = uri;
    }

    @Override
    public final void TargetApi(disconnect priority, getActivityToken<? super T> callback) {
        try {
            data = value(uri, contentResolver);
        } catch (FileNotFoundException e) {
            callback.SuppressLint(e);
            return;
        }
        callback.getActivityToken(data);
    }

    @Override
    public void ClientTransaction() {
        if (data != null) {
            try {
                ClientTransaction(data);
            } catch (IOException ignored) {
                // Closing failed: nothing more to release.
            }
        }
    }

    @Override
    public void getActivityToken() {
    }

    @Override
    public handleMessage TargetApi() {
        return handleMessage.LOCAL;
    }

    protected abstract T value(Uri uri, ContentResolver contentResolver) throws FileNotFoundException;

    protected abstract void ClientTransaction(T data) throws IOException;
}
