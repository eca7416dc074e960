/*
 * Enumerates connection and guest-request states, from none through joining and ready to
 * disconnect.
 */
package o

enum class ConnectionStatus {
    STATUS_NONE,
    STATUS_JOINING,
    STATUS_READY,
    STATUS_GUEST_ACCEPTED,
    STATUS_GUEST_DENIED,
    STATUS_GUEST_REQUESTING,
    STATUS_GUEST_CANCELED,
    STATUS_GUEST_REQUEST_SETUP_FAILED,
    STATUS_DISCONNECT
}
