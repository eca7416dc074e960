package shared

// The hidden-lookup helpers (o/HiddenLookups.kt) under the names this package's code uses.
typealias ClassLookup = o.ClassLookup
typealias XorDecoderState = o.DecoderState
typealias ReflectionCommand = o.ClassLookup
typealias ShiftDecoderState = decoder.ShiftDecoderState
