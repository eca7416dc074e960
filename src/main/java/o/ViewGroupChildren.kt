/*
 * Adds an iterable over a ViewGroup's children, reading childCount and getChildAt at each step so
 * iteration reflects the current children.
 */
package o

import android.view.View
import android.view.ViewGroup

val ViewGroup.children
    get() = object : Iterable<View> {
        override fun iterator() = object : Iterator<View> {
            private var index = 0

            override fun hasNext(): Boolean {
                return index < childCount
            }

            override fun next(): View {
                return getChildAt(index++)
            }
        }
    }
