/*
 * Callback receiving a changed tag list, which may be null or hold null entries.
 */
package o

interface TagListener {

    fun onTagsChanged(tags: List<String?>?)
}
