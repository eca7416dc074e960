package o;

/** Glide's load Priority under the name the fetchers here take; none reads it. */
public final class disconnect {
}
