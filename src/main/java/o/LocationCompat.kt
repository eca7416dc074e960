package o

/**
 * Holds Api17Impl, the location argument GpsStatusWrapper takes; nothing reads a member of either.
 */
class LocationCompat {
    class Api17Impl
}
