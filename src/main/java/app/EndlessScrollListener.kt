package app

/** The `app` screens page with the same listener as the `o` ones. */
typealias EndlessScrollListener = o.EndlessScrollListener
