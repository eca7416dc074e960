package stream

// The hidden-lookup helpers (o/HiddenLookups.kt) under the names this package's code uses.
typealias HiddenClasses = o.ClassLookup
