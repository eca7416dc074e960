package o

/** The state LuminanceCallback.onLuminance hands on. */
interface SrgbState
