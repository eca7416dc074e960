package o

/** A moment of an explore section, as the moment mappers hand it on: its id, its media in order and its owner. */
data class MomentEntry(val id: Long, val media: List<ExploreMomentMedia>, val user: ExploreOwner)
