package o

// The repositories' base under the other name the code uses.
typealias RetrofitRepository = BaseRepository
