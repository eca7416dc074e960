package o

/** The callbacks ExtraCallbacks extends. */
interface BaseCallbacks
