package o;

/** Glide's ModelLoader under the name its copies here use (o.FileByteBufferLoader): builds the fetch of a model's data. */
public interface build<Model, Data> {
    TargetApi<Data> TargetApi(Model model, int width, int height, onConnected options);

    boolean value(Model model);

    /** Glide's LoadData: the key of the source and the fetcher of its data. */
    final class TargetApi<Data> {
        public final getSessionToken2Bundle sourceKey;
        public final MediaBrowserCompat$ItemCallback$ItemCallbackApi23<Data> fetcher;

        public TargetApi(getSessionToken2Bundle sourceKey, MediaBrowserCompat$ItemCallback$ItemCallbackApi23<Data> fetcher) {
            this.sourceKey = sourceKey;
            this.fetcher = fetcher;
        }
    }
}
