package o;

/** Glide's DataSource under the name the fetchers here report: where the data came from. */
public enum handleMessage {
    LOCAL
}
