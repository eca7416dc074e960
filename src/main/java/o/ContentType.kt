/*
 * Distinguishes the two content kinds: a post and a live item.
 */
package o

enum class ContentType {
    TYPE_POST,
    TYPE_LIVE
}
