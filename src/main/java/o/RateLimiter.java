package o;

/** The limiter a {@link ShortcutRankSettings} is keyed on; only its identity (equals, hashCode) is read. */
class RateLimiter {
}
