package o

/** The click binding the adapters call: one thing with o.ViewClickBinder. */
typealias ClickBinder = ViewClickBinder
