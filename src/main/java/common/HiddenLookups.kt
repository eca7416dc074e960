package common

// The hidden-lookup helpers (o/HiddenLookups.kt) under the names this package's code uses.
typealias ClassResolver = o.ClassResolver
typealias ClassLookup = o.ClassLookup
typealias CipherState = o.CipherState
typealias DecoderState = o.DecoderState
typealias StringDecoder = o.DecoderState
typealias DecodeState = o.DecoderState
typealias StringDecryptState = o.DecoderState
typealias ProtectedClassLoader = o.ClassLookup
typealias RuntimeClassResolver = o.ClassResolver
typealias ClassRegistry = o.ClassLookup
typealias ProtectionRuntime = o.ClassLookup
typealias HiddenClassRegistry = o.ClassLookup
