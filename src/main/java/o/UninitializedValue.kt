package o

// Marks a lazy value whose initializer has not stored a result yet.
internal object UninitializedValue
