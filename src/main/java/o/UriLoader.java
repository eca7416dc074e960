/*
 * Glide model loader that turns any Uri into load data backed by a UriDataFetcher using a
 * Connection.Factory; the nested Factory builds loaders sharing one injected or lazily created
 * default factory.
 */
package o;

import java.io.InputStream;

public class UriLoader implements ModelLoader {

    private final Connection.Factory factory;

    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
        private final Connection.Factory factory;
        /**
         * Volatile, so a thread that sees it non-null also sees the fully constructed factory.
         */
        private static volatile Connection.Factory defaultFactory;

        public Factory() {
            this(getDefaultFactory());
        }

        public Factory(Connection.Factory factory) {
            this.factory = factory;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new UriLoader(this.factory);
        }

        @Override
        public void teardown() {
        }

        // Lazily creates the shared default factory (double-checked locking).
        private static Connection.Factory getDefaultFactory() {
            if (defaultFactory == null) {
                synchronized (Factory.class) {
                    if (defaultFactory == null) {
                        defaultFactory = new DefaultConnectionFactory();
                    }
                }
            }
            return defaultFactory;
        }
    }

    public UriLoader(Connection.Factory factory) {
        this.factory = factory;
    }

    public ModelLoader.LoadData<InputStream> getUriResourceFetcher(Uri model, int width, int height, Options options) {
        // Width, height and options do not affect the result; the fetcher is built from the
        // factory and the Uri alone.
        return new ModelLoader.LoadData<>(model, new UriDataFetcher(this.factory, model));
    }

    public boolean handlesUri(Uri iconUri) {
        // Returns true for every Uri, so this loader claims all of them.
        return true;
    }

    @Override
    public boolean handles(Object obj) {
        // The generic entry points cast to Uri, so a model of another type throws
        // ClassCastException.
        return handlesUri((Uri) obj);
    }

    @Override
    public ModelLoader.LoadData getResourceFetcher(Object obj, int i, int i2, Options options) {
        return getUriResourceFetcher((Uri) obj, i, i2, options);
    }
}
