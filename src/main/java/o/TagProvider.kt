/*
 * Exposes a numeric tag id as a Long through getTagId().
 */
package o

interface TagProvider {

    fun getTagId(): Long
}
