package shared

// The repositories' base (o.BaseRepository) under the name this package's code uses.
typealias RetrofitRepository = o.BaseRepository
