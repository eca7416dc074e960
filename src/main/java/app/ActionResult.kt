package app

/** The outcome of a post or comment action: the item it concerns, whether it worked, the server's message. */
typealias ActionResult<T> = UiState<T>
