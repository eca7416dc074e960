package core

// The hidden-lookup helpers (o/HiddenLookups.kt) under the names this package's code uses.
typealias StringDecoder = o.DecoderState
