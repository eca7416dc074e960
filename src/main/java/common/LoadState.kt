package common

typealias LoadState = o.LoadState
