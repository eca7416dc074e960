package core

// The repositories' base (o.BaseRepository) under the name this package's code uses.
typealias BaseRepository = o.BaseRepository
