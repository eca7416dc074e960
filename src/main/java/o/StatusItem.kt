package o

/**
 * One item of a GpsStatusWrapper's list; nothing reads a member of it.
 */
interface StatusItem
