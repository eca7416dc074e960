package o

// The property contracts o.WritableReceiverProperty extends, and the value setter its Setter extends (no caller reads a member).
interface ReceiverProperty<T, V>

interface WritableProperty<V> {
    interface ValueSetter<V>
}

// The contract o.ContractReference implements beside its base, the stdlib's property reference (no caller reads a member).
interface ReferenceContract
