package common

// The numbers the live screens show, under the name they import.
typealias NumberFormatter = o.NumberFormatter
