package o;

public interface ResultFactory<R> {
    /**
     * Creates a result handle for data from the given origin.
     */
    ResultHandle<R> create(DataOrigin dataSource, boolean z);
}
