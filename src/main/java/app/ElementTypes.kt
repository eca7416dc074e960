package app

/** The base and the timestamp contract `NotificationSuppressed` combines; no file gives them members. */
abstract class BaseElement

interface Timestamped
