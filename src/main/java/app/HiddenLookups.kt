package app

// The hidden-lookup helpers (o/HiddenLookups.kt) under the names this package's code uses.
typealias ClassResolver = o.ClassResolver
typealias ClassLookup = o.ClassLookup
typealias DecoderState = o.DecoderState
typealias ClassDecoder = o.ClassDecoder
typealias CipherState = o.CipherState
typealias ByteCipherState = o.DecoderState
typealias CharCipherState = o.DecoderState
typealias StringDecoder = o.ClassDecoder
typealias ReflectionTable = o.ClassLookup
typealias Reflect = o.ClassLookup
typealias ProtectedClassTable = o.ClassLookup
typealias EncodedClasses = o.ClassResolver
typealias EncodedClassTable = o.ClassLookup
typealias ClassTable = o.ClassLookup
