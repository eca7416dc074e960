/*
 * Glide data fetcher that opens a content URI as a ParcelFileDescriptor and later closes it.
 * LocalUriFetcher calls loadResource and close, which forward to the protected hooks
 * openDescriptor and closeDescriptor so subclasses can override them.
 */
package o;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.LocalUriFetcher;

import java.io.FileNotFoundException;
import java.io.IOException;

public class ParcelFileDescriptorLoader extends LocalUriFetcher
{
    public ParcelFileDescriptorLoader(final ContentResolver contentResolver, final Uri uri) {
        super(contentResolver, uri);
    }
    
    @Override
    protected void close(final Object o) throws IOException {
        this.closeDescriptor((ParcelFileDescriptor)o);
    }
    
    protected void closeDescriptor(final ParcelFileDescriptor parcelFileDescriptor) throws IOException {
        parcelFileDescriptor.close();
    }
    
    /**
     * This tells Glide which data type the fetcher delivers, matching what openDescriptor returns.
     */
    @Override
    public Class<ParcelFileDescriptor> getDataClass() {
        return ParcelFileDescriptor.class;
    }
    
    @Override
    protected Object loadResource(final Uri uri, final ContentResolver contentResolver) throws FileNotFoundException {
        return this.openDescriptor(uri, contentResolver);
    }
    
    protected ParcelFileDescriptor openDescriptor(final Uri uri, final ContentResolver contentResolver) throws FileNotFoundException {
        // The URI is opened read-only through the resolver. A null asset descriptor becomes a
        // FileNotFoundException naming the URI, so the load fails instead of yielding null.
        final AssetFileDescriptor openAssetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
        if (openAssetFileDescriptor != null) {
            return openAssetFileDescriptor.getParcelFileDescriptor();
        }
        throw new FileNotFoundException("FileDescriptor is null for: " + uri);
    }
}
