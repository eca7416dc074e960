package core

// The holder and mapping core.Converter joins, and the holder's source its Source extends (no caller reads a member).
interface ValueHolder<V> {
    interface Source<V>
}

interface Mapping<T, V>
