package app

/**
 * The accounts the golden ticket leaves out: by id (excluded, auto-like and publisher accounts) and by
 * name. The lists themselves are not held here, so they are empty.
 */
object GoldenTicketConstants {
    val excludedIds: Set<Long?> = emptySet()
    val autoLikeIds: Set<Long?> = emptySet()
    val fakePublisherIds: Set<Long?> = emptySet()
    val excludedNames: Set<String?> = emptySet()
}
