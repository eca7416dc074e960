package lib;

import android.content.res.AssetManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;

public class AndroidAssetUriLoader<Data> implements Loader
{
    private static final int ASSET_PREFIX_LENGTH;
    private final AssetManager assetManager;
    private final FetcherFactory<Data> fetcherFactory;
    
    static {
        ASSET_PREFIX_LENGTH = "file:///android_asset/".length();
    }
    
    @Override
    public Loader.LoadRequest createLoad(final Object model, final int width, final int height, final LoadOptions options) {
        // The model is cast to Uri, so a model of any other type throws ClassCastException here,
        // as it also does in canHandle.
        return loadAsset((Uri) model, width, height, options);
    }
    
    @Override
    public boolean canHandle(final Object model) {
        return isAssetUri((Uri) model);
    }
    
    public AndroidAssetUriLoader(final AssetManager assetManager, final FetcherFactory<Data> fetcherFactory) {
        this.assetManager = assetManager;
        this.fetcherFactory = fetcherFactory;
    }
    
    public Loader.LoadRequest<Data> loadAsset(final Uri uri, final int width, final int height, final LoadOptions options) {
        // The cache key wraps the whole Uri, while the fetcher gets only the asset path; substring
        // checks nothing, so this relies on isAssetUri having accepted the Uri.
        return new Loader.LoadRequest<Data>(new ValueKey(uri), this.fetcherFactory.buildFetcher(this.assetManager, uri.toString().substring(ASSET_PREFIX_LENGTH)));
    }
    
    public boolean isAssetUri(final Uri uri) {
        return "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0));
    }
    
    public interface FetcherFactory<Data>
    {
        Fetcher<Data> buildFetcher(final AssetManager p0, final String p1);
    }
    
    public static class StreamFactory implements LoaderFactory<Uri, InputStream>, FetcherFactory<InputStream>
    {
        private final AssetManager assetManager;
        
        public StreamFactory(final AssetManager assetManager) {
            this.assetManager = assetManager;
        }
        
        @Override
        public Loader<Uri, InputStream> build(final MultiLoaderFactory multiLoaderFactory) {
            // Passes itself as the fetcher factory, so the built loader calls back into
            // buildFetcher below with this same AssetManager.
            return new AndroidAssetUriLoader<>(assetManager, this);
        }
        
        @Override
        public Fetcher<InputStream> buildFetcher(final AssetManager assetManager, final String s) {
            return new StreamAssetFetcher(assetManager, s);
        }
        
        @Override
        public void teardown() {
        }
    }
    
    public static class FileDescriptorFactory implements LoaderFactory<Uri, ParcelFileDescriptor>, FetcherFactory<ParcelFileDescriptor>
    {
        private final AssetManager assetManager;
        
        public FileDescriptorFactory(final AssetManager assetManager) {
            this.assetManager = assetManager;
        }
        
        @Override
        public Loader<Uri, ParcelFileDescriptor> build(final MultiLoaderFactory multiLoaderFactory) {
            // Same wiring as StreamFactory, but the fetchers built here produce
            // ParcelFileDescriptor data.
            return new AndroidAssetUriLoader<ParcelFileDescriptor>(assetManager, this);
        }
        
        @Override
        public Fetcher<ParcelFileDescriptor> buildFetcher(final AssetManager assetManager, final String s) {
            return new FileDescriptorAssetFetcher(assetManager, s);
        }
        
        @Override
        public void teardown() {
        }
    }
}
