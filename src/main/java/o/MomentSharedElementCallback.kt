package o

import android.view.View
import androidx.core.app.SharedElementCallback
import androidx.core.view.ViewCompat

/**
 * The moments viewer's enter transition: the avatar a page binds stands for the shared element of
 * the same transition name, so the viewer grows out of the avatar the user tapped.
 */
class MomentSharedElementCallback : SharedElementCallback(), AvatarListener {

    private var avatar: View? = null

    override fun onAvatarBound(avatar: View) {
        this.avatar = avatar
    }

    override fun onMapSharedElements(names: MutableList<String>, sharedElements: MutableMap<String, View>) {
        val view = avatar ?: return
        val name = ViewCompat.getTransitionName(view) ?: return
        names.clear()
        sharedElements.clear()
        names.add(name)
        sharedElements[name] = view
    }
}
