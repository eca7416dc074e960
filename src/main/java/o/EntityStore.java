package o;

/**
 * Store of entities of type T under keys of type K; o.ThreadLocalPool reads no member.
 */
interface EntityStore<T, K>
{
}
