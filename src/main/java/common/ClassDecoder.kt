package common

// The hidden-class decoder (o.ClassDecoder, o/HiddenLookups.kt) under the name the grocery shipment details use.
typealias ClassDecoder = o.ClassDecoder
