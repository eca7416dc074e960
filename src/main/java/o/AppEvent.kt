package o

/** An event AppEventBus posts to its observers. */
interface AppEvent
