package base

// The repositories' base (o.BaseRepository) under the name this package's code uses.
typealias BaseRetrofitRepository = o.BaseRepository
