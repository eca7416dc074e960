package o;

/** Koin 3's Koin as o.ScopeHolder holds it, under the name it uses; it reads no member of it. */
public final class scale$default {
}
