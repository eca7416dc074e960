package app

/** The home feed's name for o.PostCountRepository. */
typealias PostCountLoader = o.PostCountRepository
