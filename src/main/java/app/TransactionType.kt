package app

// The wallet's transaction kinds (o.TransactionType) under the name this package's code uses.
typealias TransactionType = o.TransactionType
