/*
 * Distinguishes header rows from request rows in a request list.
 */
package o

enum class RequestListItemType {
    TYPE_REQUEST_HEADER,
    TYPE_REQUEST_ITEM
}
