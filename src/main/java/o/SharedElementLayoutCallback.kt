/*
 * Replaces a transition's shared-element mapping with views given through setViews, and
 * re-measures those views at their current size when the transition ends. When views are set,
 * onMapSharedElements removes every name that does not start with android from both the name list
 * and the map. It then adds each set view under its own transition name.
 */
package o

import android.view.View
import androidx.core.app.SharedElementCallback
import androidx.core.view.ViewCompat

class SharedElementLayoutCallback : SharedElementCallback() {

    private val sharedViews = mutableListOf<View>()

    fun setViews(vararg sharedElementViews: View) {
        sharedViews.clear()
        sharedViews.addAll(sharedElementViews)
    }

    override fun onMapSharedElements(names: MutableList<String>, sharedElements: MutableMap<String, View>) {
        if (sharedViews.isNotEmpty()) {
            removeNames(names, sharedElements, filterNonAndroidNames(names))

            sharedViews.forEach {
                // Each view passed to setViews must have a transition name, or this assertion
                // throws.
                val transitionName = ViewCompat.getTransitionName(it)!!
                names.add(transitionName)
                sharedElements[transitionName] = it
            }
        }
    }

    override fun onSharedElementEnd(
        sharedElementNames: MutableList<String>?,
        sharedElements: List<View>?,
        sharedElementSnapshots: List<View>?
    ) {
        // Uses the stored views rather than the sharedElements argument, so only views given to
        // setViews are laid out again.
        sharedViews.forEach { measureAndLayout(it) }
    }

    private fun filterNonAndroidNames(names: MutableList<String>): MutableList<String> {
        val toRemove: MutableList<String> = java.util.ArrayList(names.size)
        for (name in names) {
            if (!name.startsWith("android")) {
                toRemove.add(name)
            }
        }
        return toRemove
    }

    private fun removeNames(
        names: MutableList<String>,
        map: MutableMap<String, View>,
        toRemove: MutableList<String>
    ) {
        if (toRemove.isNotEmpty()) {
            names.removeAll(toRemove)
            toRemove.forEach { map.remove(it) }
        }
    }

    private fun measureAndLayout(view: View) {
        // EXACTLY specs at the current width and height, followed by layout at the current bounds,
        // redo the view's internal layout without changing its size or position.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(view.height, View.MeasureSpec.EXACTLY)
        )
        view.layout(view.left, view.top, view.right, view.bottom)
    }

}
