package o

import android.view.View

/** Told of the avatar a moment page shows, the view its shared-element transition grows from. */
interface AvatarListener {
    fun onAvatarBound(avatar: View)
}
