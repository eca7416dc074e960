package o;

public class IdentityTranscoder<Z> implements Transcoder<Z, Z> {

    /**
     * One instance serves every Z, since transcode never inspects the value. Because of erasure,
     * the cast cannot fail at runtime.
     */
    private static final IdentityTranscoder<?> INSTANCE = new IdentityTranscoder<>();

    @SuppressWarnings("unchecked")
    public static <Z> Transcoder<Z, Z> get() {
        return (Transcoder<Z, Z>) INSTANCE;
    }

    @Override
    public ConnectionHandle<Z> transcode(ConnectionHandle<Z> resource,
                                         TranscodeOptions options) {
        // The same handle comes back, with no copy made.
        return resource;
    }
}
