package runtime

// The hidden-class lookup (o.ClassLookup, o/HiddenLookups.kt) under the name the grocery item cancellation uses.
typealias ClassLookup = o.ClassLookup
