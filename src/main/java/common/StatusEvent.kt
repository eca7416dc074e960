package common

/** A paged load's state as the campaign list's data source posts it, with the failure when there is one. */
class StatusEvent<T>(val content: T, val throwable: Throwable? = null)
