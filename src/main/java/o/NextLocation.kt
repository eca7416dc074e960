package o

/** The location EventCallback.onLocationChanged hands on. */
interface NextLocation
