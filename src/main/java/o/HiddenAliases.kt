package o

// The hidden-lookup helpers (o/HiddenLookups.kt) under the names this package's code uses.
typealias DecodeState = o.DecoderState
typealias ClassTable = o.ClassLookup
typealias StringDecoder = o.DecoderState
typealias ProtectedClassLoader = o.ClassLookup
typealias RuntimeClassResolver = o.ClassResolver
typealias RuntimeClassLoader = o.ClassLookup
