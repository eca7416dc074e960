package app

/** The result ScrollCallbacks.onDimension hands on; no caller reads a member of it. */
interface SpreadResult<out T>
