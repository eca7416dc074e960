package app

/** The log-in's store: o.UserStore. */
typealias UserStore = o.UserStore
